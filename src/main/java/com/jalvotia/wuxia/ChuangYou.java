package com.jalvotia.wuxia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * 创游SDK入口：登录、自动登录、支付、步骤日志
 */
public class ChuangYou {
	private static ChuangYou instance;
	public onLoginListener onLoginListener;

	public static ChuangYou getInstance() {
		if (instance == null) {
			instance = new ChuangYou();
		}
		return instance;
	}

	/** 打开登录页面 */
	public void login(Activity activity, onLoginListener listener, int channelType, int gameType) {
		onLoginListener = listener;
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("channelType", channelType);
		intent.putExtra("gameType", gameType);
		activity.startActivity(intent);
	}

	/** 用登录页面记住的账号登录，没有或登录失败时打开登录页面 */
	public void autoLogin(final Activity activity, final onLoginListener listener, final int channelType,
			final int gameType) {
		SharedPreferences shared = activity.getSharedPreferences(LoginActivity.SHARED_MAIN, Context.MODE_PRIVATE);
		final String name = shared.getString(LoginActivity.KEY_NAME, "");
		final String pass = shared.getString(LoginActivity.KEY_NUMBER, "");
		if ("".equals(name)) {
			login(activity, listener, channelType, gameType);
			return;
		}
		new Thread() {
			public void run() {
				String sign = Md5Utils.md5(name + pass + 1 + gameType + channelType + "SIGN_KEY_PLACEHOLDER");
				final String result = NetUtils.login(name, pass, 1, gameType, channelType, sign);
				activity.runOnUiThread(new Runnable() {
					public void run() {
						String userid = "0";
						try {
							userid = new JSONObject(result).getString("userid");
						} catch (Exception e) {
							e.printStackTrace();
						}
						if ("0".equals(userid)) {
							login(activity, listener, channelType, gameType);
						} else {
							Const.userId = userid;
							Const.userName = name;
							onLoginListener = listener;
							listener.onFinish(userid);
						}
					}
				});
			}
		}.start();
	}

	/** 向后台下单，后台的应答交给onPayFinished */
	public void pay(final Activity activity, final onPayListener listener, final String username,
			final String goodsName, final String gameName, final String ext, final String goodsPrice,
			final String rolename, final String gsname, final int coin) {
		new Thread() {
			public void run() {
				final String result = NetUtils.pay(username, goodsName, gameName, ext, goodsPrice, rolename, gsname,
						coin);
				activity.runOnUiThread(new Runnable() {
					public void run() {
						listener.onPayFinished(result);
					}
				});
			}
		}.start();
	}

	/** 后台记录游戏步骤 */
	public void OperationSteps_LOG(final String userName, final String step, final String gameName,
			final String serverName) {
		new Thread() {
			public void run() {
				NetUtils.stepLog(userName, step, gameName, serverName);
			}
		}.start();
	}
}
