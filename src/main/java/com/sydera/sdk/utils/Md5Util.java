package com.sydera.sdk.utils;

import com.jalvotia.wuxia.Md5Utils;

public class Md5Util {
	public static String md5(String str) {
		return Md5Utils.md5(str);
	}
}
