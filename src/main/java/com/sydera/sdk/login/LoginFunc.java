/*
 * Drives the account dialogs of the login flow by sending requests and acting on their replies.
 * Each method hands form data to a LoginHttps call, cancels the waiting dialog when the reply
 * arrives, and decodes the reply with Encrypt.decode into JSON. Apart from autoRegister, each one
 * checks the "error" field: "0" means success, and otherwise the numeric "msg" goes to LoginError
 * for a toast. On success the shared UserInfo is updated from the submitted form, saved through
 * LoginUtils, and the next screen opens; Login also reports to the game through LoginListener and
 * may start the floating window service.
 */
package com.sydera.sdk.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.sydera.sdk.HybridHttp;
import com.sydera.sdk.UserInfo;
import com.sydera.sdk.floatwindow.FloatService;
import com.sydera.sdk.http.HttpCallBackInterface;
import com.sydera.sdk.http.LoginListener;
import com.sydera.sdk.pay.PayFunc;
import com.sydera.sdk.utils.DeviceUtils;
import com.sydera.sdk.utils.Encrypt;
import com.sydera.sdk.utils.LoginUtils;
import com.sydera.sdk.utils.OtherUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All methods are static and keep no state of their own; their results go into the UserInfo and
 * dialogs passed in, and after a login also into PayFunc.PROMOCODE.
 */
public class LoginFunc {

