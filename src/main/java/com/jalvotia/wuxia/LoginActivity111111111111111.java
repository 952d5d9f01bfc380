/*
 * Drives a game login screen that signs a player in with a typed account name and password, or
 * through QQ, WeChat or Sina Weibo via ShareSDK. Each entry point sets the shared flag field,
 * builds an MD5 signature from an id, a login-type code, gameType, chanelType and a fixed key, and
 * then starts a Thread on this activity. run() switches on flag, calls NetUtils, and posts the
 * returned string through UIHandler to handleMessage, with what equal to the same code.
 * handleMessage parses the JSON reply on the UI thread, sets Const.userId, calls ChuangYou's login
 * listener and ends the screen on success. Saved accounts live in the "main" SharedPreferences and
 * a users SQLite table, with passwords kept as MD5 hashes.
 */
package com.jalvotia.wuxia;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.tools.utils.UIHandler;
import com.soltalia.ui.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 登录页面
 *
 */
public class LoginActivity111111111111111 extends BaseActivity implements Callback,OnClickListener,Runnable,OnItemClickListener{
	/** 鉴权成功 */
	private static final int MSG_AUTH_COMPLETE = 55;
	/** 鉴权失败 */
	private static final int MSG_AUTH_ERROR = 44;
	
	/** 鉴权取消 */
	private static final int MSG_AUTH_CANCEL = 33;
	
	/**
	 * Notice codes 11 to 55 are kept apart from the codes 1 to 6 that run() posts, so one switch
	 * in handleMessage can tell SDK notices from server replies.
	 */
	private static final int MSG_LOGIN =22;
	
	/** 重复用户 */
	private static final int MSG_USERID_FOUND = 11;
	
	/**
	 * Platform account ids are sent to NetUtils.login as the account name, with an empty password
	 * and the platform's type code.
	 */
	private String wx_id;
	private String qq_id;
	private String xl_id;
	/**
	 * Each signed string is computed before its worker thread starts, and run() reads it from
	 * there.
	 */
	private String wx_signedString;
	private String qq_signedString;
	private String xl_signedString;
	private ImageView QQimage;
	private ImageView WXinimage;
	private ImageView XLangimage;
	private TextView  changepass;
	private TextView  findpass;
	
	private TextView  regist;
	
	private ImageView popDown;  //账号选择箭头
	private ImageView change;  //显示密码
	private TextView  textView1;
	private Button Lloading;  //登录按钮
	private EditText  Lname;  //账号
	private EditText  Lpass;  //密码
	private String l_name;   
	private String l_Md5pass; 
	private String l_signedString;
	private ListView listView;
	private boolean autoflag;
	private Resources mResouse;
	private int gameType;
	private int chanelType;
	private int i =3;
	/**
	 * Selects the branch run() takes: 1 typed login, 2 QQ, 3 WeChat, 4 Weibo, 6 security-question
	 * lookup. It must be set before each new Thread(this) starts, because run() reads it when it
	 * begins.
	 */
	private int flag;
	/**
	 * Holds the "logging in" dialog, which replies dismiss. It is null until the first dialog is
	 * shown, which is why most handlers test it first.
	 */
	private Dialog dialog1;
	private PopupWindow popupWindow;
	private SpinnerAdapter adapter;
	private List<Map<String, String>> list;
	private DialogDemo demo;
	/**
	 * False at start, so the first tap on change sets the hidden-password input type.
	 */
	private boolean changed  = false;
	/**
	 * The helper is opened at schema version 1. getData, insertData and the delete listener each
	 * open the database and close it after use.
	 */
	private UsersSqliteOpenHelpter mOpenHelper;

	/**
	 * Holds the last successful account under "name" and its MD5 password under "number". It is
	 * read in onCreate and written after a typed login or an account creation.
	 */
	private SharedPreferences mShared = null;
	//记住的密码(md5)，填进密码框时直接用来登录
	private String savedMd5pass;
	
