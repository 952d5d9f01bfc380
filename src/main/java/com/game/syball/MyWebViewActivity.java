/*
 * In-app browser opened with extras for user name, game name, menu flag and the optional fields
 * rmb, gid, role and type1 to type5, which it joins into query strings and loads. A navigation bar
 * drives the WebView, and a nested WebChromeClient spins the refresh button while loading and
 * shows the page title. Links not starting with http are handed to other apps and a "qqweb"
 * preference records this, so the next onCreate skips its initial load once.
 */
package com.game.syball;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.soltalia.utl.ResourceUtils;

@SuppressLint("NewApi")
public class MyWebViewActivity extends Activity {
	private WebView mWebView;
	private Button mBackBtn;//后退
	private Button mGoBtn;//前进
	private Button mRefreshBtn;//刷新
	private Button mHomeBtn;//主页
	private Button mCloseBtn;
	private Context mContext;
	private TextView mwebAdress;//网址
	private String url;//默认跳转链接
	private SharedPreferences sharedPreferences;
	/**
	 * Preference marker: 1 after a non-http link was handed off; onCreate then resets it to -1 and
	 * loads nothing that time.
	 */
	private int isFirst = -1;
	private String rmb;
	private String gid;
	private String role;
	private String type1;
	private String type2;
	private String type3;
	private String type4;
	private String type5;
	private String userName;
	private String gname;
	/**
	 * Built from every extra, whereas url fixes rmb, gid, role and the type fields to their
	 * defaults.
	 */
	private String fullUrl;
	/**
	 * Menu choice from the launching intent: 4 loads fullUrl, 0 loads a separate endpoint, any
	 * other value loads url; getInt returns 0 when the key is absent, so a missing flag takes the
	 * 0 path.
	 */
	private int flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceUtils.getLayoutId(this, "webviewtitle"));
		//接收跳转页面传过来的数据
		
		Intent intent = getIntent();
		// username, gname and flag match the keys FloatView.openUserCenter puts; the other fields
		// fall back to the given defaults when absent.
		Bundle bundle = intent.getExtras();
		userName = bundle.getString("username");
		gname = bundle.getString("gname");
		rmb = bundle.getString("rmb","100");
		gid = bundle.getString("gid", "1");
		role = bundle.getString("role", "0");
		type1 = bundle.getString("type1", "0");
		type2 = bundle.getString("type2", "0");
		type3 = bundle.getString("type3", "0");
		type4 = bundle.getString("type4", "0");
		type5 = bundle.getString("type5", "0");
		sharedPreferences = getSharedPreferences("qqweb", Context.MODE_PRIVATE);
		isFirst = sharedPreferences.getInt("isFirst", -1);
		// A missing game name falls back to a fixed code so gname never appears as null in the
		// query strings.
		if (gname == null) {
			gname = "qmgj";
		}
		flag = bundle.getInt("flag");
		url = "http://www.gameportal.example/appsdk.html?username="+userName+"&gname="+gname+"&flag="+flag+"&rmb=100&gid=1&role=0&type1=0&type2=0&type3=0&type4=0&type5=0";
		fullUrl = "http://www.gameportal.example/appsdk.html?username="+userName+"&gname="+gname+"&flag="+flag+"&rmb="+rmb+"&gid="+gid+"&role="+role+"&type1="+type1+"&type2="+type2+"&type3="+type3+"&type4="+type4+"&type5="+type5;
		
		// initView must run before any load because it finds mWebView and installs both clients.
		initView();
		// Back from an external hand-off: clear the marker and skip the initial load this time.
		if (isFirst == 1) {
			 Editor editor = sharedPreferences.edit();
			 editor.putInt("isFirst", -1);
			 editor.commit();
		} else {
			if (flag == 4) {
				loadurl(fullUrl);
			} else if (flag == 0) {
				 // For flag 0 url itself is replaced, so the home button later returns to this
				 // endpoint too.
				 url = "http://sdkapi.gameportal.example/index.php?c=sdk&a=bund&username="+userName+"&gname="+gname+"&flag="+flag+"&rmb=100&gid=1&role=0&type1=0&type2=0&type3=0&type4=0&type5=0";
				 System.out.println(url);
				 loadurl(url);
			}
			else {
				loadurl(url);
			}
		}
		
		
	}

	private void initView() {
		mContext = this;
		mWebView = (WebView)findViewById(ResourceUtils.getId(this, "mywebview"));
		mBackBtn = (Button)findViewById(ResourceUtils.getId(this, "bt_back"));
		mGoBtn = (Button)findViewById(ResourceUtils.getId(this, "bt_goto"));
		mRefreshBtn = (Button)findViewById(ResourceUtils.getId(this, "bt_refresh"));
		mHomeBtn = (Button)findViewById(ResourceUtils.getId(this, "bt_home"));
		mCloseBtn = (Button)findViewById(ResourceUtils.getId(this, "bt_close"));
		mwebAdress = (TextView)findViewById(ResourceUtils.getId(this, "tv_web_adress"));
		 
		//加载动画
		rotaAnimation = AnimationUtils.loadAnimation(
				this,ResourceUtils.getAnimId(this, "pj_loading_anim"));
		rotaAnimation.setInterpolator(new LinearInterpolator());
			
		// Returning true stops the WebView loading on its own: links starting with http are loaded
		// here, any other scheme goes out as an Intent built from the URI.
		mWebView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("http") || url.startsWith("https")) {
					view.loadUrl(url);
				}
				else {
					Intent intent = new Intent();
					intent.setData(Uri.parse(url));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					// The marker is written before startActivity, so it is set even when no app
					// handles the link and the exception is only printed.
					sharedPreferences = mContext.getSharedPreferences("qqweb",Context.MODE_PRIVATE);
					Editor editor = sharedPreferences.edit();
					editor.putInt("isFirst", 1);
					editor.commit();

					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
					return true;
				}

		});
		
		mWebView.setWebChromeClient(new WebChromeClient());
		mWebView.getSettings().setJavaScriptEnabled(true);//启用JavaScript
		mWebView.getSettings().setSupportZoom(true);//设置是否可缩放
		mWebView.getSettings().setBuiltInZoomControls(true);//设置是否可支持缩放
		
		mWebView.getSettings().setUseWideViewPort(true);//扩大比例的缩放
		mWebView.getSettings().setLoadWithOverviewMode(true);//自适应屏幕
		mWebView.getSettings().setDefaultFontSize(18);
		mBackBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mWebView.goBack();
			}
		});
		
		mGoBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mWebView.goForward();
			}
		});
		
		mRefreshBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mWebView.reload();
			}
		});
		
		mHomeBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Home follows the same choice as onCreate: fullUrl for flag 4, otherwise url,
				// which for flag 0 already holds the alternate endpoint.
				mWebView.loadUrl(flag == 4 ? fullUrl : url);
			}
		});
		
		mCloseBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	private void loadurl(final String address){
		 mWebView.loadUrl(address);
		 mWebView.reload();
	}

	/**
	 * Nested so it can reach the activity's buttons and rotaAnimation, which initView assigns
	 * before installing this client.
	 */
	public class WebChromeClient extends android.webkit.WebChromeClient{

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Every progress report below 100 restarts the spin on the refresh button; reaching
			// 100 stops it.
			if (newProgress == 100) {
				mRefreshBtn.clearAnimation();
			}else{
				mRefreshBtn.startAnimation(rotaAnimation);//开始加载用启动动画
			}
			// Back and forward images switch to their enabled state once the WebView history
			// allows that direction.
			if (mWebView.canGoBack()) {
				mBackBtn.setBackgroundResource(ResourceUtils.getDrawableId(MyWebViewActivity.this, "back_on"));
			}
			if (mWebView.canGoForward()) {
				mGoBtn.setBackgroundResource(ResourceUtils.getDrawableId(MyWebViewActivity.this, "go_on"));
			}
			super.onProgressChanged(view,newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			// The bar labelled as the address shows the page title.
			mwebAdress.setText(title);
			super.onReceivedTitle(view, title);
		}

	};

	Animation rotaAnimation ;//刷新动画
	/**
	 * Narrows the title to 6 ems in portrait and widens it to 10 in landscape; Android calls this
	 * only when the activity declares it handles the configuration change itself.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
      if(isOrientationPort()){//竖屏
    	mwebAdress.setEms(6);
      }
      if(isOrientationLand()){//横屏
       	mwebAdress.setEms(10);
      }
	}
	
	private boolean isOrientationPort() {
		return this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}
	private boolean isOrientationLand() {
		return this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
}
