package com.soltalia.ui;

import static host.Host.next;
import static host.Host.tap;
import static host.Host.view;
import static host.Host.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import host.Host;

import com.soltalia.utl.Config185SDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SDK185PayActivityTest {
	private static final String ORDER = "username=hero01&gid=185&channel=1001&sid=s1_1001&rmb=6&role=%E4%BE%A0%E5%AE%A2"
			+ "&roleid=r1&type2=t2&type3=t3&type4=t4&type5=t5";

	private SDK185PayActivity payScreen() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDK185PayActivity.class);
		String[] extras = { "username", "hero01", "sid", "s1", "rmb", "6", "role", "侠客", "type1", "r1", "type2", "t2",
				"type3", "t3", "type4", "t4", "type5", "t5" };
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(SDK185PayActivity.class, intent).setup().get();
	}

	@Test
	public void eachWayToPayOpensItsPage() throws Exception {
		Host.start();
		Config185SDK.init(RuntimeEnvironment.getApplication());
		String[][] pages = { { "sdk185_pay_185", "https://m.gamepay.example/sdkpay.html?" + ORDER },
				{ "sdk185_pay_zhifubao", "https://m.gamepay.example/sdkpay1.html?pay_type=2&" + ORDER } };
		for (String[] page : pages) {
			tap(payScreen(), page[0]);
			SDK185Pay185Activity web = next(SDK185Pay185Activity.class);
			assertEquals(page[1], shadowOf((WebView) view(web, "sdk185_185paywebview")).getLastLoadedUrl());
		}

		tap(payScreen(), "sdk185_pay_weixin");
		Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://m.gamepay.example/sdkpay1.html?pay_type=1&" + ORDER, browser.getDataString());

		tap(payScreen(), "sdk185_pay_bank");
		waitForToast("功能还未开放，敬请期待！");
	}
}
