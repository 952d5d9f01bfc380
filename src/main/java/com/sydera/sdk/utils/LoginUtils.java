/*
 * Copies login details between a UserInfo and OtherUtils string storage under the vqs* keys. Each
 * method returns whether the details were complete.
 */
package com.sydera.sdk.utils;

import com.sydera.sdk.UserInfo;

public class LoginUtils {
	public static boolean getNativeUserinfo(UserInfo userInfo) {
		String username = OtherUtils.getStringDate("vqsusername");
		String password = OtherUtils.getStringDate("vqspassword");
		String bind = OtherUtils.getStringDate("vqsbind");
		String id = OtherUtils.getStringDate("vqsid");
		// Username, password and bind are required; the id is optional and is copied only when
		// non-empty.
		if (OtherUtils.isEmpty(username) | OtherUtils.isEmpty(password)
				| OtherUtils.isEmpty(bind)) {
			return false;
		} else {
			userInfo.setUsername(username);
			userInfo.setPassword(password);
			userInfo.setIsBind(bind);
			if(!OtherUtils.isEmpty(id)){
				userInfo.setUserid(id);
			}
			return true;
		}
	}

	public static boolean setNativeUserinfo(UserInfo userInfo) {
		if (!OtherUtils.isEmpty(userInfo.getUsername())
				&& !OtherUtils.isEmpty(userInfo.getPassword())) {
			OtherUtils.setStringDate("vqsusername", userInfo.getUsername());
			OtherUtils.setStringDate("vqspassword", userInfo.getPassword());
			// Bind is written whether or not it is empty; getNativeUserinfo treats an empty bind
			// as incomplete.
			OtherUtils.setStringDate("vqsbind", userInfo.getIsBind());
			if(!OtherUtils.isEmpty(userInfo.getUserid())){
				OtherUtils.setStringDate("vqsid", userInfo.getUserid());
			}else{
				// Clears any earlier id so a later load does not pair it with this user.
				OtherUtils.setStringDate("vqsid", "");
			}
			return true;
		} else {
			return false;
		}

	}
}
