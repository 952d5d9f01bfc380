/*
 * Runs the payment chooser screen. onCreate reads nine values from the launching intent, passes
 * each through StringUtl.encode and stores them in fields. Three buttons build a payment-page URL
 * from those fields plus Config185SDK's gid and channel, open it and finish this activity. The
 * first two open it in SDK185Pay185Activity, and the third opens it through an ACTION_VIEW intent.
 * The bank button only shows a notice, and mHandler sends an HTTP GET for message code 1000 and
 * logs the reply.
 */
package com.soltalia.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.soltalia.utl.CommonUtils;
import com.soltalia.utl.Config185SDK;
import com.soltalia.utl.ResourceUtils;
import com.soltalia.utl.StringUtl;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class SDK185PayActivity extends BaseActivity {

    /**
     * Each of these nine fields holds the matching intent extra after StringUtl.encode. They are
     * set once in onCreate and spliced unchanged into every payment URL, and the roleid parameter
     * is filled from type1.
     */
    private String username;
	private String sid;
	private String rmb;
	private String role;
	private String type1;
	private String type2;
	private String type3;
	private String type4;
	private String type5;
	
    private Button payAlipayButton;
    private Button payWXButton;
    private Button pay185Button;
    private Button payBankButton;
    
    /**
     * Base page for the pay_type variants. The two buttons that use it differ only in pay_type (2
     * or 1) and in how the finished URL is opened.
     */
    private static final String wxandzhifubaourl = "https://m.gamepay.example/sdkpay1.html";
	/**
	 * Base page for the pay185 button, whose query carries the same parameters without pay_type.
	 */
	private static final String baseurl = "https://m.gamepay.example/sdkpay.html";
        
    @Override
    @SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(SDK185PayActivity.this, "sdk185_pay"));
        
        Intent intent = getIntent();
        username = StringUtl.encode(intent.getStringExtra("username"));
        sid = StringUtl.encode(intent.getStringExtra("sid"));
        rmb = StringUtl.encode(intent.getStringExtra("rmb"));
        role = StringUtl.encode(intent.getStringExtra("role"));
        type1 = StringUtl.encode(intent.getStringExtra("type1"));
        type2 = StringUtl.encode(intent.getStringExtra("type2"));
        type3 = StringUtl.encode(intent.getStringExtra("type3"));
        type4 = StringUtl.encode(intent.getStringExtra("type4"));
        type5 = StringUtl.encode(intent.getStringExtra("type5"));
		// Logging only. sid is not printed here, but it appears in the full URL logged on each
		// click.
		System.out.println("username："+username);
		System.out.println("rmb："+rmb);
		System.out.println("role："+role);
		System.out.println("type1："+type1);
		System.out.println("type2："+type2);
		System.out.println("type3："+type3);
		System.out.println("type4："+type4);
		System.out.println("type5："+type5);
        
        pay185Button = 	(Button) findViewById(ResourceUtils.getId(SDK185PayActivity.this, "sdk185_pay_185"));
        payAlipayButton = (Button) findViewById(ResourceUtils.getId(SDK185PayActivity.this, "sdk185_pay_zhifubao"));
        payWXButton = 	(Button) findViewById(ResourceUtils.getId(SDK185PayActivity.this, "sdk185_pay_weixin"));
        payBankButton = (Button) findViewById(ResourceUtils.getId(SDK185PayActivity.this, "sdk185_pay_bank"));
        
        pay185Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click that CommonUtils.isFastDoubleClick reports as too quick is dropped, so a
				// double tap cannot launch two payment screens.
				if(!CommonUtils.isFastDoubleClick()){
					String url = baseurl;
					// Values are concatenated with no further encoding and rely on the encoding
					// done in onCreate. The sid gets an underscore and the channel appended, so
					// sid "5" with channel "c1" is sent as sid=5_c1. gid and channel are read from
					// the Config185SDK singleton at click time.
					url = url 
							+ "?" + "username=" + username
							+ "&" + "gid=" + Config185SDK.getInstance().getGameId185() 
							+ "&" + "channel=" + Config185SDK.getInstance().getChannel()
							+ "&" + "sid=" + sid+"_"+Config185SDK.getInstance().getChannel()
							+ "&" + "rmb=" + rmb
							+ "&" + "role=" + role
							+ "&" + "roleid=" + type1
							+ "&" + "type2=" + type2
							+ "&" + "type3=" + type3
							+ "&" + "type4=" + type4
							+ "&" + "type5=" + type5;
					System.out.println("url:" + url);
					if("".equals(url)){
						Toast.makeText(getApplicationContext(), "url未null", Toast.LENGTH_LONG).show();
					}else{
						// The URL travels in the "url" extra. This chooser then finishes, so Back
						// from the payment page does not return here.
						Intent it = new Intent(SDK185PayActivity.this,SDK185Pay185Activity.class);
						it.putExtra("url", url);
						startActivity(it);
						finish();
					}
				}
			}
		});
        
        payAlipayButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!CommonUtils.isFastDoubleClick()){
					String url = wxandzhifubaourl;
					// Same parameters as the pay185 query, prefixed with pay_type=2 and sent to
					// the other base page.
					url = url + "?" 
							+ "pay_type=2&"
							+ "username=" + username
							+ "&" + "gid=" + Config185SDK.getInstance().getGameId185() 
							+ "&" + "channel=" + Config185SDK.getInstance().getChannel()
							+ "&" + "sid=" + sid+"_"+Config185SDK.getInstance().getChannel()
							+ "&" + "rmb=" + rmb
							+ "&" + "role=" + role
							+ "&" + "roleid=" + type1
							+ "&" + "type2=" + type2
							+ "&" + "type3=" + type3
							+ "&" + "type4=" + type4
							+ "&" + "type5=" + type5;
					System.out.println("url:" + url);
					if("".equals(url)){
						Toast.makeText(getApplicationContext(), "url未null", Toast.LENGTH_LONG).show();
					}else{
						Intent it = new Intent(SDK185PayActivity.this,SDK185Pay185Activity.class);
						it.putExtra("url", url);
						startActivity(it);
						finish();
					}
				}
			}
		});
        
        payWXButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!CommonUtils.isFastDoubleClick()){
					String url = wxandzhifubaourl;
					// pay_type=1 here; the rest of the query matches the one above.
					url = url + "?" 
							+ "pay_type=1&"
							+ "username=" + username
							+ "&" + "gid=" + Config185SDK.getInstance().getGameId185() 
							+ "&" + "channel=" + Config185SDK.getInstance().getChannel()
							+ "&" + "sid=" + sid+"_"+Config185SDK.getInstance().getChannel()
							+ "&" + "rmb=" + rmb
							+ "&" + "role=" + role
							+ "&" + "roleid=" + type1
							+ "&" + "type2=" + type2
							+ "&" + "type3=" + type3
							+ "&" + "type4=" + type4
							+ "&" + "type5=" + type5;
					System.out.println("url:" + url);
					if("".equals(url)){
						Toast.makeText(getApplicationContext(), "url未null", Toast.LENGTH_LONG).show();
					}else{
						// This URL is opened with an ACTION_VIEW intent, so whichever installed
						// app handles the link shows it instead of SDK185Pay185Activity. If no app
						// can handle it, startActivity throws ActivityNotFoundException.
						Intent intent = new Intent();        
				        intent.setAction("android.intent.action.VIEW");    
				        Uri content_url = Uri.parse(url);   
				        intent.setData(content_url);  
				        startActivity(intent);
				        finish();
					}
				}
			}
			
		});
        
        payBankButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows a not-yet-available notice and leaves the activity open.
				Toast.makeText(getApplicationContext(), "功能还未开放，敬请期待！", Toast.LENGTH_LONG).show();
			}
		});
        
    }
    
	/**
	 * Acts only on what == 1000. The message's Bundle must supply the same keys used in the query
	 * strings, and other codes are ignored.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) { 
			super.handleMessage(msg); 	
			String url="";
			switch (msg.what) { 
			case 1000:
			{
				System.out.println("weixin pay -------------------url " +wxandzhifubaourl);
				Bundle b = msg.getData();
                // The url entry is read, but the request below goes to the fixed base page and
                // carries the parameters as HTTP headers rather than a query string.
                url = b.getString("url");
                try
                {
                    HttpGet httpRequest = new HttpGet(wxandzhifubaourl);
                    httpRequest.addHeader("pay_type", b.getString("pay_type"));
                    httpRequest.addHeader("username", b.getString("username"));
                    httpRequest.addHeader("gid", b.getString("gid"));
                    httpRequest.addHeader("channel", b.getString("channel"));
                    httpRequest.addHeader("sid", b.getString("sid"));
                    httpRequest.addHeader("rmb", b.getString("rmb"));
                    httpRequest.addHeader("role", b.getString("role"));
                    httpRequest.addHeader("roleid", b.getString("roleid"));
                    httpRequest.addHeader("type2", b.getString("type2"));
                    httpRequest.addHeader("type3", b.getString("type3"));
                    httpRequest.addHeader("type4", b.getString("type4"));
                    httpRequest.addHeader("type5", b.getString("type5"));
                    
                    //取得HttpClient对象
                    HttpClient httpclient = new DefaultHttpClient();
                    //请求HttpClient，取得HttpResponse
                    HttpResponse httpResponse = httpclient.execute(httpRequest);
                    
                	// On a null response the user gets a toast and the activity closes.
                	if(httpResponse == null){
						Toast.makeText(getApplicationContext(), "服务器无响应，请联系客服！", Toast.LENGTH_LONG).show();
						finish();
						return;
					}
                    //取得返回的字符串
                    HttpEntity httpEntity = httpResponse.getEntity();   
                    InputStream is = httpEntity.getContent(); 
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));  
                    String ret = "";  
                    String line = null;  
                    // readLine strips line breaks, so the body is joined into one string. That
                    // string is only printed, never parsed or returned.
                    while((line = reader.readLine()) != null) {  
                    	ret += line;  
                    }  
                    System.out.println("weixin pay -------------------url ret = ");
                    System.out.println(ret);
                }
                catch(Exception e)
                {
                	// Any network or I/O failure is printed and swallowed; the activity stays open
                	// and the user sees nothing.
                	e.printStackTrace();
                }
				break;
			}

			default: 
				break;
			}
		}
	};

}
