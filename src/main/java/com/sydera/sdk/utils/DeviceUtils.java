package com.sydera.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

public class DeviceUtils {
	/** 游戏ID和渠道，VqsManager.init从AndroidManifest读取 */
	public static String gameid;
	public static String channel;

	/** 设备标识：型号和ANDROID_ID */
	public static String getDeviceInfo(Context context) {
		return Build.MODEL + "#" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static boolean isAppInstall(PackageManager packageManager, String packageName) {
		try {
			packageManager.getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
