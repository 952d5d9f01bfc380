package com.jalvotia.wuxia;

public interface onLoginListener {
	/** 登录成功，返回用户ID */
	public void onFinish(String userid);
}
