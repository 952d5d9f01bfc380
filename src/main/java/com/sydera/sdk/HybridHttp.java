package com.sydera.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bramelio.plugin.core.PayActivity;
import com.sydera.sdk.utils.DialogUtils;
import com.sydera.sdk.utils.JavaScriptObject;
import com.sydera.sdk.utils.ViewUtils;

public class HybridHttp {
	/** 登录后是否显示悬浮球 */
	public static boolean IS_SHOW_LOGO = true;
	/** 已绑定账号(OtherUtils保存的键) */
	public static final String SHAREDPREFERENCE_ISBIND = "vqs_isbind";

	/** 游戏的网页，网页通过JavaScriptObject调用SDK */
	public static void startWeb(Context context, String gameid) {
		View view = View.inflate(context, ViewUtils.getIdByName(context, "layout", "vqs_webview_layout"), null);
		WebView webView = (WebView) ViewUtils.find(view, "id", "webview");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new JavaScriptObject(context), "vqs");
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl("https://sdk-host.example/sdk.php/Home/Game/web.html?game_id=" + Uri.encode(gameid));
		DialogUtils.build(context, view, true).show();
	}

	/** 支付数据交给支付插件，结果回到activity的onActivityResult */
	public static void setCallback(Activity activity, String data) {
		Intent intent = new Intent(activity, PayActivity.class);
		intent.putExtra("data", data);
		activity.startActivityForResult(intent, 1);
	}
}
