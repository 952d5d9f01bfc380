package com.fy.rxqz.andriod.huawei;

import static host.Host.click;
import static host.Host.next;
import static host.Host.type;
import static host.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.BackendStandIn;
import backend.BackendStandIn.Account;
import host.Host;

import com.douzi.common.ILuaCallback;
import com.jalvotia.wuxia.Const;
import com.jalvotia.wuxia.LoginActivity;
import com.jalvotia.wuxia.Md5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Wuxia_chuangyouTest {
	private ActivityController<Wuxia_chuangyou> controller;
	private Wuxia_chuangyou game;

	@Before
	public void setUp() throws Exception {
		Host.start();
		controller = Robolectric.buildActivity(Wuxia_chuangyou.class).setup();
		game = controller.get();
	}

	@Test
	public void startsWithTheAssetsAndLogsIn() {
		assertTrue(new File(game.getFilesDir(), "ziptest/src/main.lua").exists());
		assertEquals("[]", BackendStandIn.cleartext.toString());
		assertNotNull(game.getResources().getDrawable(game.getIcon()));
		Account hero = new Account(BackendStandIn.chuangYouAccounts, "hero01", Md5Utils.md5("secret1"));

		game.userLogin(0);
		LoginActivity login = next(LoginActivity.class);
		assertEquals(4, login.getIntent().getIntExtra("channelType", 0));
		type(login, "Lname_id", "hero01");
		type(login, "Lpass_id", "secret1");
		click(login, "Lloading_id");
		waitFor(() -> game.isLogined() == 1);
		assertEquals(hero.id, game.getUserinfo().get("uin"));
	}

	@Test
	public void payAnswersTheGameOnlyWhenPaid() {
		HashMap<String, String> info = Host.payInfo();
		final List<String> results = new ArrayList<String>();
		ILuaCallback callback = (activity, luaFuncId, result) -> results.add(luaFuncId + ":" + result);

		game.asynPay(info, 7, callback);
		waitFor(() -> !ShadowLog.getLogsForTag("guoguo").isEmpty());
		assertTrue(results.isEmpty());
		assertEquals("6", BackendStandIn.orders.get(0).get("goodsPrice"));

		BackendStandIn.paid = true;
		game.asynPay(info, 7, callback);
		waitFor(() -> results.size() == 1);
		assertEquals("7:1", results.get(0));

		info.remove("extendInfo");
		game.asynPay(info, 8, callback);
		waitFor(() -> results.size() == 2);
		assertEquals("8:1", results.get(1));
	}

	@Test
	public void homeKeyAfterPauseSendsAStepRecord() {
		Const.userName = "hero01";
		controller.pause();
		game.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		waitFor(() -> BackendStandIn.steps.size() == 1);
		assertEquals("home", BackendStandIn.steps.get(0).get("step"));
		assertEquals("hero01", BackendStandIn.steps.get(0).get("userName"));
	}
}
