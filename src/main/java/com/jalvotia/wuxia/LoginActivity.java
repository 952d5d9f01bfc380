/*
 * Runs the login screen, which offers account and password login, QQ, WeChat and Sina Weibo login
 * through ShareSDK, guest account creation, and a security-question lookup for password recovery.
 * Each action sets the shared flag field and then starts a worker thread whose run() calls
 * NetUtils. run() posts the server reply back to handleMessage, and the message what code always
 * equals the flag that started the request. Credentials from a successful account login are kept
 * in the "main" preferences and in a local users table. That table feeds a dropdown of up to five
 * recent accounts.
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
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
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
 * The activity is both the worker Runnable and the Handler.Callback, so the request fields below
 * are written on the UI thread before a thread starts and are read by run() on that thread.
 */
public class LoginActivity extends BaseActivity
		implements Handler.Callback, View.OnClickListener, Runnable, AdapterView.OnItemClickListener {
	private ImageView QQimage;
	private ImageView WXinimage;
	private ImageView XLangimage;
	private ImageView popDown;
	private ImageView textView1;
	private ImageView change;
	private DialogDemo demo;
	private EditText Lpass;
	private EditText Lname;
	private TextView changepass;
	private Button Lloading;
	private Button Lregister;
	private TextView findpass;
	private TextView autoLogin;
	private boolean autoflag;
	private Dialog dialog1;
	private SharedPreferences mShared = null;
	private TextView regist;
	private String l_name;
	private String l_Md5pass;
	/** 记住的密码(md5)，填进密码框时直接用来登录 */
	private String savedMd5pass;
	/**
	 * Read from the launching intent with a default of 1, and built into every login signature
	 * string.
	 */
	private int gameType;
	private String xl_id;
	private String xl_signedString;
	private String wx_id;
	private String wx_signedString;
	private String l_signedString;
	private String qq_id;
	private String qq_signedString;
	private int chanelType;
	/** 登陆 */
	private static final int MSG_LOGIN = 22;
	/** 授权取消 */
	private static final int MSG_AUTH_CANCEL = 33;
	/** 授权错误 */
	private static final int MSG_AUTH_ERROR = 44;
	/** 授权完成 */
	private static final int MSG_AUTH_COMPLETE = 55;
	/** 微信QQ授权完成登陆 */
	private static final int MSG_USERID_FOUND = 11;
	@SuppressLint("SdCardPath")
	public static final String DATA_URL = "/data/data/";
	/**
	 * Chooses which way the next eye-icon click goes: when true, the click switches the password
	 * to visible text and clears it.
	 */
	private boolean changed = false;
	private ListView listView;
	private PopupWindow popupWindow;
	private SpinnerAdapter adapter;
	/**
	 * Rebuilt by getData each time the dropdown opens; positions from the adapter, item clicks and
	 * the delete listener all index into this list.
	 */
	private List<Map<String, String>> list;
	private UsersSqliteOpenHelpter mOpenHelper;
	// 键值
	public static final String KEY_NAME = "name";
	public static final String KEY_NUMBER = "number";
	private int i = 3;
	public static final String SHARED_MAIN = "main";
	public static final String SHARED_MAIN_XML = SHARED_MAIN + ".xml";
	private Resources mResouse;
	/**
	 * Called by SpinnerAdapter with a row position. It deletes that account by name from the users
	 * table, then drops the same index from list so adapter positions stay in step with the data.
	 */
	private UserListener listener = new UserListener() {
		@Override
		public void send(int position) {
			SQLiteDatabase db = mOpenHelper.getWritableDatabase();
			String name = list.get(position).get("name");
			String sql = "delete from users where name=?";
			db.execSQL(sql, new Object[] { name });
			db.close();
			// 更新list、通知数据集
			list.remove(position);
			adapter.notifyDataSetChanged();
			Log.i("jiangjiang", "---" + position);
		}
	};
	/**
	 * Selects the request in run(): 1 account, 2 QQ, 3 WeChat, 4 Weibo, 5 guest creation, 6
	 * security question. It must be set before new Thread(this).start().
	 */
	private int flag;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mResouse = this.getResources();
		// Layouts and ids are looked up by name at runtime, so the names must exist in the host
		// package's resources or getIdentifier returns 0.
		final int activity_landing = mResouse.getIdentifier("activity_loading", "layout", getPackageName());
		setContentView(activity_landing);
		setFinishOnTouchOutside(false);
		// Both extras default to 1 when absent, and both are forwarded to RegisterActivity.
		chanelType = getIntent().getIntExtra("channelType", 1);
		gameType = getIntent().getIntExtra("gameType", 1);
		Log.i("channel", chanelType + "------" + gameType);
		demo = new DialogDemo();
		QQimage = (ImageView) findViewById(
				mResouse.getIdentifier("QQlanding_id", "id", getPackageName()));
		WXinimage = (ImageView) findViewById(
				mResouse.getIdentifier("WXinLanding_id", "id", getPackageName()));
		XLangimage = (ImageView) findViewById(
				mResouse.getIdentifier("XLanglanding_id", "id", getPackageName()));
		popDown = (ImageView) findViewById(
				mResouse.getIdentifier("pop_down", "id", getPackageName()));
		change = (ImageView) findViewById(
				mResouse.getIdentifier("change", "id", getPackageName()));
		Lpass = (EditText) findViewById(
				mResouse.getIdentifier("Lpass_id", "id", getPackageName()));
		Lname = (EditText) findViewById(
				mResouse.getIdentifier("Lname_id", "id", getPackageName()));
		Lloading = (Button) findViewById(
				mResouse.getIdentifier("Lloading_id", "id", getPackageName()));
		changepass = (TextView) findViewById(
				mResouse.getIdentifier("Ltext_Changepass", "id", getPackageName()));
		regist = (TextView) findViewById(
				mResouse.getIdentifier("regist", "id", getPackageName()));
		findpass = (TextView) findViewById(mResouse.getIdentifier("Ltext_Findpass", "id", getPackageName()));
		autoLogin = (TextView) findViewById(mResouse.getIdentifier("autologin", "id", getPackageName()));
		textView1 = (ImageView) findViewById(mResouse.getIdentifier("textView1", "id", getPackageName()));
		// ShareSDK is initialised here and stopped in onDestroy, and each platform object is
		// created on click after this point.
		ShareSDK.initSDK(this);
		demo.dialogSize(this);
		// 取得SharedPreferences对象
		mShared = getSharedPreferences(SHARED_MAIN, MODE_PRIVATE);
		// KEY_NUMBER holds the hashed password, not the typed one, so the field is prefilled with
		// the hash.
		String fristname = mShared.getString(KEY_NAME, "");
		String fristpass = mShared.getString(KEY_NUMBER, "");
		// 判断mShared是否存有账号密码，有显示
		if (!"".equals(fristname) && !"".equals(fristpass)) {
			Lname.setText(fristname);
			Lpass.setText(fristpass);
			// Recording the hash lets loading() tell a prefilled hash from a newly typed password
			// and avoid hashing it a second time.
			savedMd5pass = fristpass;
		}
		Lloading.setOnClickListener(this);
		QQimage.setOnClickListener(this);
		WXinimage.setOnClickListener(this);
		XLangimage.setOnClickListener(this);
		changepass.setOnClickListener(this);
		popDown.setOnClickListener(this);
		change.setOnClickListener(this);
		change.setSelected(true);
		regist.setOnClickListener(this);
		findpass.setOnClickListener(this);
		autoLogin.setOnClickListener(this);

		// 初始化popupwindow 初始化与下拉列表相关的属性
		View popupView = getLayoutInflater().inflate(mResouse.getIdentifier("spiner_layout_username", "layout", getPackageName()), null);
		listView = (ListView) popupView
				.findViewById(mResouse.getIdentifier("listview", "id", getPackageName()));
		listView.setOnItemClickListener(this);
		// The focusable flag (true) lets a touch outside dismiss the dropdown, together with the
		// background set on the next line.
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 设置空背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// The helper is built with version 1 and opened on demand by getData, insertData and the
		// delete listener, each of which closes the database afterwards.
		mOpenHelper = new UsersSqliteOpenHelpter(LoginActivity.this, 1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(this);
	}

	// 新浪微博登陆
	protected void XLangLandingShare(Platform weibo) {
		// 授权有效时直接登陆
		if (weibo.isValid()) {
			// A still-valid authorisation skips the browser or app round trip and logs in at once
			// with the stored user id.
			xl_id = weibo.getDb().getUserId();
			if (!TextUtils.isEmpty(xl_id)) {
				// String concatenation runs left to right from a String, so id "abc" with gameType
				// 1 and chanelType 1 gives "abc411" plus the key; 4 is the Weibo login type that
				// run() also sends.
				String sign = (xl_id + 4 + gameType + chanelType + "SIGN_KEY_PLACEHOLDER");
				xl_signedString = Md5Utils.md5(sign);
				Thread xl_thread = new Thread(this);
				xl_thread.start();
				return;
			}
		}
		// 设置授权回调
		weibo.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				// Callbacks can arrive off the UI thread, so errors go through UIHandler to
				// handleMessage, which dismisses the dialog and shows a toast.
				UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, LoginActivity.this);
			}

			@Override
			public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
				// The id from the user-info map replaces any earlier value, and run() reads it
				// when flag is 4.
				xl_id = arg2.get("id").toString();// 微博ID
				String name = arg2.get("name").toString().trim();
				String description = arg2.get("description").toString().trim();
				String profile_image_url = arg2.get("profile_image_url").toString().trim();
				String s = "ID: " + xl_id + ";\n" + "用户名： " + name + ";\n" + "描述：" + description + ";\n" + "用户头像地址："
						+ profile_image_url;
				String sign = (xl_id + 4 + gameType + chanelType + "SIGN_KEY_PLACEHOLDER");
				xl_signedString = Md5Utils.md5(sign);
				Thread xl_thread = new Thread(LoginActivity.this);
				xl_thread.start();
			}

			@Override
			public void onCancel(Platform arg0, int arg1) {}
		});
		// The dialog opened here is dismissed later by handleMessage, on a login reply or on an
		// auth error.
		weibo.showUser(null); // 授权并获取用户信息
		weibo.authorize();// 单独授权
		AlertDialog.Builder altBuilder = new AlertDialog.Builder(this);
		altBuilder.setMessage("正在登陆");
		dialog1 = altBuilder.show();
	}

	// QQ登陆
	protected void QQLandingShare(Platform qq) {
		if (qq.isValid()) {
			Log.i("jiangjiang", "valid");
			// QQ uses login type 2 in the signature, and this branch opens the progress dialog
			// itself before the thread starts.
			qq_id = qq.getDb().getUserId();
			Log.i("jiangjiang", "qq_id");
			if (!TextUtils.isEmpty(qq_id)) {
				String sign = (qq_id + 2 + gameType + chanelType + "SIGN_KEY_PLACEHOLDER");
				qq_signedString = Md5Utils.md5(sign);
				AlertDialog.Builder altBuilder = new AlertDialog.Builder(LoginActivity.this);
				altBuilder.setMessage("正在登陆");
				dialog1 = altBuilder.show();
				Thread qq_thread = new Thread(this);
				qq_thread.start();
				Log.i("jiangjiang", "start");
				return;
			}
		}
		// 设置监听
		qq.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				// 8: 获取用户信息
				if (arg1 == Platform.ACTION_USER_INFOR) {
					// An error while fetching user info still logs in when the platform db already
					// holds a user id; any other action error reports an auth failure.
					qq_id = qq.getDb().getUserId();
					if (!TextUtils.isEmpty(qq_id)) {
						String sign = (qq_id + 2 + gameType + chanelType + "SIGN_KEY_PLACEHOLDER");
						qq_signedString = Md5Utils.md5(sign);
						Thread qq_thread = new Thread(LoginActivity.this);
						qq_thread.start();

					}
				} else {
					UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, LoginActivity.this);
				}
				arg2.printStackTrace();
			}

			@Override
			public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
				String QQname = arg2.get("nickname").toString().trim();
				String profile_image_url = arg2.get("figureurl").toString().trim();
				qq_id = arg2.get("id").toString().trim();
				String s = "id是多少" + qq_id + "用户名： " + QQname + ";\n" + "用户头像地址：" + profile_image_url;
				String sign = (qq_id + 2 + gameType + chanelType + "SIGN_KEY_PLACEHOLDER");
				qq_signedString = Md5Utils.md5(sign);
				Thread qq_thread = new Thread(LoginActivity.this);
				qq_thread.start();
			}

			@Override
			public void onCancel(Platform arg0, int arg1) {
				// Only a cancel during the user-info action is reported; a cancel on any other
				// action leaves the dialog open.
				if (arg1 == Platform.ACTION_USER_INFOR) {
					UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, LoginActivity.this);
				}
			}
		});
		qq.showUser(null); // 授权并获取用户信息
		qq.authorize();// 单独授权
		AlertDialog.Builder altBuilder = new AlertDialog.Builder(this);
		altBuilder.setMessage("正在登陆");
		dialog1 = altBuilder.show();
	}

	// 微信登陆
	protected void WXinLandingShare(Platform plat) {
		// 当前用户的授权信息有效
		if (plat.isValid()) {
			wx_id = plat.getDb().getUserId();
			if (!TextUtils.isEmpty(wx_id)) {
				String sign = (wx_id + 3 + gameType + chanelType + "SIGN_KEY_PLACEHOLDER");
				wx_signedString = Md5Utils.md5(sign);
				Thread wx_thread = new Thread(this);
				wx_thread.start();
				return;
			}
		}
		// 设置授权回调
		plat.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				// 8: 获取用户信息
				if (arg1 == Platform.ACTION_USER_INFOR) {
					UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, LoginActivity.this);
				}
				arg2.printStackTrace();
			}

			@Override
			public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
				// WeChat logins are keyed on unionid rather than the id field, and signed with
				// login type 3.
				wx_id = arg2.get("unionid").toString();
				String WXINname = arg2.get("nickname").toString().trim();
				String profile_image_url = arg2.get("headimgurl").toString().trim();
				String s = "ID: " + wx_id + ";\n" + "用户名： " + WXINname + ";\n" + "用户头像地址：" + profile_image_url;
				String sign = (wx_id + 3 + gameType + chanelType + "SIGN_KEY_PLACEHOLDER");
				wx_signedString = Md5Utils.md5(sign);
				Thread wx_thread = new Thread(LoginActivity.this);
				wx_thread.start();
			}

			@Override
			public void onCancel(Platform arg0, int arg1) {
				// 取消授权
				if (arg1 == Platform.ACTION_USER_INFOR) {
					UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, LoginActivity.this);
				}
			}
		});
		plat.SSOSetting(false);
		plat.showUser(null); // 授权并获取用户信息
		plat.authorize();// 单独授权
		AlertDialog.Builder altBuilder = new AlertDialog.Builder(this);
		altBuilder.setMessage("正在登陆");
		dialog1 = altBuilder.show();
	}

	/**
	 * Receives UIHandler messages: the MSG_* codes from the platform callbacks and codes 1 to 6
	 * from run(). It returns false whichever case runs.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		Log.i("jiangjiang", "arg0=" + msg.what);
		JSONObject jsonObject = null;
		switch (msg.what) {
		case MSG_AUTH_CANCEL: {
			// 取消授权
			if (dialog1 != null) {
				dialog1.dismiss();
			}
			Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
		}
			break;
		case MSG_AUTH_ERROR: {
			// 授权失败
			if (dialog1 != null) {
				dialog1.dismiss();
			}
			Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
		}
			break;

		case MSG_AUTH_COMPLETE: {
			// 授权完成
			Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
		}
			break;
		case MSG_USERID_FOUND: {
			// 微信QQ信息
			Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
		}
			break;
		case MSG_LOGIN: {
			String text = getString(R.string.logining, msg.obj);
			Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
		}
			break;
		case 1:// 登陆
			try {
				// dialog1 is dismissed without a null check because loading() always shows it
				// before starting the account thread.
				dialog1.dismiss();
				String obj1 = msg.obj.toString();
				jsonObject = new JSONObject(obj1);
				String userid = jsonObject.getString("userid");
				String desc = jsonObject.getString("desc");
				// The server reports failure as an empty or "0" userid. On success the typed name
				// and the hash sent to the server are stored, so the next launch can prefill them.
				if (userid != null && !userid.equals("") && !userid.equals("0")) {
					String name1 = Lname.getText().toString().trim();
					String number = l_Md5pass;
					Const.userId = userid;
					Const.userName = name1;
					SharedPreferences.Editor editor = mShared.edit();
					editor.putString(KEY_NAME, name1);
					editor.putString(KEY_NUMBER, number);
					editor.commit();
					// Updates the password of an existing row with the same name, or inserts a new
					// row, so the dropdown has one entry per account.
					insertData(name1, number);
					ChuangYou.getInstance().onLoginListener.onFinish(Const.userId + "");
					MobclickAgent.onEvent(this, "userCount");
					closeActivity();
				}
				// The server's desc message is shown whether the login succeeded or failed.
				Toast toast = Toast.makeText(this, desc, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 150);
				toast.show();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 6:
			String question = "";
			try {
				JSONObject object = new JSONObject(msg.obj.toString());
				question = object.getString("problem");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A parse failure leaves question empty, and in that case nothing opens.
			if (question == null || "".equals(question)) {
				break;
			} else {
				Intent intent1 = new Intent(this, ChangePassActivity2.class);
				intent1.putExtra("name", Lname.getText().toString().trim());
				intent1.putExtra("question", question);
				startActivity(intent1);
				break;
			}

		case 2:// QQ
			Log.i("jiangjiang", "2222");
			try {
				Log.i("jiangjiang", "complete");
				if (dialog1 != null) {
					dialog1.dismiss();
				}
				jsonObject = new JSONObject(msg.obj.toString());
				String userid = jsonObject.getString("userid");
				// Unlike account login, an empty userid is taken as success here; only "0" counts
				// as failure.
				if (userid != null && !userid.equals("0")) {
					Const.userId = userid;
					Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
					ChuangYou.getInstance().onLoginListener.onFinish(Const.userId + "");
					MobclickAgent.onEvent(this, "qqCount");
					LoginActivity.this.finish();
				} else {
					Toast.makeText(this, "登陆失败", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 3: // 微信
			try {
				if (dialog1 != null) {
					dialog1.dismiss();
				}
				jsonObject = new JSONObject(msg.obj.toString());
				String userid = jsonObject.getString("userid");
				if (userid != null && !userid.equals("0")) {
					Const.userId = userid;
					Toast.makeText(this, "登陆成功", Toast.LENGTH_SHORT).show();
					ChuangYou.getInstance().onLoginListener.onFinish(Const.userId + "");
					MobclickAgent.onEvent(this, "wxCount");
					LoginActivity.this.finish();
				} else {
					Toast.makeText(this, "登陆失败", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 4: // 新浪
			try {
				if (dialog1 != null) {
					dialog1.dismiss();
				}
				jsonObject = new JSONObject(msg.obj.toString());
				String userid = jsonObject.getString("userid");
				if (userid != null && !userid.equals("0")) {
					Const.userId = userid;
					Toast.makeText(this, "登陆成功", Toast.LENGTH_SHORT).show();
					ChuangYou.getInstance().onLoginListener.onFinish(Const.userId + "");
					MobclickAgent.onEvent(this, "wbCount");
					LoginActivity.this.finish();
				} else {
					Toast.makeText(this, "登陆失败", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// Fills the fields with the guest name and plain password. Persisting them is done by
		// run() on the worker thread.
		case 5:
			Bundle bundle = (Bundle) msg.obj;
			String name = bundle.getString("name");
			String pass = bundle.getString("pass");
			Toast toast = Toast.makeText(this, "游戏自动为您分配了账号--" + name, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 150);
			toast.show();

			Lname.setText(name);
			Lpass.setText(pass);
			break;
		}
		return false;
	}

	// 各个控件的点击事件
	@Override
	public void onClick(View v) {
		// 各个控件的ID
		int Lloading_id = mResouse.getIdentifier("Lloading_id", "id", getPackageName());
		// Ids are resolved by name on every click, matching how onCreate found the views.
		int XLanglanding_id = mResouse.getIdentifier("XLanglanding_id", "id", getPackageName());
		int WXinLanding_id = mResouse.getIdentifier("WXinLanding_id", "id", getPackageName());
		int QQlanding_id = mResouse.getIdentifier("QQlanding_id", "id", getPackageName());
		int Ltext_Changepass = mResouse.getIdentifier("Ltext_Changepass", "id", getPackageName());
		int pop_down = mResouse.getIdentifier("pop_down", "id", getPackageName());
		int change = mResouse.getIdentifier("change", "id", getPackageName());
		int regist = mResouse.getIdentifier("regist", "id", getPackageName());
		// findpass and autoLogin are matched by view reference at the end of the chain, not by id.
		int clickButton = v.getId();
		if (clickButton == Lloading_id) {// 点击登录
			autoflag = true;
			loading();
		} else if (clickButton == XLanglanding_id) {// 点击微博登陆图片
			// The flag is set before the platform call because a valid authorisation starts the
			// worker thread straight away.
			flag = 4;
			XLangLandingShare(new SinaWeibo(LoginActivity.this));
		} else if (clickButton == WXinLanding_id) {// 点击微信登陆图片
			flag = 3;
			WXinLandingShare(new Wechat(LoginActivity.this));
		} else if (clickButton == QQlanding_id) {// 点击QQ登陆图片
			flag = 2;
			QQLandingShare(new QQ(LoginActivity.this));
		} else if (clickButton == Ltext_Changepass) {// 点击  修改密码
			android.content.Intent intent;
			String nameString = Lname.getText().toString().trim();
			// Same rule as login: the account name needs at least 4 characters before the
			// change-password screen opens.
			if ((null == nameString) || nameString.equals("")) {
				Toast.makeText(LoginActivity.this, "请输入账号", Toast.LENGTH_LONG).show();
			} else if (nameString.length() < 4) {
				Toast.makeText(LoginActivity.this, "账号长度不符合要求", Toast.LENGTH_LONG).show();
			} else {
				intent = new Intent(LoginActivity.this, ChangePassActivity.class);
				intent.putExtra("name", Lname.getText().toString().trim());
				startActivity(intent);
			}
		} else if (clickButton == pop_down) { // 展示及隐藏下拉按钮
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
				int screenWidth = wm.getDefaultDisplay().getWidth();
				wm.getDefaultDisplay().getHeight();
				// Width is 65% of the display width, so a 1080-pixel screen gives int(702.0) =
				// 702.
				popupWindow.setWidth((int) (screenWidth * 0.65));
				// 将从上到下的下拉菜单显示在用户名下面
				popupWindow.showAsDropDown(textView1, 47, 0);
				// The list is reloaded from the database on each open, so deletions and new logins
				// show up.
				getData();
				adapter = new SpinnerAdapter(list, LoginActivity.this, listener);
				listView.setAdapter(adapter);
			}
		} else if (change == clickButton) {// 点击眼睛图标
			// Clicking while changed is true shows plain text and deselects the icon; otherwise
			// the password is hidden and the icon is selected.
			if (changed) {
				Lpass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				v.setSelected(false);
				changed = false;
			} else {
				Lpass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				changed = true;
				v.setSelected(true);
			}
		} else if (regist == clickButton) {// 点击注册
			Intent intent = new Intent(this, RegisterActivity.class);
			intent.putExtra("channelType", chanelType);
			intent.putExtra("gameType", gameType);
			startActivity(intent);
		} else if (findpass == v) {// 点击找回密码：取得密保问题
			// The worker fetches the security question for the current name; handleMessage case 6
			// then opens ChangePassActivity2.
			flag = 6;
			new Thread(this).start();
		} else if (autoLogin == v) {// 点击游客登录：分配账号
			flag = 5;
			new Thread(this).start();
		}
	}

	// 账号登陆
	private void loading() {
		// Sets flag and fields before validation, so they hold the latest input even when a check
		// fails and no thread starts.
		flag = 1;
		l_name = Lname.getText().toString().trim();
		String pass = Lpass.getText().toString().trim();
		// If the field still shows the remembered hash, it is sent as is; any other text is
		// hashed. So a prefilled login and a typed login send the same kind of value.
		l_Md5pass = pass.equals(savedMd5pass) ? pass : Md5Utils.md5(pass);
		// Account sign is name + hash + "1" + gameType + chanelType + key, for example "bob" + h +
		// "111" with both types 1.
		String sign = (l_name + l_Md5pass + 1 + gameType + chanelType + "SIGN_KEY_PLACEHOLDER");
		l_signedString = Md5Utils.md5(sign);
		// The length != 0 tests are redundant after the empty checks; the name needs at least 4
		// characters.
		if ((null == l_name) || l_name.equals("")) {
			Toast.makeText(LoginActivity.this, "账号不能为空", Toast.LENGTH_LONG).show();
		} else if (l_name.length() < 4 && l_name.length() != 0) {
			Toast.makeText(LoginActivity.this, "账号长度不符合要求", Toast.LENGTH_LONG).show();
		} else {
			if ((null == pass) || pass.equals("")) {
				Toast.makeText(LoginActivity.this, "密码不能为空", Toast.LENGTH_LONG).show();
			} else if (Lpass.length() < 6 && Lpass.length() != 0) {
				Toast.makeText(LoginActivity.this, "密码长度不符合要求", Toast.LENGTH_LONG).show();
			} else {
				// The progress dialog and thread start only when a network is connected, so
				// dialog1 exists whenever the case 1 reply arrives.
				if (NetUtils.isNetworkConnected(getApplicationContext())) {// 判断联网后去后台获取数据
					AlertDialog.Builder altBuilder = new AlertDialog.Builder(this);
					altBuilder.setMessage("正在登陆");
					dialog1 = altBuilder.show();
					Thread l_thread = new Thread(this);
					l_thread.start();
				} else {
					// A duration of 0 is the value of Toast.LENGTH_SHORT.
					Toast.makeText(getApplicationContext(), "请检查当前网络连接", 0).show();
				}
			}
		}
	}

	/**
	 * Reads every users row in table order, then fills list backwards so the most recently added
	 * rows come first.
	 */
	private void getData() {
		list = new ArrayList<Map<String, String>>();
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		String sql = "select * from users";
		Cursor cursor = db.rawQuery(sql, null);
		// 存放查询到的数据
		List<Map<String, String>> list1 = new ArrayList<Map<String, String>>();
		while (cursor.moveToNext()) {
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String pass = cursor.getString(cursor.getColumnIndex("pass"));
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", name);
			map.put("pass", pass);
			list1.add(map);
		}
		cursor.close();
		// The backward loop keeps at most five entries: with 7 rows it takes indices 6, 5, 4, 3
		// and 2.
		if (list1 != null) {
			// 从List集合尾部取最多5条，后来的账号排在前面
			for (int i = list1.size() - 1; (i >= 0) && (list.size() < 5); i--) {
				list.add(list1.get(i));
			}
		}
		db.close();
	}

	/**
	 * Matching is done by scanning every row in Java, so the cost grows with the table size; the
	 * flag local shadows the request field.
	 */
	private void insertData(String name, String pass) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		String sql = "select * from users";
		Cursor cursor = db.rawQuery(sql, null);
		boolean flag = false;
		while (cursor.moveToNext()) {
			String name1 = cursor.getString(cursor.getColumnIndex("name"));
			if (name1.equals(name)) {
				flag = true;
				break;
			}
		}
		cursor.close();
		// 不存在相同记录添加，存在时更新密码
		if (!flag) {
			// The positional insert relies on the table having exactly two columns, in the order
			// name then pass.
			String sql1 = "insert into users values(?,?)";
			db.execSQL(sql1, new Object[] { name, pass });
		} else {
			db.execSQL("update users set pass=? where name=?", new Object[] { pass, name });
		}
		db.close();
	}

	/**
	 * Runs on the worker thread that each action starts, makes the blocking NetUtils call chosen
	 * by flag, and posts the raw reply with the same code as what.
	 */
	@Override
	public void run() {
		String resultString = "";
		JSONObject jsonObject = null;
		switch (flag) {
		case 1:// 账号登陆
			// The login type argument (1 to 4) matches the number built into that request's
			// signature string.
			resultString = NetUtils.login(l_name, l_Md5pass, 1, gameType, chanelType, l_signedString);
			// 获得一个消息对象
			Message message1 = Message.obtain();
			message1.obj = resultString;
			message1.what = 1;
			UIHandler.sendMessage(message1, this);
			break;
		case 2:// QQ
			resultString = NetUtils.login(qq_id, "", 2, gameType, chanelType, qq_signedString);
			Message message2 = Message.obtain();
			message2.obj = resultString;
			message2.what = 2;
			UIHandler.sendMessage(message2, this);
			Log.i("jiangjiang", "message=" + resultString);
			break;
		case 3:// 微信
			resultString = NetUtils.login(wx_id, "", 3, gameType, chanelType, wx_signedString);
			Message message3 = Message.obtain();
			message3.obj = resultString;
			message3.what = 3;
			UIHandler.sendMessage(message3, this);

			break;
		case 4:
			resultString = NetUtils.login(xl_id, "", 4, gameType, chanelType, xl_signedString);
			Message message4 = Message.obtain();
			message4.obj = resultString;
			message4.what = 4;
			UIHandler.sendMessage(message4, this);

			break;
		case 5:
			// The guest and question requests reuse the xl_signedString field for their
			// signatures, which overwrites any Weibo signature kept there.
			String sign = ("SIGN_KEY_PLACEHOLDER");
			xl_signedString = Md5Utils.md5(sign);
			resultString = NetUtils.userCreate(xl_signedString);
			Log.i("jiangjiang", resultString);
			try {
				jsonObject = new JSONObject(resultString);
				String name = jsonObject.get("username").toString();
				String pass = jsonObject.get("password").toString();
				Log.i("jiangjiang", "name" + name);
				Message message5 = Message.obtain();
				Bundle bundle = new Bundle();
				bundle.putString("name", name);
				bundle.putString("pass", pass);
				message5.obj = bundle;
				message5.what = 5;
				UIHandler.sendMessage(message5, this);
				// 将游客账号密码记住
				String md5pass = Md5Utils.md5(pass);
				// The hash of the password is remembered, matching what account login stores, so a
				// later prefill can be recognised by loading().
				SharedPreferences.Editor editor = mShared.edit();
				editor.putString(KEY_NAME, name);
				editor.putString(KEY_NUMBER, md5pass);
				editor.commit();
				insertData(name, md5pass);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 6:
			// Reads the EditText from the worker thread, using whatever name is in the field when
			// the thread runs.
			String nameString = Lname.getText().toString().trim();
			String sign2 = (nameString + "SIGN_KEY_PLACEHOLDER");
			xl_signedString = Md5Utils.md5(sign2);
			String problem = NetUtils.getQuestion(nameString, xl_signedString);
			Message message6 = Message.obtain();
			message6.obj = problem;
			message6.what = 6;
			UIHandler.sendMessage(message6, this);
			break;
		}
	}

	/**
	 * Selecting a saved account fills both fields with the stored hash and records it as
	 * savedMd5pass, so loading() sends it without hashing again.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Lname.setText(list.get(position).get("name"));
		Lpass.setText(list.get(position).get("pass"));
		savedMd5pass = list.get(position).get("pass");
		popupWindow.dismiss();
	}
}
