package com.obritor.gameapp;

import static host.Host.next;
import static host.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import backend.BackendStandIn;
import backend.BackendStandIn.Account;
import host.Host;

import com.jalvotia.wuxia.Const;
import com.jalvotia.wuxia.LoginActivity;
import com.jalvotia.wuxia.Md5Utils;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ButtonActivityTest {
	private ButtonActivity buttons;

	@Before
	public void setUp() throws Exception {
		Host.start();
		Const.userId = null;
		buttons = Robolectric.buildActivity(ButtonActivity.class).setup().get();
	}

	@Test
	public void autoLoginUsesTheRememberedAccountElseOpensTheLoginScreen() {
		buttons.autoLogin(null);
		assertEquals(1, next(LoginActivity.class).getIntent().getIntExtra("channelType", 0));

		Account hero = new Account(BackendStandIn.chuangYouAccounts, "hero01", Md5Utils.md5("secret1"));
		buttons.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putString("name", "hero01")
				.putString("number", Md5Utils.md5("secret1")).commit();
		buttons.autoLogin(null);
		waitFor(() -> hero.id.equals(Const.userId));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void payGivesTheBackendsAnswerAndStepsAreRecorded() {
		buttons.pay(null);
		waitFor(() -> !ShadowLog.getLogsForTag("guoguo").isEmpty());
		assertEquals("result={\"status\":0,\"orderid\":\"CY1\",\"desc\":\"订单未支付\"}",
				ShadowLog.getLogsForTag("guoguo").get(0).msg);
		assertEquals("0.01", BackendStandIn.orders.get(0).get("goodsPrice"));
		assertEquals("元宝", BackendStandIn.orders.get(0).get("goodsName"));
		assertEquals("新东邪西毒", BackendStandIn.orders.get(0).get("gameName"));
		assertEquals("战区", BackendStandIn.orders.get(0).get("gsname"));

		buttons.steps(null);
		waitFor(() -> BackendStandIn.steps.size() == 1);
		Map<String, String> step = BackendStandIn.steps.get(0);
		assertEquals("11111", step.get("userName"));
		assertEquals("武侠大宗师", step.get("gameName"));
		assertEquals("洪荒之力", step.get("serverName"));
	}
}
