package com.soltalia.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.game.syball.FloatWindowUtl;
import com.soltalia.main.SDK185Utl;
import com.soltalia.ui.SDK185LoginActivity;
import com.soltalia.utl.Config185SDK;
import com.soltalia.utl.LoginCallback;

/**
 * 示例：游戏接入SDK185。读取配置、设置登录回调、打开登录页面；登录成功后显示悬浮球。
 */
public class SDK185Example extends Activity {
	private TextView status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		status = new TextView(this);
		status.setText("等待登录");
		setContentView(status);
		Config185SDK.init(getApplicationContext());
		SDK185Utl.getIntence().setLoginCallback(new LoginCallback() {
			@Override
			public void success(String name, String pwd) {
				status.setText("登录成功：" + name);
				FloatWindowUtl.getIntence().show(SDK185Example.this, name);
			}

			@Override
			public void fail(String message) {
				status.setText(message);
			}
		});
		startActivity(new Intent(this, SDK185LoginActivity.class));
	}
}
