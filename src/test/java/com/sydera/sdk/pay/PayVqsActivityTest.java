package com.sydera.sdk.pay;

import static host.Host.next;
import static host.Host.text;
import static host.Host.type;
import static host.Host.view;
import static host.Host.waitFor;
import static host.Host.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.GridView;

import backend.BackendStandIn;
import host.Host;

import com.bramelio.plugin.core.PayActivity;
import com.douzi.common.ILuaCallback;
import com.fy.rxqz.andriod.huawei.Wuxia_456;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PayVqsActivityTest {
	private Wuxia_456 game;
	private final List<String> results = new ArrayList<String>();
	private ActivityController<PayActivity> plugin;

	@Before
	public void setUp() throws Exception {
		Host.start();
		game = Robolectric.buildActivity(Wuxia_456.class).setup().get();
	}

	@After
	public void tearDown() {
		if (plugin != null) {
			plugin.pause().stop().destroy();
		}
	}

	/** asynPay with the info map the game's Lua sends; the pay screen it opens. */
	private PayVqsActivity asynPay() {
		HashMap<String, String> info = Host.payInfo();
		ILuaCallback callback = (activity, luaFuncId, result) -> results.add(luaFuncId + ":" + result);
		game.asynPay(info, 7, callback);
		return next(PayVqsActivity.class);
	}

	/** Picks an amount and a way to pay (0 Alipay, 1 WeChat) and pays. */
	private void pay(PayVqsActivity pay, String amount, int kind) {
		assertTrue(view(pay, "tv2").performClick());
		type(pay, "pay_other_edittext", amount);
		GridView kinds = (GridView) view(pay, "pay_kinds_gridview");
		kinds.performItemClick(null, kind, kind);
		assertTrue(view(pay, "pay_bt").performClick());
	}

	/** Pays in the plugin (or backs out of it) and hands its result back to the pay screen. */
	private void throughThePlugin(PayVqsActivity pay, boolean back) {
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		tearDown();
		plugin = Robolectric.buildActivity(PayActivity.class, request).setup();
		if (back) {
			plugin.get().onBackPressed();
		} else {
			Host.find(plugin.get().getWindow().getDecorView(), Button.class).performClick();
		}
		waitFor(plugin.get()::isFinishing);
		shadowOf(pay).receiveResult(request, Activity.RESULT_OK, shadowOf(plugin.get()).getResultIntent());
		assertTrue(pay.isFinishing());
	}

	@Test
	public void amountsAndTheirCoins() {
		PayVqsActivity pay = asynPay();
		String[] amounts = { "10元", "100元", "500元", "1000元", "2000元", "其他" };
		for (int i = 0; i < amounts.length; i++) {
			assertEquals(amounts[i], text(pay, "tv" + (i + 1)));
		}
		assertTrue(view(pay, "tv3").performClick());
		assertEquals("500", text(pay, "pay_other_edittext"));
		assertEquals("(50000 456币)", text(pay, "prvqs"));
		type(pay, "pay_other_edittext", "3000");
		assertEquals("2000", text(pay, "pay_other_edittext"));
		assertEquals("(200000 456币)", text(pay, "prvqs"));
		type(pay, "pay_other_edittext", "30000000000");
		assertEquals("2000", text(pay, "pay_other_edittext"));

		HashMap<String, String> info = Host.payInfo();
		info.remove("extendInfo");
		game.asynPay(info, 7, null);
		next(PayVqsActivity.class);
	}

	@Test
	public void pluginResultsReachTheGame() {
		PayVqsActivity pay = asynPay();
		pay(pay, "6", 1);
		throughThePlugin(pay, false);
		waitForToast("交易状态:失败\n错误码:A004原因:订单未支付");
		assertEquals("13", BackendStandIn.pluginOrders.get("N1").get("payChannelType"));
		assertEquals("600", BackendStandIn.pluginOrders.get("N1").get("mhtOrderAmt"));

		pay = asynPay();
		pay(pay, "6", 0);
		throughThePlugin(pay, true);
		waitForToast("交易状态:取消");

		BackendStandIn.paid = true;
		pay = asynPay();
		pay(pay, "6", 0);
		throughThePlugin(pay, false);
		waitForToast("交易状态:成功");
		assertEquals("[7:1]", results.toString());
	}

	@Test
	public void coinPayErrorsAndNoNetwork() {
		BackendStandIn.coinPayMsg = "余额不足";
		PayVqsActivity pay = asynPay();
		pay(pay, "6", 0);
		waitForToast("余额不足");
		BackendStandIn.coinPayMsg = "支付成功";
		pay(pay, "6", 0);
		waitFor(pay::isFinishing);
		assertEquals("[7:1]", results.toString());

		pay = asynPay();
		pay(pay, "0", 0);
		waitForToast("金额为空");
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		pay(pay, "6", 0);
		waitForToast("请检查网络配置");
	}
}
