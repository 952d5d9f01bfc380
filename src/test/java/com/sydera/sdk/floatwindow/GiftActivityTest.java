package com.sydera.sdk.floatwindow;

import static host.Host.dialogClick;
import static host.Host.dialogView;
import static host.Host.text;
import static host.Host.view;
import static host.Host.waitFor;
import static host.Host.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendStandIn;
import backend.BackendStandIn.Account;
import host.Host;

import com.fy.rxqz.andriod.huawei.Wuxia_456;
import com.jalvotia.wuxia.Md5Utils;
import com.sydera.sdk.utils.ViewUtils;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GiftActivityTest {
	private Account hero;

	@Before
	public void setUp() throws Exception {
		Host.start();
		hero = new Account(BackendStandIn.vqsAccounts, "hero01", Md5Utils.md5("secret1"));
		Robolectric.buildActivity(Wuxia_456.class).setup();
	}

	/** The gifts as the float ball opens them for the logged-in account. */
	private GiftActivity gifts() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftActivity.class)
				.putExtra("userid", hero.id).putExtra("password", hero.pass);
		return Robolectric.buildActivity(GiftActivity.class, intent).setup().get();
	}

	@Test
	public void receivedCodeIsKeptAndCopied() {
		GiftActivity gifts = gifts();
		waitFor(() -> text(gifts, "gifts").equals("2款"));
		assertEquals("江湖群侠传", text(gifts, "gamename"));
		ListView list = (ListView) view(gifts, "listview");
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("新手礼包", ((TextView) ViewUtils.find(first, "id", "giftname")).getText().toString());

		ViewUtils.find(first, "id", "lingqu").performClick();
		waitFor(() -> dialogView("gift_code") != null);
		String code = ((TextView) dialogView("gift_code")).getText().toString();
		assertTrue(code.length() > 0);
		dialogClick("copy");
		waitForToast("复制成功");
		ClipboardManager clipboard = (ClipboardManager) gifts.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		dialogClick("dialog_quit");

		ViewUtils.find(first, "id", "lingqu").performClick();
		assertEquals(code, ((TextView) dialogView("gift_code")).getText().toString());
		assertEquals(1, Collections.frequency(BackendStandIn.requests, "sdk.example/sdk.php/Home/GiftService/ReceiveGift"));
	}

	@Test
	public void noGifts() {
		BackendStandIn.gifts.clear();
		GiftActivity gifts = gifts();
		waitForToast("没有礼包");
		assertEquals("0款", text(gifts, "gifts"));
	}
}
