package com.sydera.sdk.http;

/**
 * LoginFunc.Login gives LoginFailure "Error:<code>", an exception text, or the request's errorID.
 */
public interface LoginListener {
	/**
	 * 返回状态信息
	 * @param Status
	 * @param userid
	 * @param username
	 * @param logintime
	 * @param sign
	 */
	public void LoginSuccess(String Status,String userid,String username,String logintime,String sign);
	
	/**
	 * 返回错误信息
	 * @param Error
	 */
	public void LoginFailure(String Error);
	
	/**
	 * 未能登录
	 */
	public void LoginCanle(String Tip);
}
