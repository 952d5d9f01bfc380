/*
 * A login screen. onResume pre-fills the stored account and password. The login button validates
 * them and sends a GET request carrying the sign, channel, game id and deviceID. The callback
 * parses the JSON reply and posts a result message to a main-thread handler. On success the
 * handler saves the credentials, passes the token and returned username to
 * SDK185Utl.loginCallback, and finishes. Pressing back sends empty strings through the same
 * callback. Two underlined links open the register and change-password screens for a result.
 */
package com.soltalia.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.soltalia.main.SDK185Utl;
import com.soltalia.utl.CommonUtils;
import com.soltalia.utl.Config185SDK;
import com.soltalia.utl.DialogManager;
import com.soltalia.utl.HttpConnect;
import com.soltalia.utl.NetCallBack;
import com.soltalia.utl.ResourceUtils;
import com.soltalia.utl.SDK185SharedPreferences;
import com.soltalia.utl.StringUtl;

import org.json.JSONException;
import org.json.JSONObject;

public class SDK185LoginActivity extends BaseActivity {
	private static final int LOGIN_SUCCESS = 0;
	private static final int LOGIN_FAIL = 1;

	private EditText accountEditText;// 账号
	private EditText pwdEditText;// 密码
	private Button loginButton;// 登陆
	private TextView registerButton;// 注册
	private TextView changePwdTextView;// 修改密码
	public static final int REQUEST_REGISTER = 0;
	public static final int REQUEST_CHANGEPWD = 1;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(this, "sdk185_login"));
		// Stops a touch outside the window from finishing the screen, so a plain outside tap
		// cannot close it without either loginCallback path running.
		setFinishOnTouchOutside(false);
		accountEditText = (EditText) findViewById(ResourceUtils.getId(this, "sdk185_login_account"));
		pwdEditText = (EditText) findViewById(ResourceUtils.getId(this, "sdk185_login_password"));
		loginButton = (Button) findViewById(ResourceUtils.getId(this, "sdk185_login_loginbutton"));
		registerButton = (TextView) findViewById(ResourceUtils.getId(this, "sdk185_login_register"));
		// setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
		// switched back on afterwards.
		registerButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		registerButton.getPaint().setAntiAlias(true);
		changePwdTextView = (TextView) findViewById(ResourceUtils.getId(this, "sdk185_login_searchpw"));
		changePwdTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		changePwdTextView.getPaint().setAntiAlias(true);

		loginButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(CommonUtils.isFastDoubleClick()) {
					return;
				}
				// Kept in fields so the success handler can save the exact credentials that were
				// submitted.
				account = accountEditText.getText() + "";
				pwd = pwdEditText.getText() + "";
				login(account, pwd);
			}	
		});
		registerButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(CommonUtils.isFastDoubleClick()) {
					return;
				}
				register();
			}
		});
		changePwdTextView.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(CommonUtils.isFastDoubleClick()) {
					return;
				}
				changePwd();
			}
		});
	}

	private String account;
	private String pwd;
	/**
	 * Written by the network callback before LOGIN_SUCCESS is posted, then read by the handler.
	 */
	private String token;
	private String userid;

	private void login(String account, String pwd) {
		System.out.println("channel:" + Config185SDK.getInstance().getChannel() + "");
		System.out.println("gameid:" + Config185SDK.getInstance().getGameId() + "");
		// Any result other than "success" is taken as an error message and shown as it is.
		if (!"success".equals(StringUtl.checkAccountString(SDK185LoginActivity.this, account, pwd))) {
			Toast.makeText(this, StringUtl.checkAccountString(SDK185LoginActivity.this, account, pwd),
					Toast.LENGTH_LONG).show();
		} else {
			DialogManager.showProgress(SDK185LoginActivity.this, "",
					getString(ResourceUtils.getStringId(SDK185LoginActivity.this, "sdk185_logining")), true, false);
			HttpConnect connect = new HttpConnect();
			// The sign is computed from the raw account and password, while the query sends the
			// password through StringUtl.encode and the account as typed.
			String str = "https://sdkapi.gameportal.example/index.php?c=sdk&a=login&username=" + account + "&password=" + StringUtl.encode(pwd)
					+ "&sign=" + StringUtl.sign(account, pwd) + "&channel=" + Config185SDK.getInstance().getChannel()
					+ "&gameid=" + Config185SDK.getInstance().getGameId() + "&deviceID=" + deviceID;
			connect.sendGet(str, new NetCallBack() {

				@Override
				public void callBack(String str) {
					DialogManager.dismiss();
					try {
						JSONObject jsonObject = new JSONObject(str);
						int code = jsonObject.getInt("code");
						// A code-0 reply must also contain "token" and "username". If either is
						// missing, a JSONException sends the network-error message instead of a
						// success.
						if (code == 0) {
							token = jsonObject.getString("token");
							userid = jsonObject.getString("username");
							loginHandler.sendEmptyMessage(LOGIN_SUCCESS);
						} else {
							Message msg = new Message();
							msg.what = LOGIN_FAIL;
							msg.obj = jsonObject.getString("mess");
							loginHandler.sendMessage(msg);
						}
					} catch (JSONException e) {
						System.err.println(e.toString());
						Message msg = new Message();
						msg.what = LOGIN_FAIL;
						msg.obj = getString(ResourceUtils.getStringId(SDK185LoginActivity.this, "sdk185_newwork_error"));
						loginHandler.sendMessage(msg);
					}
				}
			});
		}
	}

	private Handler loginHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case LOGIN_SUCCESS:// 登陆成功。
				SDK185SharedPreferences.saveSharePreferences(getApplicationContext(), account, pwd);
				// The "username" field of the reply is passed as the user id.
				SDK185Utl.getIntence().loginCallback(token, userid);
				finish();
				break;

			case LOGIN_FAIL:// 登陆失败。
				String str = (String) msg.obj;
				Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	public void onBackPressed() {
		// Reports the cancellation as an empty token and user id, through the same callback that
		// success uses.
		SDK185Utl.getIntence().loginCallback("", "");
		finish();
	}

	/**
	 * Runs on every resume. After the change-password screen saves new credentials, returning here
	 * shows them in the fields.
	 */
	protected void onResume() {
		super.onResume();
		String account = SDK185SharedPreferences.getSharePreferencesAccount(getApplicationContext());
		String pwd = SDK185SharedPreferences.getSharePreferencesPwd(getApplicationContext());
		accountEditText.setText(account);
		pwdEditText.setText(pwd);
	}

	// 注册
	private void register() {
		Intent intent = new Intent();
		intent.setClass(this, SDK185RegisterActivity.class);
		// The result arrives in onActivityResult, where the REQUEST_REGISTER case takes no action.
		// The fields are refreshed by onResume instead.
		startActivityForResult(intent, REQUEST_REGISTER);
	}

	// 修改密码
	private void changePwd() {
		Intent intent = new Intent();
		intent.setClass(this, SDK185ChangePWDActivity.class);
		startActivityForResult(intent, REQUEST_CHANGEPWD);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_REGISTER:

			break;
		}
	}
}
