package com.jalvotia.wuxia;

public interface UserListener {
	/** 删除下拉列表中第position个账号 */
	public void send(int position);
}
