/*
 * Receives a network response body as one string.
 */
package com.soltalia.utl;

public interface NetCallBack {
	public void callBack(String str);
}
