package com.soltalia.utl;

import com.jalvotia.wuxia.Md5Utils;

public class MD5 {
	public static String getMD5Str(String str) {
		return Md5Utils.md5(str);
	}
}
