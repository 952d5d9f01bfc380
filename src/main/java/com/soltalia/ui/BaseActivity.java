/*
 * Base activity that resolves a device identifier when created, so every subclass can read it from
 * deviceID and attach it to requests, and that offers a process-wide guard against rapid repeated
 * clicks.
 */
package com.soltalia.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

@SuppressLint("NewApi")
public class BaseActivity extends Activity {
	public String deviceID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		deviceID = getDeviceId_2();
	}

	/**
	 * 获取设备IMEI(International Mobile EquipmentIdentity)，取不到时使用ANDROID_ID
	 */
	private String getDeviceId_2() {
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		String device_id = tm.getDeviceId();
		// An ID made only of whitespace counts as missing, so "  " is also replaced.
		if (null == device_id || device_id.trim().length() == 0) {
			device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return device_id;
	}

	/** 关闭当前页面 */
	public void closeActivity() {
		finish();
	}

	/**
	 * Static, so one timestamp is shared by every caller in the process.
	 */
	private static long lastClickTime = 0;

	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// Only accepted clicks move lastClickTime, so taps at 0, 400, 800 and 1200 ms give false,
		// true, true, false: 1200 - 0 is not below 1000. A gap of 0 or less is accepted.
		if (0 < timeD && timeD < 1000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
