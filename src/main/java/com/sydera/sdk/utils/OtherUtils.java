package com.sydera.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydera.sdk.floatwindow.FloatService;

import java.util.regex.Pattern;

public class OtherUtils {
	/** 数据存储用的Context，VqsManager.init设置 */
	public static Context context;
	private static final Pattern SPECIAL = Pattern.compile("[^a-zA-Z0-9_\\u4e00-\\u9fa5]");

	/** null、空串或"null" */
	public static boolean isEmpty(Object obj) {
		return FloatService.isEmpty(obj);
	}

	/** 含有字母、数字、下划线和汉字以外的字符 */
	public static boolean hasSpecialCharacter(String str) {
		return SPECIAL.matcher(str).find();
	}

	public static String getStringDate(String key) {
		return prefs().getString(key, "");
	}

	public static void setStringDate(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}

	public static void setBooleanDate(String key, boolean value) {
		prefs().edit().putBoolean(key, value).commit();
	}

	public static void showErrorMessage(Throwable e) {
		e.printStackTrace();
	}

	private static SharedPreferences prefs() {
		return context.getSharedPreferences("vqs", Context.MODE_PRIVATE);
	}
}
