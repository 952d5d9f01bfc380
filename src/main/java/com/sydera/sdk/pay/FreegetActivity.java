package com.sydera.sdk.pay;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.sydera.sdk.utils.ViewUtils;

/**
 * 分享游戏免费领取平台币的页面
 */
public class FreegetActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ViewUtils.getIdByName(this, "layout", "vqs_webview_layout"));
		WebView webView = (WebView) ViewUtils.find(this, "id", "webview");
		webView.loadUrl("http://sdk-host.example/sdk.php/Home/Share/freeget.html?username="
				+ getIntent().getStringExtra("username"));
	}
}
