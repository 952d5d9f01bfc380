package com.bramelio.plugin.core;

import static host.Host.find;
import static host.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendStandIn;
import host.Host;

import com.bramelio.plugin.conf.IdRes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
	private ActivityController<PayActivity> controller;

	@Before
	public void setUp() throws Exception {
		Host.start();
	}

	/** The host ends the plugin's activity when it has finished. */
	@After
	public void tearDown() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	/** The plugin as the VQS pay flow starts it: with the data of an order of 150 fen. */
	private PayActivity open() {
		tearDown();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
				.putExtra("data", BackendStandIn.payData("元宝", "150", "12"));
		controller = Robolectric.buildActivity(PayActivity.class, intent).setup();
		return controller.get();
	}

	private String result(PayActivity plugin) {
		waitFor(plugin::isFinishing);
		Intent result = shadowOf(plugin).getResultIntent();
		return result.getStringExtra("respCode") + " " + result.getStringExtra("respMsg");
	}

	@Test
	public void orderPageShowsTheOrderAndItsBackButtonCancels() {
		PayActivity plugin = open();
		ListView list = find(plugin.getWindow().getDecorView(), ListView.class);
		ListAdapter adapter = list.getAdapter();
		String[][] rows = { { "商户名称", "江湖群侠传" }, { "订单编号", "M1" }, { "订单名称", "元宝" }, { "付款金额", "1.5" } };
		for (int i = 0; i < rows.length; i++) {
			ViewGroup row = (ViewGroup) adapter.getView(i, null, list);
			assertEquals(rows[i][0], ((TextView) row.getChildAt(0)).getText().toString());
			assertEquals(rows[i][1], ((TextView) row.getChildAt(1)).getText().toString());
		}
		View header = ((ViewGroup) plugin.findViewById(IdRes.headerLayoutId)).getChildAt(0);
		assertTrue(((ViewGroup) header).getChildAt(0).performClick());
		assertEquals("02 支付已取消", result(plugin));

		View next = ((ViewGroup) open().findViewById(IdRes.headerLayoutId)).getChildAt(0);
		assertNotSame(header, next);

		// the next pay starts before the host has destroyed this one
		PayActivity second = Robolectric.buildActivity(PayActivity.class, controller.get().getIntent()).setup().get();
		View secondHeader = ((ViewGroup) second.findViewById(IdRes.headerLayoutId)).getChildAt(0);
		assertTrue(((ViewGroup) secondHeader).getChildAt(0).performClick());
		assertTrue(second.isFinishing());
	}

	@Test
	public void payReturnsWhatTheBackendSays() {
		PayActivity plugin = open();
		find(plugin.getWindow().getDecorView(), Button.class).performClick();
		assertEquals("01 订单未支付", result(plugin));

		BackendStandIn.paid = true;
		plugin = open();
		find(plugin.getWindow().getDecorView(), Button.class).performClick();
		assertEquals("00 支付成功", result(plugin));

		plugin = open();
		plugin.onBackPressed();
		assertEquals("02 支付已取消", result(plugin));
	}
}
