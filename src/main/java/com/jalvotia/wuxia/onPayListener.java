package com.jalvotia.wuxia;

public interface onPayListener {
	/** 支付结束，返回后台的应答 */
	public void onPayFinished(String result);
}
