package com.jalvotia.wuxia;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sydera.sdk.utils.ViewUtils;

/**
 * 找回密码：回答密保问题后设置新密码
 */
public class ChangePassActivity2 extends Activity implements View.OnClickListener {
	private String name;
	private EditText answer;
	private EditText newPass;
	private EditText newPass2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ViewUtils.getIdByName(this, "layout", "activity_change_pass2"));
		name = getIntent().getStringExtra("name");
		((TextView) ViewUtils.find(this, "id", "problem")).setText(getIntent().getStringExtra("question"));
		answer = (EditText) ViewUtils.find(this, "id", "answer");
		newPass = (EditText) ViewUtils.find(this, "id", "C_newPass_id");
		newPass2 = (EditText) ViewUtils.find(this, "id", "C_NnewPass_id");
		ViewUtils.find(this, "id", "Csure_id").setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String answerString = answer.getText().toString().trim();
		if (answerString.length() == 0) {
			Toast.makeText(this, "请输入密保答案", Toast.LENGTH_SHORT).show();
		} else if (ChangePassActivity.checkNewPass(this, newPass, newPass2)) {
			NetUtils.send(this, "resetPass", "name", name, "answer", answerString, "newPass",
					Md5Utils.md5(newPass.getText().toString().trim()));
		}
	}
}
