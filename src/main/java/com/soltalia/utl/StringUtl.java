/*
 * Validates login input, builds a request signature and URL-encodes parameter values.
 */
package com.soltalia.utl;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringUtl {

	/**
	 * Returns a message for the first rule that fails, or success. Lengths are checked before
	 * characters, so ab! fails on length.
	 */
	public static String checkAccountString(Context context,String account,String passwd){
		if(account.length()<3||account.length()>22){
			return "帐号必须在3~22位之间";
		}
		
		if(passwd.length()<3||passwd.length()>22){
			return "密码必须在3~22位之间";
		}
		
		if(!account.matches("[a-zA-Z0-9]+$")){
			//非法字符
			return "帐号必须由字母和数字组成";
		}
		
		return "success";
	}
	
	/**
	 * Joins the password and then the username in a fixed order, and returns MD5.getMD5Str of that
	 * string.
	 */
	public static String sign(String username,String passwd){
		String signstr = "password="+passwd+"&username="+username;
		return MD5.getMD5Str(signstr);
	}

	/** url参数值编码(UTF-8) */
	public static String encode(String value){
		try {
			// A null value becomes the text null instead of throwing.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
