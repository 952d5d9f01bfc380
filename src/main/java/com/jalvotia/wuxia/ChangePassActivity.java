package com.jalvotia.wuxia;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sydera.sdk.utils.ViewUtils;

/**
 * 修改密码：原密码和新密码
 */
public class ChangePassActivity extends Activity implements View.OnClickListener {
	private String name;
	private EditText oldPass;
	private EditText newPass;
	private EditText newPass2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ViewUtils.getIdByName(this, "layout", "activity_change_pass"));
		name = getIntent().getStringExtra("name");
		oldPass = (EditText) ViewUtils.find(this, "id", "C_oldPass_id");
		newPass = (EditText) ViewUtils.find(this, "id", "C_newPass_id");
		newPass2 = (EditText) ViewUtils.find(this, "id", "C_NnewPass_id");
		ViewUtils.find(this, "id", "Csure_id").setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String old = oldPass.getText().toString().trim();
		if (old.length() == 0) {
			Toast.makeText(this, "请输入原密码", Toast.LENGTH_SHORT).show();
		} else if (checkNewPass(this, newPass, newPass2)) {
			NetUtils.send(this, "changePass", "name", name, "pass", Md5Utils.md5(old), "newPass",
					Md5Utils.md5(newPass.getText().toString().trim()));
		}
	}

	/** 新密码至少6位且两次输入一致 */
	static boolean checkNewPass(Activity activity, EditText newPass, EditText newPass2) {
		String pass = newPass.getText().toString().trim();
		if (pass.length() < 6) {
			Toast.makeText(activity, "密码长度不符合要求", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!pass.equals(newPass2.getText().toString().trim())) {
			Toast.makeText(activity, "两次密码不一致", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
}
