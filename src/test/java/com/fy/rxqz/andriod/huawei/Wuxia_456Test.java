package com.fy.rxqz.andriod.huawei;

import static host.Host.dialogClick;
import static host.Host.dialogType;
import static host.Host.dialogView;
import static host.Host.waitFor;
import static host.Host.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import backend.BackendStandIn;
import backend.BackendStandIn.Account;
import host.Host;

import com.jalvotia.wuxia.Md5Utils;
import com.sydera.sdk.HybridHttp;
import com.sydera.sdk.UserInfo;
import com.sydera.sdk.floatwindow.FloatService;
import com.sydera.sdk.login.LoginManager;
import com.sydera.sdk.utils.LoginUtils;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Wuxia_456Test {
	private Wuxia_456 game;
	private Account hero;

	@Before
	public void setUp() throws Exception {
		Host.start();
		hero = new Account(BackendStandIn.vqsAccounts, "hero01", Md5Utils.md5("secret1"));
		game = Robolectric.buildActivity(Wuxia_456.class).setup().get();
	}

	/** userLogin as the game calls it, up to the fast-login dialog; gives the account it shows. */
	public static String fastLogin(Wuxia_456 game) {
		game.userLogin(0);
		return fastLoginAccount();
	}

	private static String fastLoginAccount() {
		waitFor(() -> dialogView("faststart") != null);
		return ((TextView) dialogView("username")).getText().toString();
	}

	private void loggedInAs(Account account) {
		waitFor(() -> game.isLogined() == 1);
		assertEquals(account.id, game.getUserinfo().get("uin"));
	}

	@Test
	public void quickAccountLogsInAndStartsTheFloatBall() {
		assertTrue(new File(game.getFilesDir(), "ziptest/src/main.lua").exists());
		game.userLogin(0);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		String account = fastLoginAccount();
		Account quick = BackendStandIn.vqsAccounts.get(account.substring("账号：".length()));
		dialogClick("faststart");
		loggedInAs(quick);
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(FloatService.class.getName(), service.getComponent().getClassName());
		assertEquals(quick.name, service.getStringExtra("username"));
	}

	@Test
	public void noticeThenBindingTheQuickAccountOfThisDevice() {
		fastLogin(game);
		BackendStandIn.notice = "http://gamehub.example/notice.html";
		game.userLogin(0);
		waitFor(() -> dialogView("close") != null);
		assertEquals("http://gamehub.example/notice.html", shadowOf((WebView) dialogView("webView")).getLastLoadedUrl());
		dialogClick("close");
		waitFor(() -> dialogView("bs_bind") != null);
		dialogClick("bs_bind");
		dialogType("bind_username", "knight");
		dialogType("bind_password", "secret2");
		dialogType("bind_password2", "secret3");
		dialogClick("bind_bind");
		waitForToast("两次密码不一致");
		dialogType("bind_password2", "secret2");
		dialogClick("bind_bind");
		waitForToast("绑定成功");
		assertEquals("knight", ((TextView) dialogView("username")).getText().toString());
		dialogClick("faststart");
		loggedInAs(BackendStandIn.vqsAccounts.get("knight"));
		assertEquals(Md5Utils.md5("secret2"), BackendStandIn.vqsAccounts.get("knight").pass);
	}

	@Test
	public void accountLoginChecksInputAndPassword() {
		fastLogin(game);
		dialogClick("login");
		String[][] refused = { { "", "secret1", "用户名不能为空" }, { "hero01", "", "密码不能为空" },
				{ "hero 01", "secret1", "不能使用特殊字符作为密码！" }, { "hero01", "wrong1", "密码错误" } };
		for (String[] input : refused) {
			dialogType("login_username", input[0]);
			dialogType("login_password", input[1]);
			dialogClick("login_login");
			waitForToast(input[2]);
		}
		assertEquals(0, game.isLogined());
		dialogType("login_password", "secret1");
		dialogClick("login_login");
		loggedInAs(hero);
	}

	@Test
	public void registerDialogGivesTheNewAccountToFastLogin() {
		fastLogin(game);
		dialogClick("register");
		dialogType("reg_username", "hero01");
		dialogType("reg_password", "secret2");
		dialogType("reg_password2", "secret3");
		dialogClick("reg_register");
		waitForToast("两次密码不一致");
		dialogType("reg_password2", "secret2");
		dialogClick("reg_register");
		waitForToast("账号已存在");
		dialogType("reg_username", "newhero");
		dialogClick("reg_register");
		waitForToast("注册成功");
		assertEquals("账号：newhero", ((TextView) dialogView("username")).getText().toString());
		dialogClick("faststart");
		loggedInAs(BackendStandIn.vqsAccounts.get("newhero"));
	}

	@Test
	public void otherBindThenOpensTheGamesWebPage() {
		new LoginManager(game).OtherBind(null, "hero01", Md5Utils.md5("secret1"));
		dialogType("other_bind_username", "knight");
		dialogType("other_bind_password", "secret2");
		dialogType("other_bind_password2", "secret2");
		dialogClick("other_bind_bind");
		waitForToast("绑定成功");
		assertEquals("https://sdk-host.example/sdk.php/Home/Game/web.html?game_id=1001",
				shadowOf((WebView) dialogView("webview")).getLastLoadedUrl());
		assertTrue(game.getSharedPreferences("vqs", Context.MODE_PRIVATE).getBoolean(HybridHttp.SHAREDPREFERENCE_ISBIND, false));
		assertEquals(hero, BackendStandIn.vqsAccounts.get("knight"));
	}

	@Test
	public void badAnswerAndFailedNetworkAtLogin() {
		BackendStandIn.down = true;
		game.userLogin(0);
		waitForToast("请检测网络是否正常");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		BackendStandIn.down = false;

		fastLogin(game);
		BackendStandIn.broken = true;
		dialogClick("faststart");
		waitForToast("登录失败");
		BackendStandIn.broken = false;
		BackendStandIn.down = true;
		dialogClick("faststart");
		waitForToast("网络链接失败");
		assertEquals(0, game.isLogined());
	}

	@Test
	public void savedAccountWithoutAnIdKeepsNoEarlierId() {
		UserInfo first = new UserInfo(), second = new UserInfo(), loaded = new UserInfo();
		first.setUsername("hero01");
		first.setPassword(hero.pass);
		first.setIsBind("1");
		first.setUserid(hero.id);
		LoginUtils.setNativeUserinfo(first);
		second.setUsername("vqs10001");
		second.setPassword(hero.pass);
		second.setIsBind("0");
		LoginUtils.setNativeUserinfo(second);
		assertTrue(LoginUtils.getNativeUserinfo(loaded));
		assertEquals("vqs10001", loaded.getUsername());
		assertNull(loaded.getUserid());
	}
}
