/*
 * Sends two account requests from floating-window dialogs: binding a mail address and changing the
 * password. Each method builds a JSON payload from UserInfo fields, passes its string form through
 * Encrypt.encode and then ZipUtils.compress, and posts the bytes with HttpManger. The callback
 * runs Encrypt.decode on the reply and parses it as JSON. An "error" of "0" counts as success and
 * closes the dialog; any other value hands the integer "msg" to LoginError.Error.
 */
package com.sydera.sdk.floatwindow;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.sydera.sdk.UserInfo;
import com.sydera.sdk.http.HttpCallBackInterface;
import com.sydera.sdk.http.HttpManger;
import com.sydera.sdk.login.LoginError;
import com.sydera.sdk.utils.Encrypt;
import com.sydera.sdk.utils.JsonUtils;
import com.sydera.sdk.utils.LoginUtils;
import com.sydera.sdk.utils.ZipUtils;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONObject;

public class FloatFunc {

	public static void BindMail(final Context context, final UserInfo info, final Dialog bindMailDialog) {
		
		// Arguments go to JsonUtils.String2JsonABC in this order: username, password, mail;
		// nothing is validated locally, so the server reply alone decides the outcome.
		String str = JsonUtils.String2JsonABC(info.getUsername(), info.password, info.mail).toString();

		byte[] data = ZipUtils.compress(Encrypt.encode(str).getBytes());
		HttpEntity entity = new ByteArrayEntity(data);
		final String url = "https://sdk.example/sdk.php/Home/Safe/BingdingMail";
		HttpManger.getInstance().post(url, new HttpCallBackInterface() {
			@Override
			public void onSuccess(String result) {
				try {
					
					JSONObject jsonobject = new JSONObject(Encrypt.decode(result));
					// "error" is compared as a string; a reply that fails to decode or lacks
					// "error" or "msg" throws and lands in the catch toast with the dialog left
					// open.
					if (jsonobject.getString("error").equals("0")) {
						Toast.makeText(context, "绑定成功", Toast.LENGTH_SHORT).show();
						bindMailDialog.cancel();
					}else{
						int error = jsonobject.getInt("msg");
						LoginError.Error(context, error);
						// A server-reported error dismisses the dialog here, whereas changePW
						// leaves its dialog open on the same path.
						bindMailDialog.dismiss();
					}
				} catch (Exception e) {
					Toast.makeText(context, "绑定异常", Toast.LENGTH_SHORT).show();// 异常
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String errorID) {
				// Transport failure only shows a toast and leaves the dialog open.
				Toast.makeText(context, "绑定失败", Toast.LENGTH_SHORT).show();
			}
		}, entity);
	}
	
	public static void changePW(final Context context, final UserInfo info, final Dialog changeDialog){
		String str = JsonUtils.String2JsonABC(info.getUsername(),info.getPassword(),info.getNew_password()).toString();
		byte[] data = ZipUtils.compress(Encrypt.encode(str).getBytes());
		HttpEntity entity = new ByteArrayEntity(data);
		String url = "https://sdk.example/sdk.php/Home/Safe/ChangePwd";
		HttpManger.getInstance().post(url, new HttpCallBackInterface(){

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonobject = new JSONObject(Encrypt.decode(result));
					if (jsonobject.getString("error").equals("0")) {
						Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
						// The new password replaces the stored one only after the server confirms,
						// and is then persisted through LoginUtils.setNativeUserinfo, so a
						// rejected change leaves the saved credentials as they were.
						info.setPassword(info.getNew_password());
						LoginUtils.setNativeUserinfo(info);
						changeDialog.cancel();
					} else {
						LoginError.Error(context, jsonobject.getInt("msg"));
					}
				} catch (Exception e) {
					Toast.makeText(context, "修改密码异常", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(String errorID) {
				Toast.makeText(context, "修改密码异常", Toast.LENGTH_SHORT).show();
			}
			
		}, entity);
	}
}