	@SuppressLint("SdCardPath")
	public static final String DATA_URL = "/data/data/";//数据存放目录
    //SharePre的名称
	public static final String SHARED_MAIN =
            "main";
    /**
     * These equal the literal keys used with mShared elsewhere in this class.
     */
    public static final String KEY_NAME = "name";
    public static final String KEY_NUMBER = "number";
    /**
     * Derived file name: "main" + ".xml" gives "main.xml", the file behind the preferences opened
     * with SHARED_MAIN.
     */
    public static final String SHARED_MAIN_XML =
            SHARED_MAIN + ".xml";
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Android requires window features to be requested before setContentView, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mResouse =this.getResources();
		// Layouts and view ids are looked up by name with getIdentifier, which returns 0 when a
		// name is missing, so resource names must match these strings exactly.
		int loadingLayoutId = mResouse.getIdentifier("activity_loading","layout", getPackageName());
		setContentView(loadingLayoutId);
		// Keeps a dialog-styled activity open when the user touches outside its window.
		setFinishOnTouchOutside(false);
		// Both extras default to 1. They become part of every login signature and request.
		chanelType = this.getIntent().getIntExtra("channelType", 1);
		gameType = this.getIntent().getIntExtra("gameType", 1);
		Log.i("channel", chanelType+"------"+gameType);
		demo =new DialogDemo();
		
		QQimage= (ImageView) findViewById(mResouse.getIdentifier("QQlanding_id","id", getPackageName())); 
		WXinimage= (ImageView) findViewById(mResouse.getIdentifier("WXinLanding_id","id", getPackageName())); 
		XLangimage= (ImageView) findViewById(mResouse.getIdentifier("XLanglanding_id","id", getPackageName())); 
		popDown= (ImageView) findViewById(mResouse.getIdentifier("pop_down","id", getPackageName())); 
		change= (ImageView) findViewById(mResouse.getIdentifier("change","id", getPackageName()));  //显示密码
		Lpass= (EditText) findViewById(mResouse.getIdentifier("Lpass_id","id", getPackageName()));
		Lname= (EditText) findViewById(mResouse.getIdentifier("Lname_id","id", getPackageName()));
		Lloading= (Button) findViewById(mResouse.getIdentifier("Lloading_id","id", getPackageName()));
		changepass= (TextView) findViewById(mResouse.getIdentifier("Ltext_Changepass","id", getPackageName()));
		regist= (TextView) findViewById(mResouse.getIdentifier("regist","id", getPackageName()));
		textView1= (TextView) findViewById(mResouse.getIdentifier("textView1","id", getPackageName()));
		
		
		// Initialized here and stopped in onDestroy, so platform logins only work while this
		// activity is alive.
		ShareSDK.initSDK(LoginActivity111111111111111.this);
		demo.dialogSize(this);
		
		// Prefill happens only when both saved values are non-empty. The password field then holds
		// the MD5 hash, and savedMd5pass remembers it so loading() sends it without hashing it
		// twice.
		mShared = getSharedPreferences(SHARED_MAIN, MODE_PRIVATE);
		String fristname=mShared.getString("name", "");
		String fristpass=mShared.getString("number", "");
		if(!"".equals(fristname) && !"".equals(fristpass)){
			Lname.setText(fristname);
			Lpass.setText(fristpass);
			savedMd5pass = fristpass;
		}
		Lloading.setOnClickListener(this);
		QQimage.setOnClickListener(this);
		WXinimage.setOnClickListener(this);
		XLangimage.setOnClickListener(this);
	    changepass.setOnClickListener(this);
		popDown.setOnClickListener(this);
		change.setOnClickListener(this);
		// The selected state marks the password as hidden, and the toggle in onClick flips it.
		change.setSelected(true);
		regist.setOnClickListener(this);
         
