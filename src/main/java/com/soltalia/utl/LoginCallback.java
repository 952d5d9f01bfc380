/*
 * Reports a login outcome: name and password, or a failure message.
 */
package com.soltalia.utl;

public interface LoginCallback { 
	public void success(String name,String pwd);
	public void fail(String message);
}
