package com.jalvotia.wuxia;

/**
 * 当前登录的账号
 */
public class Const {
	public static String userId;
	public static String userName;
}
