package com.jalvotia.wuxia;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sydera.sdk.utils.ViewUtils;

/**
 * 安全中心：为记住的账号设置密保问题和答案
 */
public class SecuriyActivity extends Activity implements View.OnClickListener {
	private String name;
	private String pass;
	private EditText question;
	private EditText answer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ViewUtils.getIdByName(this, "layout", "layout_mibao"));
		SharedPreferences shared = getSharedPreferences(LoginActivity.SHARED_MAIN, MODE_PRIVATE);
		name = shared.getString(LoginActivity.KEY_NAME, "");
		pass = shared.getString(LoginActivity.KEY_NUMBER, "");
		((TextView) ViewUtils.find(this, "id", "tv1_mb")).setText(name);
		question = (EditText) ViewUtils.find(this, "id", "et1_mb");
		answer = (EditText) ViewUtils.find(this, "id", "et2_mb");
		ViewUtils.find(this, "id", "button_mb").setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String questionString = question.getText().toString().trim();
		String answerString = answer.getText().toString().trim();
		if ("".equals(name)) {
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
		} else if (questionString.length() == 0 || answerString.length() == 0) {
			Toast.makeText(this, "密保问题和答案不能为空", Toast.LENGTH_SHORT).show();
		} else {
			NetUtils.send(this, "setQuestion", "name", name, "pass", pass, "question", questionString,
					"answer", answerString);
		}
	}
}
