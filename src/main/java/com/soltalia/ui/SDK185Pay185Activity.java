/*
 * Shows a payment page in a JavaScript-enabled WebView. The page URL comes from the "url" intent
 * extra. Every navigation stays inside the view, and the page can reach a bridge registered as
 * "sdk185". The back button simply finishes the screen.
 */
package com.soltalia.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.soltalia.utl.ResourceUtils;

public class SDK185Pay185Activity extends BaseActivity {
	WebView webView;
	Button sdk185back;

	@Override
	@SuppressLint({ "JavascriptInterface", "NewApi" })
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(this, "sdk185_pay185"));
		url = getIntent().getStringExtra("url");
		System.out.println("url:" + url);
		webView = (WebView) findViewById(ResourceUtils.getId(this, "sdk185_185paywebview"));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		// The page calls sdk185.clickOnAndroid(). WebView runs bridge methods off the UI thread,
		// so the call is posted to mHandler, and the page's wave() function is then invoked on the
		// main thread.
		webView.addJavascriptInterface(new Object() {
			@SuppressWarnings("unused")
			public void clickOnAndroid() {
				// 与js交互时用到的方法，在js里直接调用的
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						webView.loadUrl("javascript:wave()");
					}
				});
			}
		}, "sdk185");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

		webView.loadUrl(url);
		sdk185back = (Button) findViewById(ResourceUtils.getId(this, "sdk185_185payback"));
		sdk185back.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * Replaced in onCreate by the intent extra, which is null when the extra is absent.
	 */
	String url = "";
	/**
	 * Created during construction on the main thread, so anything posted to it runs there.
	 */
	private Handler mHandler = new Handler();
}
