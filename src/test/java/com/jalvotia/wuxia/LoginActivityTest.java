package com.jalvotia.wuxia;

import static host.Host.click;
import static host.Host.next;
import static host.Host.text;
import static host.Host.type;
import static host.Host.waitFor;
import static host.Host.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import backend.BackendStandIn;
import backend.BackendStandIn.Account;
import host.Host;

import com.obritor.gameapp.ButtonActivity;
import com.sydera.sdk.utils.ViewUtils;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private Account hero;

	@Before
	public void setUp() throws Exception {
		Host.start();
		hero = new Account(BackendStandIn.chuangYouAccounts, "hero01", Md5Utils.md5("secret1"));
		Const.userId = null;
	}

	/** The login screen as ButtonActivity's login button opens it. */
	private LoginActivity loginScreen() {
		Robolectric.buildActivity(ButtonActivity.class).setup().get().login(null);
		return next(LoginActivity.class);
	}

	private LoginActivity login(String name, String pass) {
		LoginActivity login = loginScreen();
		type(login, "Lname_id", name);
		type(login, "Lpass_id", pass);
		click(login, "Lloading_id");
		return login;
	}

	@Test
	public void accountLoginChecksInputAndRemembersTheAccount() {
		LoginActivity login = loginScreen();
		String[][] refused = { { "", "", "账号不能为空" }, { "abc", "", "账号长度不符合要求" }, { "hero01", "", "密码不能为空" },
				{ "hero01", "123", "密码长度不符合要求" } };
		for (String[] input : refused) {
			type(login, "Lname_id", input[0]);
			type(login, "Lpass_id", input[1]);
			click(login, "Lloading_id");
			waitForToast(input[2]);
		}
		type(login, "Lpass_id", "wrong12");
		click(login, "Lloading_id");
		waitForToast("密码错误");
		assertFalse(login.isFinishing());

		type(login, "Lpass_id", "secret1");
		click(login, "Lloading_id");
		waitFor(login::isFinishing);
		assertEquals(hero.id, Const.userId);
		assertEquals("hero01", Const.userName);
		assertTrue(ShadowLog.getLogsForTag("guoguo").get(0).msg.equals("userid=" + hero.id));
		assertEquals(Md5Utils.md5("secret1"),
				login.getSharedPreferences("main", Context.MODE_PRIVATE).getString("number", ""));
		assertEquals(1, users(login, "hero01"));

		LoginActivity again = loginScreen();
		assertEquals("hero01", text(again, "Lname_id"));
		click(again, "Lloading_id");
		waitFor(again::isFinishing);
		assertEquals("[]", BackendStandIn.cleartext.toString());
	}

	private int users(Context context, String name) {
		SQLiteDatabase db = new UsersSqliteOpenHelpter(context, 1).getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from users where name=?", new String[] { name });
		int count = cursor.getCount();
		cursor.close();
		db.close();
		return count;
	}

	@Test
	public void dropDownListsTheNewestFiveAndDeletes() {
		LoginActivity login = loginScreen();
		SQLiteDatabase db = new UsersSqliteOpenHelpter(login, 1).getWritableDatabase();
		for (int i = 0; i < 6; i++) {
			db.execSQL("insert into users values(?,?)", new Object[] { "name" + i, "pass" + i });
		}
		db.close();
		click(login, "pop_down");
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) ViewUtils.find(popup.getContentView(), "id", "listview");
		ListAdapter adapter = list.getAdapter();
		assertEquals(5, adapter.getCount());
		assertEquals("name5", ((Map<?, ?>) adapter.getItem(0)).get("name"));
		list.performItemClick(null, 1, 1);
		assertEquals("name4", text(login, "Lname_id"));
		assertEquals("pass4", text(login, "Lpass_id"));

		assertTrue(ViewUtils.find(adapter.getView(0, null, list), "id", "imageView1").performClick());
		assertEquals(4, adapter.getCount());
		assertEquals(0, users(login, "name5"));
	}

	@Test
	public void guestAccountIsGivenAndLogsIn() {
		LoginActivity login = loginScreen();
		click(login, "autologin");
		waitFor(() -> text(login, "Lname_id").startsWith("guest"));
		click(login, "Lloading_id");
		waitFor(login::isFinishing);
		assertEquals(BackendStandIn.chuangYouAccounts.get(Const.userName).id, Const.userId);
	}

	@Test
	public void platformAccountsLogInWithTheirType() {
		String[][] platforms = { { "QQlanding_id", "2", "QQ" }, { "WXinLanding_id", "3", "Wechat" },
				{ "XLanglanding_id", "4", "SinaWeibo" } };
		for (String[] platform : platforms) {
			LoginActivity login = loginScreen();
			click(login, platform[0]);
			waitFor(login::isFinishing);
			Account account = BackendStandIn.chuangYouAccounts.get("platform" + platform[1] + ":" + platform[2] + "-user");
			assertEquals(account.id, Const.userId);
		}
	}

	@Test
	public void registerRefusesATakenName() {
		LoginActivity login = loginScreen();
		click(login, "regist");
		RegisterActivity register = next(RegisterActivity.class);
		assertEquals(2, register.getIntent().getIntExtra("channelType", 0));
		type(register, "Rname_id", "ab");
		type(register, "Rpass_id", "secret9");
		click(register, "Rlanding_id");
		waitForToast("账号长度不符合要求");
		type(register, "Rname_id", "hero01");
		click(register, "Rlanding_id");
		waitForToast("账号已存在");
		assertFalse(register.isFinishing());

		type(register, "Rname_id", "newhero");
		click(register, "Rlanding_id");
		waitFor(register::isFinishing);
		waitFor(login("newhero", "secret9")::isFinishing);
		assertEquals("newhero", Const.userName);
	}

	@Test
	public void changePasswordThenResetItByTheSecurityQuestion() {
		LoginActivity login = loginScreen();
		type(login, "Lname_id", "hero01");
		click(login, "Ltext_Changepass");
		ChangePassActivity change = next(ChangePassActivity.class);
		type(change, "C_oldPass_id", "secret1");
		type(change, "C_newPass_id", "secret2");
		type(change, "C_NnewPass_id", "secret3");
		click(change, "Csure_id");
		waitForToast("两次密码不一致");
		type(change, "C_NnewPass_id", "secret2");
		click(change, "Csure_id");
		waitFor(change::isFinishing);
		waitFor(login("hero01", "secret2")::isFinishing);

		ButtonActivity buttons = Robolectric.buildActivity(ButtonActivity.class).setup().get();
		buttons.security(null);
		SecuriyActivity security = next(SecuriyActivity.class);
		type(security, "et1_mb", "师父是谁");
		type(security, "et2_mb", "张三丰");
		click(security, "button_mb");
		waitFor(security::isFinishing);

		login = loginScreen();
		type(login, "Lname_id", "hero01");
		click(login, "Ltext_Findpass");
		ChangePassActivity2 reset = next(ChangePassActivity2.class);
		assertEquals("师父是谁", text(reset, "problem"));
		type(reset, "answer", "张无忌");
		type(reset, "C_newPass_id", "secret3");
		type(reset, "C_NnewPass_id", "secret3");
		click(reset, "Csure_id");
		waitForToast("密保答案错误");
		type(reset, "answer", "张三丰");
		click(reset, "Csure_id");
		waitFor(reset::isFinishing);
		waitFor(login("hero01", "secret3")::isFinishing);
	}
}
