package com.soltalia.main;

import com.soltalia.utl.LoginCallback;

/**
 * SDK185入口：游戏设置登录回调，登录页面把结果交给游戏
 */
public class SDK185Utl {
	private static SDK185Utl sdk185Utl;
	private LoginCallback loginCallback;

	public static SDK185Utl getIntence() {
		if (sdk185Utl == null) {
			sdk185Utl = new SDK185Utl();
		}
		return sdk185Utl;
	}

	public void setLoginCallback(LoginCallback loginCallback) {
		this.loginCallback = loginCallback;
	}

	/** 登录成功时为token和用户名，用户返回时为空 */
	public void loginCallback(String token, String userid) {
		if ("".equals(userid)) {
			loginCallback.fail("用户取消登录");
		} else {
			loginCallback.success(userid, token);
		}
	}
}
