package com.soltalia.ui;

import static host.Host.next;
import static host.Host.tap;
import static host.Host.text;
import static host.Host.type;
import static host.Host.waitFor;
import static host.Host.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendStandIn;
import backend.BackendStandIn.Account;
import host.Host;

import com.jalvotia.wuxia.Md5Utils;
import com.soltalia.example.SDK185Example;
import com.soltalia.utl.SDK185SharedPreferences;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SDK185LoginActivityTest {
	private SDK185Example game;
	private SDK185LoginActivity login;

	/** The login screen as the example game opens it. */
	@Before
	public void setUp() throws Exception {
		Host.start();
		new Account(BackendStandIn.sdk185Accounts, "hero01", Md5Utils.md5("secret1"));
		game = Robolectric.buildActivity(SDK185Example.class).setup().get();
		login = next(SDK185LoginActivity.class);
	}

	private void login(String account, String password) throws Exception {
		type(login, "sdk185_login_account", account);
		type(login, "sdk185_login_password", password);
		tap(login, "sdk185_login_loginbutton");
	}

	@Test
	public void loginChecksTheAccountAndHandsTheUserToTheGame() throws Exception {
		login("a1234567890123456789012", "secret1");
		waitForToast("帐号必须在3~22位之间");
		login("hero01", "wrong1");
		waitForToast("帐号或密码错误");
		assertFalse(login.isFinishing());

		login("hero01", "secret1");
		waitFor(login::isFinishing);
		assertEquals("登录成功：hero01", gameStatus());
		assertEquals("hero01", SDK185SharedPreferences.getSharePreferencesAccount(login));
		assertEquals("secret1", SDK185SharedPreferences.getSharePreferencesPwd(login));
		assertEquals("[]", BackendStandIn.cleartext.toString());
	}

	private String gameStatus() {
		return ((TextView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
	}

	@Test
	public void backTellsTheGameTheLoginFailed() {
		login.onBackPressed();
		assertTrue(login.isFinishing());
		assertEquals("用户取消登录", gameStatus());
	}

	@Test
	public void unreadableAnswerIsANetworkError() throws Exception {
		BackendStandIn.broken = true;
		login("hero01", "secret1");
		waitForToast("网络异常，请稍后再试");
	}

	@Test
	public void registerQuickOrByName() throws Exception {
		tap(login, "sdk185_login_register");
		SDK185RegisterActivity register = next(SDK185RegisterActivity.class);
		Calendar today = Calendar.getInstance();
		String day = String.format("%02d%02d", today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
		assertTrue(text(register, "sdk185_register_account").matches("sy" + day + "\\d{6}"));
		String quick = text(register, "sdk185_register_password");
		assertTrue(quick.matches("\\d{6}"));
		assertEquals("一键注册", text(register, "sdk185_register_register"));
		assertEquals("账号注册", text(register, "sdk185_quick_register"));

		Host.click(register, "sdk185_quick_register");
		Host.click(register, "sdk185_quick_register");
		assertNotEquals(quick, text(register, "sdk185_register_password"));
		Host.click(register, "sdk185_quick_register");
		assertEquals("", text(register, "sdk185_register_account"));
		assertEquals("", text(register, "sdk185_register_password"));
		assertEquals("账号注册", text(register, "sdk185_register_register"));
		assertEquals("一键注册", text(register, "sdk185_quick_register"));

		type(register, "sdk185_register_account", "hero01");
		type(register, "sdk185_register_password", "secret2");
		tap(register, "sdk185_register_register");
		waitForToast("帐号已被注册");
		type(register, "sdk185_register_account", "newhero");
		tap(register, "sdk185_register_register");
		waitFor(register::isFinishing);

		SDK185LoginActivity again = Robolectric.buildActivity(SDK185LoginActivity.class).setup().get();
		assertEquals("newhero", text(again, "sdk185_login_account"));
		assertEquals("secret2", text(again, "sdk185_login_password"));
	}

	@Test
	public void changePasswordOfTheSavedAccount() throws Exception {
		SDK185SharedPreferences.saveSharePreferences(login, "hero01", "secret1");
		tap(login, "sdk185_login_searchpw");
		SDK185ChangePWDActivity change = next(SDK185ChangePWDActivity.class);
		assertEquals("hero01", text(change, "sdk185_changepwd_account"));
		assertEquals("secret1", text(change, "sdk185_changepwd_oldpassword"));
		type(change, "sdk185_changepwd_new_password", "ab");
		tap(change, "sdk185_changepwd_changepwd");
		waitForToast("新密码长度必须为3~22之间");
		type(change, "sdk185_changepwd_new_password", "se&cret+2");
		tap(change, "sdk185_changepwd_changepwd");
		waitFor(change::isFinishing);
		assertEquals("se&cret+2", SDK185SharedPreferences.getSharePreferencesPwd(login));

		login("hero01", "secret1");
		waitForToast("帐号或密码错误");
		login("hero01", "se&cret+2");
		waitFor(login::isFinishing);
		assertEquals("[]", BackendStandIn.cleartext.toString());
	}
}
