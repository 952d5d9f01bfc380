/*
 * Callback pair that receives a request's response text or a failure notice.
 */
package com.sydera.sdk.http;

public interface HttpCallBackInterface {	
	public void onSuccess(String result);

	public void onFailure(String errorID);	

}
