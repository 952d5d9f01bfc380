package com.sydera.sdk.http;

/**
 * Both outcomes are reported as plain strings: a status or an error text.
 */
public interface CancelListener {
	/**
	 * 返回状态信息
	 * @param Status
	 */
	public void CancelSuccess(String Status);
	
	/**
	 * 返回错误信息
	 * @param Error
	 */
	public void CancelFailure(String Error);
	
}
