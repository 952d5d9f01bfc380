/*
 * Lets a user change an account password. onResume pre-fills the account and old password from
 * stored preferences. The confirm button validates the input and sends a signed GET request. The
 * network callback turns the JSON reply into a message for a main-thread handler, which shows the
 * result. On success the handler saves the new credentials and closes the screen. The account and
 * newpwd fields carry the submitted values from the click to the handler.
 */
package com.soltalia.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.soltalia.utl.CommonUtils;
import com.soltalia.utl.DialogManager;
import com.soltalia.utl.HttpConnect;
import com.soltalia.utl.MD5;
import com.soltalia.utl.NetCallBack;
import com.soltalia.utl.ResourceUtils;
import com.soltalia.utl.SDK185SharedPreferences;
import com.soltalia.utl.StringUtl;

import org.json.JSONException;
import org.json.JSONObject;

public class SDK185ChangePWDActivity extends BaseActivity {
	private EditText accountEditText;// 账号
	private EditText oldpwdEditText;// 原密码
	private EditText newpwdEditText;// 新密码
	private Button sureButton;// 确认
	private Button backButton;// 返回
	private static final int CHANGEPW_SUCCESS=0;
	private static final int CHANGEPW_FIAL=1;
	/**
	 * Set at the end of onCreate; the JSON-error branch of the callback uses it as the context for
	 * looking up the error string.
	 */
	public static SDK185ChangePWDActivity instance;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(this, "sdk185_changepwd"));
		accountEditText=(EditText) findViewById(ResourceUtils.getId(this,"sdk185_changepwd_account"));
		oldpwdEditText=(EditText) findViewById(ResourceUtils.getId(this,"sdk185_changepwd_oldpassword"));
		newpwdEditText=(EditText) findViewById(ResourceUtils.getId(this,"sdk185_changepwd_new_password"));
		sureButton=(Button) findViewById(ResourceUtils.getId(this,"sdk185_changepwd_changepwd"));
		sureButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(CommonUtils.isFastDoubleClick()) {
					return;
				}
				// Appending "" turns the Editable into a String. account and newpwd are kept in
				// fields so the success handler saves exactly the values that were sent.
				account=accountEditText.getText()+"";
				String oldpwd=oldpwdEditText.getText()+"";
				newpwd=newpwdEditText.getText()+"";
				changepwd(account, oldpwd, newpwd);
			}
		});
		backButton=(Button) findViewById(ResourceUtils.getId(this,"sdk185_changepwd_back"));
		backButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		instance=this;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning to this screen replaces anything typed with the
		// stored values.
		String account=SDK185SharedPreferences.getSharePreferencesAccount(getApplicationContext());
		String pwd=SDK185SharedPreferences.getSharePreferencesPwd(getApplicationContext());
		accountEditText.setText(account);
		oldpwdEditText.setText(pwd);
	}
	private void changepwd(String account, String oldpwd, String newpwd) {
		// Account and old password are checked first, and any result other than "success" is shown
		// as the message. Only then is the new password length checked, inclusive: 2 characters
		// are rejected, 3 and 22 are accepted.
		if(!"success".equals(StringUtl.checkAccountString(SDK185ChangePWDActivity.this, account, oldpwd))) {
			Toast.makeText(this, StringUtl.checkAccountString(SDK185ChangePWDActivity.this, account, oldpwd), Toast.LENGTH_LONG).show();
		} else if(newpwd.length()<3||newpwd.length()>22) {
			Toast.makeText(this, "新密码长度必须为3~22之间", Toast.LENGTH_LONG).show();
		} else {
			DialogManager.showProgress(SDK185ChangePWDActivity.this, "", getString(ResourceUtils.getStringId(SDK185ChangePWDActivity.this, "sdk185_changeing")),
					true, false);
			HttpConnect connect=new HttpConnect();
			// The signature covers the raw values in the order newpassword, password, username.
			// The query itself sends both passwords through StringUtl.encode and the account as
			// typed.
			String md5str="newpassword="+newpwd+"&password="+oldpwd+"&username="+account;
			String str="https://sdkapi.gameportal.example/index.php?c=sdk&a=modify&username=" + account + "&password=" + StringUtl.encode(oldpwd) + "&newpassword=" + StringUtl.encode(newpwd) + "&sign="
					+ MD5.getMD5Str(md5str)+"&deviceID="+deviceID;
			connect.sendGet(str, new NetCallBack() {

				@Override
				public void callBack(String str) {
					System.out.println(str);
					// The dialog is dismissed before parsing, so it closes for success, a server
					// error and an unparseable reply alike.
					DialogManager.dismiss();
					try {
						JSONObject jsonObject=new JSONObject(str);
						int code=jsonObject.getInt("code");
						// Code 0 means success. Any other code shows the reply's "mess" text. A
						// body that is not JSON, or that lacks "code" or "mess", goes to the catch
						// and shows the network-error string instead.
						if(code==0) {
							changpwdHandler.sendEmptyMessage(CHANGEPW_SUCCESS);
						}else {
							Message msg = new Message();
							msg.what = CHANGEPW_FIAL;
							msg.obj=jsonObject.getString("mess");
							changpwdHandler.sendMessage(msg);
						}
					} catch (JSONException e) {
						System.err.println(e.toString());
						Message msg = new Message();
						msg.what = CHANGEPW_FIAL;
						msg.obj = getString(ResourceUtils.getStringId(instance, "sdk185_newwork_error"));
						changpwdHandler.sendMessage(msg);
					}
				}
			});
		}
	}
	private String account;
	private String newpwd;
	/**
	 * Created during construction on the main thread, so its messages run there and can safely
	 * show toasts and finish the activity.
	 */
	private Handler changpwdHandler=new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case CHANGEPW_FIAL:
				String str=(String) msg.obj;
				Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
				break;
			case CHANGEPW_SUCCESS:
				Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
				// Stores the account with the new password, so the login screen's onResume later
				// pre-fills the changed credentials.
				SDK185SharedPreferences.saveSharePreferences(getApplicationContext(), account, newpwd);
				finish();
			default:
				break;
			}
		}
	};
}
