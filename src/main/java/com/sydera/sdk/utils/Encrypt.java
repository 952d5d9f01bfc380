package com.sydera.sdk.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 与后台约定的传输编码：UTF-8文本的Base64
 */
public class Encrypt {
	private static final Charset UTF_8 = Charset.forName("UTF-8");

	public static String encode(String text) {
		return Base64.encodeToString(text.getBytes(UTF_8), Base64.NO_WRAP);
	}

	/** 不是Base64的应答原样返回，由调用者的JSON解析报错 */
	public static String decode(String text) {
		try {
			return new String(Base64.decode(text, Base64.DEFAULT), UTF_8);
		} catch (IllegalArgumentException e) {
			return text;
		}
	}
}
