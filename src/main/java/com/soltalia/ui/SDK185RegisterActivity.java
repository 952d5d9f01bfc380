/*
 * Registers a new account from an account/password form. The form starts in quick mode with a
 * generated account and password, and a link toggles to an empty manual form. On submit, register
 * validates through StringUtl.checkAccountString, then sends a GET with a sign to the server. The
 * JSON reply's code is routed through registerHandler, which shows the result and, on success,
 * saves the credentials and closes the screen.
 */
package com.soltalia.ui;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.soltalia.utl.CommonUtils;
import com.soltalia.utl.Config185SDK;
import com.soltalia.utl.DialogManager;
import com.soltalia.utl.HttpConnect;
import com.soltalia.utl.NetCallBack;
import com.soltalia.utl.ResourceUtils;
import com.soltalia.utl.SDK185SharedPreferences;
import com.soltalia.utl.StringUtl;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class SDK185RegisterActivity extends BaseActivity {
	
	/**
	 * Records the form's current mode; the link flips it, and onCreate starts in quick mode.
	 */
	private boolean isInQuickReg = true;
	private EditText accoutText;
	private EditText passwordText;
	private Button registerButton;
    private TextView quickRegister;
	/**
	 * Set from the fields on each register click and read again in the success handler, which
	 * saves them, so they must hold the submitted values until the reply arrives.
	 */
	private String account;
	private String passwd;
	private Button backButton;
	
	/**
	 * Message codes for registerHandler. Success is 0, the same as the server code it is sent for.
	 */
	private static final int REGISTER_FIAL = 1;
	private static final int REGISTER_SUCCESS = 0;
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(SDK185RegisterActivity.this, "sdk185_register"));
		accoutText = (EditText) findViewById(ResourceUtils.getId(SDK185RegisterActivity.this, "sdk185_register_account"));
		passwordText = (EditText) findViewById(ResourceUtils.getId(SDK185RegisterActivity.this, "sdk185_register_password"));
		registerButton = (Button) findViewById(ResourceUtils.getId(SDK185RegisterActivity.this, "sdk185_register_register"));
		registerButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!CommonUtils.isFastDoubleClick()){
					// Appending "" turns the Editable into a String. The password is passed twice
					// because register takes a repeat value.
					account = accoutText.getText() + "";
					passwd = passwordText.getText()+"";
					register(account,passwd,passwd);
				}
			}
		});
		
		backButton = (Button) findViewById(ResourceUtils.getId(SDK185RegisterActivity.this, "sdk185_register_back"));
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        
        quickRegister = (TextView) findViewById(ResourceUtils.getId(SDK185RegisterActivity.this, "sdk185_quick_register"));
        quickRegister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        quickRegister.getPaint().setAntiAlias(true);//抗锯齿  
        quickRegister.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
                setQuickRegMode(!isInQuickReg);
			}
        });
        

        setQuickRegMode(true);
	}

	/**
	 * Built on the activity's thread, so replies from the network callback run their toasts and
	 * finish there.
	 */
	private Handler registerHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REGISTER_FIAL:
				String str = (String) msg.obj;
				Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
				break;
			case REGISTER_SUCCESS:
				Toast.makeText(getApplicationContext(), "注册成功", Toast.LENGTH_LONG).show();
				//自动填写用户名
				SDK185SharedPreferences.saveSharePreferences(getApplicationContext(), account, passwd);
				finish();
				break;
			}
		}
	};

    /**
     * Builds "sy" plus two-digit month, two-digit day and six random digits; Calendar.MONTH is
     * zero-based, hence the +1. On March 7 with Math.random() at 0.0421, the digits are 042100 and
     * the account is sy0307042100. The random part can repeat, so the server may see a duplicate.
     */
    private String getQuickRegistAccount() {
        Calendar cal = Calendar.getInstance();
        String account = "sy" + String.format("%02d", cal.get(Calendar.MONTH) + 1)
            + String.format("%02d", cal.get(Calendar.DAY_OF_MONTH))
            + String.format("%06d", (int) (Math.random()*1000000));
        return account;
    }
    
    /**
     * Quick mode fills both fields with generated values, while manual mode clears them. The
     * button and link labels swap, so the link always offers the other mode.
     */
    private void setQuickRegMode(boolean quick) {
        if(quick) {
            isInQuickReg = true;
            accoutText.setText(getQuickRegistAccount());
            // Zero-padded six-digit random password, from 000000 to 999999.
            passwordText.setText(String.format("%06d", (int) (Math.random()*1000000)));
            registerButton.setText(ResourceUtils.getStringId(SDK185RegisterActivity.this, "sdk185_quick_register_sure"));
            quickRegister.setText(ResourceUtils.getStringId(SDK185RegisterActivity.this, "sdk185_register_sure"));
        }
        else {
            isInQuickReg = false;
            accoutText.setText("");
            passwordText.setText("");
            registerButton.setText(ResourceUtils.getStringId(SDK185RegisterActivity.this, "sdk185_register_sure"));
            quickRegister.setText(ResourceUtils.getStringId(SDK185RegisterActivity.this, "sdk185_quick_register_sure"));
        }
    }

	private void register(String user, String pwd, String repitpwd){
		// Only the exact string "success" lets registration proceed; any other returned string is
		// treated as the message to show.
		if("success".equals(StringUtl.checkAccountString(SDK185RegisterActivity.this, user, pwd))){
			// The progress dialog stays up until the callback dismisses it.
			DialogManager.showProgress(SDK185RegisterActivity.this, "", getString(ResourceUtils.getStringId(SDK185RegisterActivity.this, "sdk185_registering")), true, false);
			HttpConnect hc = new HttpConnect();
			// The username is sent as typed while the password goes through StringUtl.encode. The
			// sign is computed from the raw user and pwd.
			String url = "https://sdkapi.gamepay.example/index.php" + "?c=sdk&a=register" + "&username=" + user +"&password=" + StringUtl.encode(pwd)
					+ "&sign=" + StringUtl.sign(user,pwd)
					+ "&channel=" + Config185SDK.getInstance().getChannel()
					+ "&gameid=" + Config185SDK.getInstance().getGameId()
					+"&deviceID="+deviceID;
			hc.sendGet(url, new NetCallBack() {
				@Override
				public void callBack(String result) {
					System.out.println(result);
					DialogManager.dismiss();
					JSONObject object;
					try {
						object = new JSONObject(result);
						// A missing code or a body that is not JSON throws JSONException, which
						// leads to the network-error message below.
						int code =object.getInt("code");
						if(code==0){
							registerHandler.sendEmptyMessage(REGISTER_SUCCESS);
						}else{
							Message msg = new Message();
							msg.what = REGISTER_FIAL;
							// The server's mess text becomes the toast shown by the failure case.
							msg.obj = object.getString("mess");
							registerHandler.sendMessage(msg);
						}
					} catch (JSONException e) {
						System.err.println(e.toString());
						Message msg = new Message();
						msg.what = REGISTER_FIAL;
						msg.obj = getString(ResourceUtils.getStringId(SDK185RegisterActivity.this, "sdk185_newwork_error"));
						registerHandler.sendMessage(msg);
					}
				}
			});
		}else{
			// checkAccountString is called again to get the message to show.
			Toast.makeText(SDK185RegisterActivity.this, StringUtl.checkAccountString(SDK185RegisterActivity.this, user, pwd), Toast.LENGTH_LONG).show();
		}
	}

}