		// The drop-down view is inflated once and reused; each opening refills its list.
		View  popupView =getLayoutInflater().inflate(mResouse.getIdentifier("spiner_layout_username","layout", getPackageName()), null);
		listView = (ListView) popupView.findViewById(mResouse.getIdentifier("listview","id", getPackageName()));
		listView.setOnItemClickListener(this);
		// The focusable flag lets the popup take focus while it is shown.
		popupWindow =new PopupWindow(popupView,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		
		mOpenHelper = new UsersSqliteOpenHelpter(this, 1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(this);
	}

	/*
	 * 微博登录
	 */
	protected void XLangLandingShare(Platform weibo){
		
		// An already authorized platform with a stored user id skips authorization and logs in at
		// once. An empty id falls through to a fresh authorization.
		if (weibo.isValid()){
			xl_id =weibo.getDb().getUserId();
			if (!TextUtils.isEmpty(xl_id)) {
				// Java concatenates left to right from the String, so id "abc" with gameType 2 and
				// chanelType 7 gives "abc427" followed by the key. The 4 is the Weibo type code
				// that run() also sends.
				String sign =xl_id+4+gameType+chanelType+"YOUR_SIGN_KEY";
				xl_signedString = Md5Utils.md5(sign);
				Thread xl_thread =new Thread(this);
				xl_thread.start();
			return ;
			}
		}
				
		// ShareSDK invokes these callbacks. onClick has already set flag to 4, so the thread
		// started in onComplete runs the Weibo branch. Errors go through UIHandler so that the
		// dialog is dismissed on the UI thread.
		weibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, LoginActivity111111111111111.this);
			}
			@Override
			public void onComplete(Platform arg0, int arg1,HashMap<String, Object> arg2) {
				
				xl_id =arg2.get("id").toString();
				String name =arg2.get("name").toString().trim();
				String description =arg2.get("description").toString().trim();
				String profile_image_url =arg2.get("profile_image_url").toString().trim();
				
				String text = "ID: " +xl_id
						+ ";\n用户名： " + name
						+ ";\n"+"描述：" + description
				        + ";\n"+"用户头像地址：" + profile_image_url;
				String sign =xl_id+4+gameType+chanelType+"YOUR_SIGN_KEY";
				xl_signedString = Md5Utils.md5(sign);
			
			
				Thread xl_thread =new Thread(LoginActivity111111111111111.this);
				xl_thread.start();
			}

