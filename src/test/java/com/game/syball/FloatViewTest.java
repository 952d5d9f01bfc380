package com.game.syball;

import static host.Host.click;
import static host.Host.next;
import static host.Host.tap;
import static host.Host.type;
import static host.Host.view;
import static host.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import backend.BackendStandIn;
import backend.BackendStandIn.Account;
import host.Host;

import com.jalvotia.wuxia.Md5Utils;
import com.soltalia.example.SDK185Example;
import com.soltalia.ui.SDK185LoginActivity;
import com.sydera.sdk.utils.ViewUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class FloatViewTest {
	private static final String PAGE = "&rmb=100&gid=1&role=0&type1=0&type2=0&type3=0&type4=0&type5=0";

	@Before
	public void setUp() throws Exception {
		Host.start();
		// the float ball is one per process; each test is a new process here
		for (Class<?> type : new Class<?>[] { FloatView.class, FloatWindowUtl.class }) {
			for (Field field : type.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
					field.setAccessible(true);
					field.set(null, null);
				}
			}
		}
	}

	@Test
	public void ballShownAfterLoginOpensTheUserPagesAndHides() throws Exception {
		new Account(BackendStandIn.sdk185Accounts, "hero01", Md5Utils.md5("secret1"));
		SDK185Example game = Robolectric.buildActivity(SDK185Example.class).setup().get();
		SDK185LoginActivity login = next(SDK185LoginActivity.class);
		type(login, "sdk185_login_account", "hero01");
		type(login, "sdk185_login_password", "secret1");
		tap(login, "sdk185_login_loginbutton");
		waitFor(login::isFinishing);
		FloatView ball = FloatView.getIntence(game);
		assertEquals(View.VISIBLE, ball.getVisibility());

		String[] items = { "tv_account", "tv_home", "tv_forum", "tv_feedback" };
		for (int flag = 0; flag < items.length; flag++) {
			assertTrue(ViewUtils.find(ball, "id", items[flag])
					.performClick());
			Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
			assertEquals("com.118sy.www", intent.getAction());
			assertEquals(flag, intent.getIntExtra("flag", -1));
			assertEquals(MyWebViewActivity.class.getName(), game.getPackageManager().resolveActivity(intent, 0)
					.activityInfo.name);
			intent.setClass(game, MyWebViewActivity.class);
			MyWebViewActivity web = next(MyWebViewActivity.class);
			String url = flag == 0 ? "http://sdkapi.gameportal.example/index.php?c=sdk&a=bund&"
					: "http://www.gameportal.example/appsdk.html?";
			assertEquals(url + "username=hero01&gname=185&flag=" + flag + PAGE, webView(web).getLastLoadedUrl());
		}
		assertTrue(ViewUtils.find(ball, "id", "tv_hide")
				.performClick());
		assertEquals(View.GONE, ball.getVisibility());
	}

	private ShadowWebView webView(MyWebViewActivity web) {
		return shadowOf((WebView) view(web, "mywebview"));
	}

	@Test
	public void webPageOfFlagFourAndItsButtons() {
		Intent intent = new Intent("com.118sy.www").setClass(RuntimeEnvironment.getApplication(), MyWebViewActivity.class)
				.putExtra("username", "hero01").putExtra("flag", 4).putExtra("rmb", "6").putExtra("role", "侠客");
		MyWebViewActivity web = Robolectric.buildActivity(MyWebViewActivity.class, intent).setup().get();
		assertEquals("http://www.gameportal.example/appsdk.html?username=hero01&gname=qmgj&flag=4&rmb=6&gid=1"
				+ "&role=侠客&type1=0&type2=0&type3=0&type4=0&type5=0", webView(web).getLastLoadedUrl());
		webView(web).pushEntryToHistory("http://www.gameportal.example/1.html");
		webView(web).pushEntryToHistory("http://www.gameportal.example/2.html");
		click(web, "bt_back");
		click(web, "bt_goto");
		click(web, "bt_refresh");
		assertEquals(1, webView(web).getGoBackInvocations());
		assertEquals(1, webView(web).getGoForwardInvocations());
		assertEquals(2, webView(web).getReloadInvocations());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		WebView page = (WebView) view(web, "mywebview");
		assertTrue(webView(web).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://wap/pay?prepayid=1"));
		click(web, "bt_close");
		assertTrue(web.isFinishing());
	}
}
