package com.sydera.sdk.http;

/**
 * Three outcomes as strings: success status, failure error, or a cancel tip.
 */
public interface PayListener {
	/**
	 * 返回状态信息
	 * @param Status
	 */
	public void PaySuccess(String Status);
	
	/**
	 * 返回错误信息
	 * @param Error
	 */
	public void PayFailure(String Error);
	
	/**
	 * 未能支付
	 */
	public void PayCanle(String Tip);
}