			@Override
			public void onCancel(Platform arg0, int arg1) {
			}
		});
		// showUser requests the profile whose map onComplete reads; the "logging in" dialog is
		// shown only on this path, not on the already-valid one.
		weibo.showUser(null);
		weibo.authorize();
		AlertDialog.Builder altBuilder =new AlertDialog.Builder(this);
		altBuilder.setMessage("正在登陆");
		dialog1 =altBuilder.show();
	}
	
	/********************************** QQ授权登陆**********************************/	
	//QQ登录
	protected void QQLandingShare(final Platform qq){
	 	
		// Unlike the Weibo and WeChat paths, the already-valid QQ path shows the "logging in"
		// dialog before starting its thread.
		if (qq.isValid()) {
				Log.i("jiangjiang", "valid");
				qq_id =qq.getDb().getUserId();
				Log.i("jiangjiang", "qq_id");
				if (!TextUtils.isEmpty(qq_id)) {
			  // Type code 2 marks QQ in both the signature and the login request.
			  String sign =qq_id+2+gameType+chanelType+"YOUR_SIGN_KEY";
				qq_signedString = Md5Utils.md5(sign);
				AlertDialog.Builder altBuilder =new AlertDialog.Builder(this);
				altBuilder.setMessage("正在登陆");
				dialog1 =altBuilder.show();
				Thread qq_thread =new Thread(this);
				qq_thread.start();
				Log.i("jiangjiang", "start");
				return ;
			}
		}
		
		
		qq.setPlatformActionListener(new PlatformActionListener() {
		 		String QQname;
				String profile_image_url;
	 		
				@Override
				public void onError(Platform arg0, int arg1, Throwable arg2) {
		           // A failed profile request may still leave a user id from authorization in the
		           // platform's store, so that id is used to log in. Any other failed action posts
		           // MSG_AUTH_ERROR.
		           if (arg1 == Platform.ACTION_USER_INFOR) {	
			           qq_id =qq.getDb().getUserId();
			           if (!TextUtils.isEmpty(qq_id)) {
			        	  
					  String sign =qq_id+2+gameType+chanelType+"YOUR_SIGN_KEY";
						qq_signedString = Md5Utils.md5(sign);
						Thread qq_thread =new Thread(LoginActivity111111111111111.this);
						qq_thread.start();
						}
					}else{
						UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, LoginActivity111111111111111.this);
					}
		           	arg2.printStackTrace();
				}
				@Override
				public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
					 QQname =arg2.get("nickname").toString().trim();
					 profile_image_url =arg2.get("figureurl").toString().trim();
					
					  // The id is trimmed here before it is signed and sent.
					  qq_id =arg2.get("id").toString().trim();
					
					String text = "id是多少"+qq_id
					        + "用户名： " + QQname
							+ ";\n"+"用户头像地址：" + profile_image_url;
			 
					String sign =qq_id+2+gameType+chanelType+"YOUR_SIGN_KEY";
					qq_signedString = Md5Utils.md5(sign);
				
					Thread qq_thread =new Thread(LoginActivity111111111111111.this);
					qq_thread.start();
				}

				// Only a cancelled profile request is reported; other cancelled actions are
				// ignored.
				@Override
				public void onCancel(Platform arg0, int arg1) {
					// 取消
					if (arg1 == Platform.ACTION_USER_INFOR) {
						// 授权取消通知
						UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, LoginActivity111111111111111.this);
					}
				}
			});
			qq.showUser(null);
			qq.authorize();
			AlertDialog.Builder altBuilder =new AlertDialog.Builder(this);
			altBuilder.setMessage("正在登陆");
			dialog1 =altBuilder.show();
	}
	/* 微信授权 */
	protected void WXinLandingShare(Platform plat){
		
		// Same pattern as the Weibo and QQ paths, using type code 3 for WeChat.
		if (plat.isValid()){ 
			wx_id =plat.getDb().getUserId();
			if (!TextUtils.isEmpty(wx_id)) {
				String sign =wx_id+3+gameType+chanelType+"YOUR_SIGN_KEY";
				wx_signedString = Md5Utils.md5(sign);
				Thread wx_thread =new Thread(this);
				wx_thread.start();
			return ;
			}
		}
		
	
		plat.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				// 出错
				if (arg1 == Platform.ACTION_USER_INFOR) {
					// 授权失败通知
					UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, LoginActivity111111111111111.this);
				}
				arg2.printStackTrace();
			}
			@Override
			public void onComplete(Platform arg0, int arg1,HashMap<String, Object> arg2) {
				
				// The unionid entry of the profile map serves as the WeChat account id.
				wx_id =arg2.get("unionid").toString();
				String WXINname =arg2.get("nickname").toString().trim();
				String profile_image_url =arg2.get("headimgurl").toString().trim();
				String text = "ID: " +wx_id
						+ ";\n用户名： " + WXINname
						+ ";\n"+"用户头像地址：" + profile_image_url;
				
				String sign =wx_id+3+gameType+chanelType+"YOUR_SIGN_KEY";
				wx_signedString = Md5Utils.md5(sign);
			
			
				Thread wx_thread =new Thread(LoginActivity111111111111111.this);
				wx_thread.start();
			}

			@Override
			public void onCancel(Platform arg0, int arg1) {
		// 取消
		if (arg1 == Platform.ACTION_USER_INFOR) {
		// 授权取消通知
			UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, LoginActivity111111111111111.this);
		}
				
	    	}
		});

		plat.SSOSetting(false);
		plat.showUser(null);
		plat.authorize();//单独授权 
		
		
		AlertDialog.Builder altBuilder =new AlertDialog.Builder(this);
		altBuilder.setMessage("正在登陆");
		dialog1 =altBuilder.show();
		
	}
	
	/**
	 * Runs on the UI thread for every Message posted through UIHandler, and always returns false.
	 */
	@Override
	public boolean handleMessage(Message arg0) {
		Log.i("jiangjiang", "arg0="+arg0.what);
		switch (arg0.what) {
		
		case 1:{
		
			try {
				// Case 1 replies carry "userid" and "desc". Login counts as successful only when
				// userid is non-empty and not "0".
				dialog1.dismiss();
					String obj =arg0.obj.toString();
					JSONObject jsonObject =new JSONObject(obj);
					
					String userid =jsonObject.getString("userid");
					String desc= jsonObject.getString("desc");
					if (userid != null&& !userid.equals("") && !userid.equals("0")) {
						String name1 =Lname.getText().toString().trim();
						// Saves l_Md5pass, the hash that was actually sent, so the next launch can
						// prefill it and resend it unchanged.
						String number =l_Md5pass;
					    Const.userId=userid;
					    Const.userName =name1;
					    
						SharedPreferences.Editor editor=mShared.edit();
						editor.putString("name", name1);
						editor.putString("number", number);
						editor.commit();
						
						// insertData updates the stored password when the name already exists, and
						// inserts a new row otherwise.
						insertData(name1, number);
						
					    ChuangYou.getInstance().onLoginListener.onFinish(Const.userId+"");	  
					    MobclickAgent.onEvent(this,"userCount");
					    closeActivity();
					 }
					// The server's desc text is shown after both success and failure.
					Toast toast =Toast.makeText(this, desc, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 150);
					toast.show();  
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		   }
		case 2:{
			Log.i("jiangjiang", "2222");
        	try {
        		Log.i("jiangjiang", "complete");
				if (dialog1 !=null) {
				dialog1.dismiss();
				}
				JSONObject jsonObject =new JSONObject(arg0.obj.toString());
			
				String userid =jsonObject.getString("userid");
				// Cases 2 to 4 differ only in the analytics event name. Each accepts any userid
				// except "0".
				if (userid != null && !userid.equals("0")) {
					Const.userId =userid;
					Toast.makeText(this,"登录成功", Toast.LENGTH_SHORT).show();
					ChuangYou.getInstance().onLoginListener.onFinish(Const.userId+"");
					MobclickAgent.onEvent(this,"qqCount");
					finish();
					   
				}else{
					Toast.makeText(this,"登陆失败", Toast.LENGTH_SHORT).show();
				}
					
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	break;
		  }
		case 3:{
        	try {
        		if (dialog1 !=null) {
				dialog1.dismiss();
				}
				JSONObject jsonObject =new JSONObject(arg0.obj.toString());
				String userid =jsonObject.getString("userid");
				if (userid != null && !userid.equals("0")) {
					Const.userId =userid;
					Toast.makeText(this, "登陆成功", Toast.LENGTH_SHORT).show();
					
					ChuangYou.getInstance().onLoginListener.onFinish(Const.userId+"");
					MobclickAgent.onEvent(this,"wxCount");
					finish();
					   
				}else{
					Toast.makeText(this,"登陆失败", Toast.LENGTH_SHORT).show();
				}
			
			}catch (JSONException e) {
				e.printStackTrace();
			}
        	break;
		}
		case 4:
			try {
				if (dialog1 !=null) {
				dialog1.dismiss();
				}
				JSONObject jsonObject =new JSONObject(arg0.obj.toString());
				String userid =jsonObject.getString("userid");
				if (userid != null && !userid.equals("0")) {
					Const.userId =userid;
					Toast.makeText(this,"登陆成功", Toast.LENGTH_SHORT).show();
					
					ChuangYou.getInstance().onLoginListener.onFinish(Const.userId+"");
					MobclickAgent.onEvent(this,"wbCount");
					finish();
					   
				}else{
					Toast.makeText(this,"登陆失败", Toast.LENGTH_SHORT).show();
				}
				
				}catch (JSONException e) {
				e.printStackTrace();
				}
        	break;
		case 5:{
			// This reply carries a Bundle rather than a JSON string. The field gets the plain
			// password, and savedMd5pass is left alone, so loading() hashes it to match the hash
			// run() stores.
			Bundle bundle =(Bundle) arg0.obj;
			String name =bundle.getString("name");
			String pass =bundle.getString("pass");
			Toast toast = Toast.makeText(this, "游戏自动为您分配了账号--" + name, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 150);
			toast.show();
			Lname.setText(name);
			Lpass.setText(pass);
						
			break;
		     } 
		case 6:{
			// If the JSON cannot be parsed, question stays empty and no screen opens.
			String question="";
			try {
				JSONObject object = new JSONObject(arg0.obj.toString());
				
				question =object.getString("problem");
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if(question != null && !"".equals(question)){
			Intent intent = new Intent(this,ChangePassActivity2.class);
			intent.putExtra("name", Lname.getText().toString().trim());
			intent.putExtra("question", question);
			startActivity(intent);
			
			}
			break;
		     }
		
		case MSG_USERID_FOUND:
			Toast.makeText(this,R.string.userid_found, Toast.LENGTH_SHORT).show();
			break;
		case MSG_LOGIN:{
			// The message object is formatted into the string resource as its argument.
			String text =getString(R.string.alipay_client_inavailable, arg0.obj);

			Toast.makeText(this, text, Toast.LENGTH_SHORT).show();

			break;
		   }
		case MSG_AUTH_CANCEL: {
			// 取消
			if (dialog1 !=null) {
			dialog1.dismiss();
			}
			Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
		}
			break;
		case MSG_AUTH_ERROR: {
			// 失败
			if (dialog1 !=null) {
			dialog1.dismiss();
			}
			Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
		}
			break;
		// A completed authorization only shows a toast; the dialog is dismissed later by the login
		// reply.
		case MSG_AUTH_COMPLETE: {
			// 成功
			Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
		}
		break;
	
		}
		return false;
	}

	
	@Override
	public void onClick(View v) {
		
		// Ids are resolved by name on each click. The local regist shadows the field of the same
		// name.
		int Lloading_id = mResouse.getIdentifier("Lloading_id","id", getPackageName());
		int XLanglanding_id = mResouse.getIdentifier("XLanglanding_id","id", getPackageName());
		int WXinLanding_id= mResouse.getIdentifier("WXinLanding_id","id", getPackageName());
		int QQlanding_id= mResouse.getIdentifier("QQlanding_id","id", getPackageName());
		int Ltext_Changepass = mResouse.getIdentifier("Ltext_Changepass","id", getPackageName());
		int pop_down= mResouse.getIdentifier("pop_down","id", getPackageName());
		int changeid = mResouse.getIdentifier("change","id", getPackageName());
		int regist = mResouse.getIdentifier("regist","id", getPackageName());
		
		int clickButton =v.getId();
		if (clickButton ==Lloading_id) {
			autoflag =true;
			loading();
			
		}else if (clickButton ==XLanglanding_id) {
			
		   // flag is set before the platform method runs, because that method may start the worker
		   // thread at once.
		   flag =4;
		   XLangLandingShare(new SinaWeibo(this));
			
		}else if (clickButton ==WXinLanding_id) {
			flag =3;
			WXinLandingShare(new Wechat(this));
			
		}else if (clickButton == QQlanding_id) {
			flag =2;
			QQLandingShare(new QQ(this));
			
		}else if (clickButton == Ltext_Changepass) {
			
			String nameString = Lname.getText().toString().trim();
			if(nameString != null && !nameString.equals("")){
				// A trimmed name shorter than 4 characters is refused before the change-password
				// screen opens.
				if(nameString.length()<4){
					Toast.makeText(this, 
							"账号长度不符合要求", Toast.LENGTH_LONG).show();
					}else{
		        Intent intent =new Intent(this,ChangePassActivity.class);
		        intent.putExtra("name", Lname.getText().toString().trim());
				startActivity(intent);
				}
			}else{
				Toast.makeText(this, 
								"请输入账号", Toast.LENGTH_LONG).show();
			}
			
		}else if (clickButton ==pop_down){
			if (popupWindow.isShowing()){
				popupWindow.dismiss();
			}else {
	            WindowManager wm =(WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
				// The popup takes 65% of the display width, for example 702 px on a 1080 px
				// display. It drops below textView1 with a 47 px horizontal offset.
				int width =wm.getDefaultDisplay().getWidth();
				int height =wm.getDefaultDisplay().getHeight();
				popupWindow.setWidth((int)(width*0.65));
				popupWindow.showAsDropDown(textView1, 47, 0);
				// The saved-account list is reloaded each time the popup opens, and a fresh
				// adapter with the delete listener is bound to it.
				getData();

				adapter = new SpinnerAdapter(list, LoginActivity111111111111111.this, listener);
				listView.setAdapter(adapter);
			}
		
		}else if (changeid == clickButton){ //密码显示
			// Each tap swaps the visible-password and password variations and keeps the selected
			// state in step with the hidden state.
			if(changed){
				
				Lpass.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				v.setSelected(false);
				changed = false;
			}else{
				
				Lpass.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
				changed = true;
				v.setSelected(true);
			}
			
		}else if (clickButton ==regist){
			// Flag 6 makes run() fetch the security question for the typed name, and case 6 of
			// handleMessage opens the next screen with it.
			flag =6;
			if(NetUtils.isNetworkConnected(getApplicationContext())){
				  new Thread(this).start();
			}else{
				Toast.makeText(getApplicationContext() ,"请检查当前网络连接", Toast.LENGTH_SHORT).show();
			}
			} 
	}
	
/**
 * Sets flag 1, builds the signature, validates the input and then starts the worker. Invalid input
 * only shows a toast and starts nothing.
 */
private void loading() {
	 flag =1;
	 l_name =Lname.getText().toString().trim();
	 String pass = Lpass.getText().toString().trim();
	 // If the field still holds a saved hash, hashing it again would send a hash of a hash, so the
	 // saved value is sent as it is. Typed text is always hashed.
	 l_Md5pass= pass.equals(savedMd5pass) ? pass : Md5Utils.md5(pass);
	 // For example, name "bob" gives "bob" + hash + "1" + gameType + chanelType + key, all joined
	 // as text.
	 String sign =l_name+l_Md5pass+1+gameType+chanelType+"YOUR_SIGN_KEY";
	 l_signedString = Md5Utils.md5(sign);
	
	// Checks run in order: name empty, name under 4 characters, password empty, password under 6
	// characters. The first that fails shows its toast.
	if(l_name.equals("") || l_name==null){
		Toast.makeText(this, 
				"账号不能为空", Toast.LENGTH_LONG).show();
		
		}else if(l_name.length()<4 && l_name.length() !=0){
		Toast.makeText(this, 
		"账号长度不符合要求", Toast.LENGTH_LONG).show();
		
	}else if(pass.equals("") || pass==null){
		Toast.makeText(this, 
		"密码不能为空", Toast.LENGTH_LONG).show();
		
	}else if(Lpass.length()<6 && Lpass.length() !=0){
		Toast.makeText(this, 
		"密码长度不符合要求", Toast.LENGTH_LONG).show();
	}else{
		
	 // The dialog is shown before the thread starts, so a case 1 reply always has a dialog to
	 // dismiss.
	 if(NetUtils.isNetworkConnected(getApplicationContext())){
		 AlertDialog.Builder altBuilder =new AlertDialog.Builder(this);
			altBuilder.setMessage("正在登陆");
			dialog1 =altBuilder.show();
		 Thread l_thread =new Thread(this);
		 l_thread.start();	
	 }else{
		 Toast.makeText(getApplicationContext() ,"请检查当前网络连接", Toast.LENGTH_SHORT).show();
	     }
       }
       
}

	/**
	 * Rebuilds list from the users table, walking the rows backward and keeping at most 5. For
	 * example, rows r0 to r6 give r6, r5, r4, r3, r2.
	 */
	private void getData() {
		
		list = new ArrayList<Map<String,String>>();
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		String sql = "select * from users";
		Cursor cursor = db.rawQuery(sql, null);
		String name,pass;
		List<Map<String,String>> list2 = new ArrayList<Map<String,String>>();
		while(cursor.moveToNext()){
			name = cursor.getString(cursor.getColumnIndex("name"));
			pass = cursor.getString(cursor.getColumnIndex("pass"));
			
			Map<String,String> map = new HashMap<String, String>();
			map.put("name", name);
			map.put("pass", pass);
			list2.add(map);
		}
		cursor.close();
		
		if(list2 != null){
			// 最近保存的账号在前，最多5个
			for(int i=list2.size()-1;i>=0 ;i--){
				if(list.size()<5){
				list.add(list2.get(i));
				}else{
					break;
				}
				
			}
			
		}
			
		db.close();
	}
	
/**
 * Scans every stored name for an exact match, then either updates that row's password or inserts a
 * new row, so each name is stored once.
 */
private void insertData(String name,String pass) {

	SQLiteDatabase db = mOpenHelper.getWritableDatabase();
	String sql = "select * from users";
	Cursor cursor = db.rawQuery(sql, null);
	String name1 = null;
	boolean flag = false;
	while(cursor.moveToNext()){
		name1 = cursor.getString(cursor.getColumnIndex("name"));
		if(name1.equals(name)){
			flag = true;
			break;
		}
	}
	
	cursor.close();
	if(!flag){
	// Values are given in column order, so this relies on the users table having name then pass as
	// its only two columns.
	String sql1 = "insert into users values(?,?)";
	db.execSQL(sql1, new Object[]{name, pass});
	
	}else{
	db.execSQL("update users set pass=? where name=?", new Object[]{pass, name});
	}
	db.close();
}

	/**
	 * Runs on the worker thread started with this activity as its Runnable. It makes the blocking
	 * NetUtils call for the current flag and posts the result back with the same what code.
	 */
	@Override
	public void run() {
     switch (flag) {
		
		case 1:{//手动登录
			 // Type code 1 marks a typed-account login.
			 String resultString1 =NetUtils.login(l_name, l_Md5pass, 
			                                        1, gameType, chanelType, 
			                                      l_signedString);
			Message message = Message.obtain();
			message.obj = resultString1;
			message.what = 1;
			UIHandler.sendMessage(message, this);
			break;
			}
			
		case 2:{ // qq登录
			// Platform logins send the platform id as the name, an empty password, and that
			// platform's type code.
			String resultString1 =NetUtils.login(qq_id, "", 2, 
					                   gameType, chanelType, qq_signedString);
			Message message = Message.obtain();
			message.obj = resultString1;
			message.what = 2;
			UIHandler.sendMessage(message, this);
			Log.i("jiangjiang", "message=" + resultString1);
			break;
		 }
			
		case 3:{// 微信登录
			String resultString1 =NetUtils.login(wx_id, "", 3, 
					             gameType, chanelType, wx_signedString);
			Message message = Message.obtain();
			message.obj = resultString1;
			message.what = 3;
			UIHandler.sendMessage(message, this);
			break;
		}// 微博登录
		case 4:{
			String resultString1 =NetUtils.login(xl_id, "", 4, 
					                gameType, chanelType, xl_signedString);
			Message message = Message.obtain();
			message.obj = resultString1;
			message.what = 4;
			UIHandler.sendMessage(message, this);
			break;
		 }// 自动创建账号
		case 5:{
			// Account creation signs the fixed key alone and asks NetUtils for a new username and
			// password.
			String sign ="YOUR_SIGN_KEY";
			xl_signedString = Md5Utils.md5(sign);
			String result = NetUtils.userCreate(xl_signedString);
			Log.i("jiangjiang", result);
			try {
				JSONObject json = new JSONObject(result);
				String name = json.get("username").toString();
				String pass = json.get("password").toString();
				Log.i("jiangjiang", "name" + name);
				Message message = Message.obtain();
				Bundle bundle =new Bundle();
				bundle.putString("name", name);
				bundle.putString("pass", pass);
				message.obj = bundle;
				message.what = 5;
				UIHandler.sendMessage(message, this);
	
				// Preferences and the users table receive the MD5 of the new password, while the
				// UI receives the plain password.
				String md5pass = Md5Utils.md5(pass);
				SharedPreferences.Editor editor=mShared.edit();
				editor.putString("name", name);
				editor.putString("number", md5pass);
				editor.commit();
			    
				insertData(name, md5pass);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case 6:{//找回密码(获取密保问题)
			String name =Lname.getText().toString().trim();
			 // This signature joins the typed name with the key and nothing else.
			 String sign =name+"YOUR_SIGN_KEY";
			xl_signedString = Md5Utils.md5(sign);
			String problem = NetUtils.getQuestion(name, xl_signedString);
			
			Message message = Message.obtain();
			message.obj = problem;
			message.what = 6;
			UIHandler.sendMessage(message, this);
			break;
		}
		}
     
	}
	
	/**
	 * Called from the spinner rows with an index into list. It deletes that name from the users
	 * table, then removes the row and refreshes the adapter, so list and the table stay in step.
	 */
	private UserListener listener = new UserListener() {
		

		@Override
		public void send(int position) {
			
			SQLiteDatabase db = mOpenHelper.getWritableDatabase();
			String name = list.get(position).get("name");
			String sql = "delete from users where name=?";
			db.execSQL(sql, new Object[]{name});
			db.close();
			list.remove(position);
			adapter.notifyDataSetChanged();
			Log.i("jiangjiang", "---"+position);
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Fills both fields from the chosen saved row and records its stored hash in savedMd5pass,
		// so loading() sends that hash unchanged.
		Lname.setText(list.get(position).get("name"));
		Lpass.setText(list.get(position).get("pass"));
		savedMd5pass = list.get(position).get("pass");
		popupWindow.dismiss();
	}

	
}
