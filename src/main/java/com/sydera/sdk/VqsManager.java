package com.sydera.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.sydera.sdk.http.HttpManger;
import com.sydera.sdk.http.LoginListener;
import com.sydera.sdk.http.PayListener;
import com.sydera.sdk.login.LoginManager;
import com.sydera.sdk.pay.PayFunc;
import com.sydera.sdk.pay.PayVqsActivity;
import com.sydera.sdk.utils.DeviceUtils;
import com.sydera.sdk.utils.OtherUtils;

/**
 * VQS SDK入口：初始化、登录、支付
 */
public class VqsManager {
	/** 注册、绑定时是否填写验证码 */
	public static boolean showCode = false;
	/** 用户中心是否显示账号余额，"0"时不显示 */
	public static String is_have_amount = "1";
	public static PayListener payListener;

	private static VqsManager instance;
	private Activity activity;
	private LoginListener loginListener;

	public static VqsManager getInstance() {
		if (instance == null) {
			instance = new VqsManager();
		}
		return instance;
	}

	/**
	 * 初始化：网络参数、游戏ID和渠道(AndroidManifest的meta-data VQS_GAMEID、VQS_CHANNEL)、数据存储、游戏折扣
	 */
	public void init(Activity activity) {
		this.activity = activity;
		HttpManger.getInstance().init();
		OtherUtils.context = activity.getApplicationContext();
		try {
			Bundle metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			DeviceUtils.gameid = String.valueOf(metaData.get("VQS_GAMEID"));
			DeviceUtils.channel = String.valueOf(metaData.get("VQS_CHANNEL"));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		PayFunc.getDiscount();
	}

	public void setLoginListener(LoginListener loginListener) {
		this.loginListener = loginListener;
	}

	public void setPayListener(PayListener listener) {
		payListener = listener;
	}

	/** 登录：等待框、公告或快速注册、快速登录框 */
	public void play() {
		new LoginManager(activity).play(loginListener);
	}

	/** 打开平台币支付页面，金额由用户选择 */
	public void Pay(String money, String goodsName, String orderNo, String custom) {
		Intent intent = new Intent(activity, PayVqsActivity.class);
		intent.putExtra("consumerId", DeviceUtils.gameid);
		intent.putExtra("consumerName", OtherUtils.getStringDate("vqsid"));
		intent.putExtra("mhtOrderName", goodsName);
		intent.putExtra("paygameorder", orderNo);
		intent.putExtra("customparameter", custom);
		activity.startActivity(intent);
	}
}
