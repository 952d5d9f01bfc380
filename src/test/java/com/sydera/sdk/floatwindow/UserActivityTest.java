package com.sydera.sdk.floatwindow;

import static host.Host.dialogClick;
import static host.Host.dialogType;
import static host.Host.dialogView;
import static host.Host.next;
import static host.Host.text;
import static host.Host.waitFor;
import static host.Host.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import backend.BackendStandIn;
import backend.BackendStandIn.Account;
import host.Host;

import com.fy.rxqz.andriod.huawei.Wuxia_456;
import com.jalvotia.wuxia.Md5Utils;
import com.sydera.sdk.pay.FreegetActivity;
import com.sydera.sdk.pay.PayVqsActivity;
import com.sydera.sdk.utils.DownLoadBroadcastReceiver;
import com.sydera.sdk.utils.OtherUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
	private Account hero;
	private UserActivity user;

	/** The user centre as the float ball opens it, for an account logged in with secret1. */
	@Before
	public void setUp() throws Exception {
		Host.start();
		hero = new Account(BackendStandIn.vqsAccounts, "hero01", Md5Utils.md5("secret1"));
		hero.coins = 600;
		Robolectric.buildActivity(Wuxia_456.class).setup();
		OtherUtils.setStringDate("vqspassword", hero.pass);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra("type", 1)
				.putExtra("username", "hero01").putExtra("password", hero.pass).putExtra("userid", hero.id);
		user = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
	}

	@Test
	public void accountMailAndPassword() {
		waitFor(() -> text(user, "username").equals("账号：hero01"));
		assertEquals("ID : " + hero.id, text(user, "userid"));
		assertEquals("600", text(user, "coin"));

		Host.click(user, "user_bind");
		dialogType("user_bind_et", "hero.mail.example");
		dialogClick("user_bind_bt");
		waitForToast("邮箱格式不正确");
		dialogType("user_bind_et", "hero@mail.example");
		dialogClick("user_bind_bt");
		waitForToast("绑定成功");
		assertEquals("hero@mail.example", hero.mail);

		Host.click(user, "user_change");
		String[][] refused = { { "secret1", "secret2", "secret3", "两次密码不一致！" },
				{ "wrong1", "secret2", "secret2", "您的密码有误！" } };
		for (String[] input : refused) {
			dialogType("change_pw0", input[0]);
			dialogType("change_pw1", input[1]);
			dialogType("change_pw2", input[2]);
			dialogClick("change_change");
			waitForToast(input[3]);
		}
		hero.pass = Md5Utils.md5("elsewhere1");
		dialogType("change_pw0", "secret1");
		dialogClick("change_change");
		waitForToast("账号或密码错误");
		assertEquals(Md5Utils.md5("secret1"), OtherUtils.getStringDate("vqspassword"));
		hero.pass = Md5Utils.md5("secret1");
		dialogClick("change_change");
		waitForToast("修改成功");
		assertEquals(Md5Utils.md5("secret2"), hero.pass);
		assertFalse(BackendStandIn.cleartext.toString().contains("sdk.example"));
	}

	private void assistantVersion(int versionCode) {
		PackageInfo assistant = new PackageInfo();
		assistant.packageName = "com.sydera.iphoneassess";
		assistant.versionCode = versionCode;
		assistant.applicationInfo = new ApplicationInfo();
		assistant.applicationInfo.packageName = assistant.packageName;
		shadowOf(user.getPackageManager()).installPackage(assistant);
	}

	@Test
	public void rechargeAndShareByTheAssistantsVersion() {
		Host.click(user, "vqs_recharge");
		PayVqsActivity pay = next(PayVqsActivity.class);
		assertEquals("1001", pay.getIntent().getStringExtra("consumerId"));
		assertEquals(hero.id, pay.getIntent().getStringExtra("consumerName"));

		Host.click(user, "user_share");
		assertEquals("请安装骑士助手才能使用分享功能，并有大量骑士币赠送",
				((TextView) dialogView("down_textview")).getText().toString());
		assistantVersion(537);
		Host.click(user, "user_share");
		assertEquals("骑士助手版本过低，安装最新版本可以使用分享功能，并有大量骑士币赠送",
				((TextView) dialogView("down_textview")).getText().toString());
		assistantVersion(538);
		Host.click(user, "user_share");
		assertEquals("hero01", next(FreegetActivity.class).getIntent().getStringExtra("username"));
	}

	/**
	 * Robolectric's DownloadManager refuses the request's folder "download" (not one of its standard directories),
	 * so DownApkUtils stops there on this host, and it has no download provider to give the file's path: only the
	 * receiver's choice of download runs here.
	 */
	@Test
	public void downloadReceiverIgnoresOtherDownloads() {
		user.getSharedPreferences("downloadpvqs", 0).edit().putLong("download", 7).commit();
		new DownLoadBroadcastReceiver().onReceive(user,
				new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 8L));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// the tracked download ended without a file
		new DownLoadBroadcastReceiver().onReceive(user,
				new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
