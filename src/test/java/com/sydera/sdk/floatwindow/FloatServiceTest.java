package com.sydera.sdk.floatwindow;

import static host.Host.dialogClick;
import static host.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import host.Host;

import com.fy.rxqz.andriod.huawei.Wuxia_456;
import com.fy.rxqz.andriod.huawei.Wuxia_456Test;
import com.sydera.sdk.utils.ViewUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FloatServiceTest {
	@Test
	public void itemsOpenUserCentreGiftsAndQQAndTheBallFades() throws Exception {
		Host.start();
		Wuxia_456 game = Robolectric.buildActivity(Wuxia_456.class).setup().get();
		Wuxia_456Test.fastLogin(game);
		dialogClick("faststart");
		waitFor(() -> game.isLogined() == 1);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		FloatService service = Robolectric.buildService(FloatService.class, started).create().startCommand(0, 1).get();
		ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
		View ball = windows.getViews().get(windows.getViews().size() - 1);

		String[] opened = { UserActivity.class.getName(), GiftActivity.class.getName() };
		for (int i = 0; i < opened.length; i++) {
			ViewUtils.find(ball, "id", "float_item" + (i + 1)).performClick();
			Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(opened[i], intent.getComponent().getClassName());
			assertEquals(started.getStringExtra("userid"), intent.getStringExtra("userid"));
		}
		ViewUtils.find(ball, "id", "float_item3").performClick();
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

		assertEquals(1f, ((WindowManager.LayoutParams) ball.getLayoutParams()).alpha, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(0.5f, ((WindowManager.LayoutParams) ball.getLayoutParams()).alpha, 0);
	}
}