	/**
	 * 自动注册有误的情况
	 * 
	 * @param context
	 */
	public static void autoRegisterError(Context context) {
		Toast.makeText(context, "请检测网络是否正常", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 自动注册
	 * 
	 * @param context
	 */
	public static void autoRegister(final Context context,
			final UserInfo userInfo, final Dialog waitDialog,
			final Dialog bsDialog, final Dialog fastloginDialog,
			final TextView username_tv) {
		// The caller is expected to have shown waitDialog; this callback only cancels it, on every
		// path.
		LoginHttps.autoRegister(userInfo, new HttpCallBackInterface() {

			@Override
			public void onSuccess(String result) {
				// Starts at 0 so that a parse failure below skips the bind prompt.
				int had_account = 0;
				try {
					// A missing field throws before any setter runs, so userInfo keeps its earlier
					// values and the empty-username check below decides the outcome.
					JSONObject json = new JSONObject(Encrypt.decode(result));
					JSONObject data = json.getJSONObject("data");
					int bind = data.getInt("is_binding");
					had_account = data.getInt("had_account");
					String username = data.getString("player_account");
					String password = data.getString("player_pwd");
					userInfo.setUsername(username);
					userInfo.setPassword(password);
					userInfo.setIsBind(bind + "");
					LoginUtils.setNativeUserinfo(userInfo);

				} catch (JSONException e) {
					e.printStackTrace();
				}

				// An empty username means nothing usable came back, so the network toast is shown
				// instead of a dialog.
				if (OtherUtils.isEmpty(userInfo.getUsername())) {
					autoRegisterError(context);
					waitDialog.cancel();
				} else {
					waitDialog.cancel();
					username_tv.setText("账号：" + userInfo.getUsername());
					// The bind prompt appears only for an unbound account ("0") that the server
					// reports as existing (had_account 1). For example, is_binding 0 with
					// had_account 0 goes to the fast login dialog.
					if (userInfo.getIsBind().equals("0") && had_account == 1) {
						bsDialog.show();
					} else {
						fastloginDialog.show();
					}
				}

			}

			@Override
			public void onFailure(String errorID) {
				waitDialog.cancel();
				autoRegisterError(context);
			}
		});
	}

	/**
	 * 注册
	 * 
	 * @param context
	 * @param userInfo
	 * @param info
	 * @param waitDialog
	 * @param username_tv
	 * @param registerDialog
	 * @param fastloginDialog
	 * @param code
	 */
	public static void register(final Context context,
			final UserInfo userInfo, final UserInfo info,
			final Dialog waitDialog, final TextView username_tv, final Dialog registerDialog, final Dialog fastloginDialog,String code) {
		// Shown before the request and cancelled first in both callbacks.
		waitDialog.show();
		LoginHttps.Register(info,
				new HttpCallBackInterface() {

					@Override
					public void onSuccess(String result) {
						waitDialog.cancel();
						try {
							JSONObject json = new JSONObject(Encrypt
									.decode(result));
							String error = json.getString("error");
							// error is compared as a string: "0" succeeds, and any other value
							// goes to the msg lookup.
							if (error.equals("0")) {
								// The result is unused, but a reply without a data object throws
								// here and ends in the registration-error toast with userInfo
								// unchanged.
								json.getJSONObject("data");
								// The saved credentials come from the submitted form info, not
								// from the reply, and the account is marked bound.
								userInfo.setUsername(info.getUsername());
								userInfo.setPassword(info.getPassword());
								userInfo.setIsBind("1");
								LoginUtils.setNativeUserinfo(userInfo);
								username_tv.setText("账号：" + userInfo.getUsername());
								registerDialog.cancel();
								fastloginDialog.show();
								Toast.makeText(context, "注册成功",
										Toast.LENGTH_SHORT).show();
							} else {
								// A msg that is not an integer also throws JSONException and ends
								// in the catch below.
								int msg = json.getInt("msg");
								LoginError.Error(context, msg);
							}
						} catch (JSONException e) {
							Toast.makeText(context, "注册异常", Toast.LENGTH_SHORT)
									.show();
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(String errorID) {
						waitDialog.cancel();
						Toast.makeText(context, "网络链接失败", Toast.LENGTH_SHORT).show();
					}
				},code);

	}

	/**
	 * 绑定
	 * 
	 * @param context
	 * @param waitDialog
	 * @param fastloginDialog
	 * @param username_tv
	 * @param bindDialog
	 * @param userInfo
	 * @param info
	 * @param code
	 */
	public static void bind(final Context context, final Dialog waitDialog,
			final Dialog fastloginDialog, final TextView username_tv,
			final Dialog bindDialog, final UserInfo userInfo,
			final UserInfo info, String code) {
		waitDialog.show();
		LoginHttps.bind(info,
				new HttpCallBackInterface() {

					@Override
					public void onSuccess(String result) {
						waitDialog.cancel();
						try {
							JSONObject json = new JSONObject(Encrypt
									.decode(result));
							String error = json.getString("error");
							if (error.equals("0")) {
								json.getJSONObject("data");
								// Binding replaces the stored credentials with the new username
								// and password from the form.
								userInfo.setUsername(info.getNew_username());
								userInfo.setPassword(info.getNew_password());
								userInfo.setIsBind("1");
								// Unlike register, the label shows the bare username without the
								// account prefix.
								username_tv.setText(userInfo.getUsername());
								LoginUtils.setNativeUserinfo(userInfo);
								bindDialog.cancel();
								fastloginDialog.show();
								Toast.makeText(context, "绑定成功",
										Toast.LENGTH_SHORT).show();
							} else {
								int msg = json.getInt("msg");
								LoginError.Error(context, msg);

							}
						} catch (JSONException e) {
							Toast.makeText(context, "绑定异常", Toast.LENGTH_SHORT).show();
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(String errorID) {
						waitDialog.cancel();
						Toast.makeText(context, "网络链接失败", Toast.LENGTH_SHORT)
								.show();
					}
				}, code);

	}

	/**
	 * 账号绑定
	 * 
	 * @param context
	 * @param waitDialog
	 * @param fastloginDialog
	 * @param username_tv
	 * @param bindDialog
	 * @param userInfo
	 * @param info
	 * @param code
	 */
	public static void otherBind(final Context context, final Dialog waitDialog,
			final Dialog fastloginDialog, final TextView username_tv,
			final Dialog bindDialog, final UserInfo userInfo,
			final UserInfo info, String code) {
		waitDialog.show();
		// Sends the same bind request as bind; only the success handling differs.
		LoginHttps.bind(info,
				new HttpCallBackInterface() {

					@Override
					public void onSuccess(String result) {
						waitDialog.cancel();
						try {
							JSONObject json = new JSONObject(Encrypt
									.decode(result));
							String error = json.getString("error");
							if (error.equals("0")) {
								json.getJSONObject("data");
								userInfo.setUsername(info.getNew_username());
								userInfo.setPassword(info.getNew_password());
								userInfo.setIsBind("1");
								username_tv.setText(userInfo.getUsername());
								LoginUtils.setNativeUserinfo(userInfo);
								bindDialog.cancel();
								// Instead of returning to the fast login dialog, this opens the
								// web page for the current game and records the bound state in
								// shared preferences.
								HybridHttp.startWeb(context,  DeviceUtils.gameid);
								OtherUtils.setBooleanDate(HybridHttp.SHAREDPREFERENCE_ISBIND, true);
								Toast.makeText(context, "绑定成功",
										Toast.LENGTH_SHORT).show();
							} else {
								int msg = json.getInt("msg");
								LoginError.Error(context, msg);

							}
						} catch (JSONException e) {
							Toast.makeText(context, "绑定异常", Toast.LENGTH_SHORT).show();
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(String errorID) {
						waitDialog.cancel();
						Toast.makeText(context, "网络链接失败", Toast.LENGTH_SHORT)
								.show();
					}
				}, code);

	}

	/**
	 * 登录
	 * 
	 * @param loginListener
	 * @param context
	 * @param userInfo
	 * @param info
	 * @param waitDialog
	 * @param fastloginDialog
	 * @param loginDialog
	 */
	public static void Login(final LoginListener loginListener,
			final Context context, final UserInfo userInfo,
			final UserInfo info, final Dialog waitDialog,
			final Dialog fastloginDialog, final Dialog loginDialog) {
		waitDialog.show();
		LoginHttps.login(info,
				new HttpCallBackInterface() {

					@Override
					public void onSuccess(String result) {
						waitDialog.cancel();
						try {
							JSONObject json = new JSONObject(Encrypt
									.decode(result));

							String error = json.getString("error");
							if (error.equals("0")) {
								JSONObject data = json.getJSONObject("data");
								// Kept in a static field of PayFunc, so it outlives this call. It
								// is set before the other fields are read, so it stays set even if
								// a later field is missing.
								PayFunc.PROMOCODE=data.getString("promocode");
								String id = data.getString("player_id");
								userInfo.setUserid(id);
								userInfo.setUsername(info.getUsername());
								userInfo.setPassword(info.getPassword());
								// Credentials are saved and the dialogs closed before logintime
								// and sign are read. If either is missing, the catch reports a
								// login failure even though the user info is already stored.
								LoginUtils.setNativeUserinfo(userInfo);
								fastloginDialog.cancel();
								loginDialog.cancel();
								String logintime=data.getString("logintime");
								String sign=data.getString("sign");
								// Status is always the literal "success"; the game receives the
								// server's logintime and sign unchanged.
								loginListener.LoginSuccess("success", userInfo.getUserid(), userInfo.getUsername(), logintime, sign);

								Intent intent = new Intent(context,
										FloatService.class);
								intent.putExtra("userid", userInfo.userid);
								intent.putExtra("username",
										userInfo.getUsername());
								intent.putExtra("password",
										userInfo.getPassword());
								intent.putExtra("deviceinfo",
										userInfo.deviceinfo);
								intent.putExtra("isBind", userInfo.getIsBind());
                               // The floating service gets the account details as extras but is
                               // started only when HybridHttp.IS_SHOW_LOGO is true.
                               if(HybridHttp.IS_SHOW_LOGO){
                            	   FloatService.startService(context, intent);
                               }
							} else {
								int msg = json.getInt("msg");
								// The game receives "Error:" plus the code, e.g. msg 100861 gives
								// "Error:100861", while the user sees the matching toast.
								loginListener.LoginFailure("Error:" + msg);
								LoginError.Error(context, msg);
							}

						} catch (JSONException e) {
							Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT)
									.show();
							// On a parse failure the listener receives the exception's text
							// instead of a code.
							loginListener.LoginFailure(e.toString());
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(String errorID) {
						waitDialog.cancel();
						Toast.makeText(context, "网络链接失败", Toast.LENGTH_SHORT)
								.show();
						// The request's errorID is passed to the game unchanged.
						loginListener.LoginFailure(errorID);
					}
				});

	}
}
