package com.jalvotia.wuxia;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sydera.sdk.utils.ViewUtils;

/**
 * 注册页面
 */
public class RegisterActivity extends Activity implements View.OnClickListener {
	private EditText Rname;
	private EditText Rpass;
	private int channelType;
	private int gameType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ViewUtils.getIdByName(this, "layout", "activity_register"));
		channelType = getIntent().getIntExtra("channelType", 1);
		gameType = getIntent().getIntExtra("gameType", 1);
		Rname = (EditText) ViewUtils.find(this, "id", "Rname_id");
		Rpass = (EditText) ViewUtils.find(this, "id", "Rpass_id");
		ViewUtils.find(this, "id", "Rlanding_id").setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String name = Rname.getText().toString().trim();
		String pass = Rpass.getText().toString().trim();
		if (name.length() < 4) {
			Toast.makeText(this, "账号长度不符合要求", Toast.LENGTH_SHORT).show();
		} else if (pass.length() < 6) {
			Toast.makeText(this, "密码长度不符合要求", Toast.LENGTH_SHORT).show();
		} else {
			NetUtils.send(this, "register", "name", name, "pass", Md5Utils.md5(pass), "gameType", gameType,
					"channelType", channelType);
		}
	}
}
