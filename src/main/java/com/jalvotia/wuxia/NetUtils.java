package com.jalvotia.wuxia;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创游后台的请求；在子线程中调用
 */
public class NetUtils {
	private static final String BASE_URL = "https://api.chuangyou.example/";

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 登录 type:1账号 2QQ 3微信 4微博，返回{"userid","desc"} */
	public static String login(String name, String pass, int type, int gameType, int channelType, String sign) {
		return request("login", "name", name, "pass", pass, "type", type, "gameType", gameType, "channelType",
				channelType, "sign", sign);
	}

	/** 游客账号，返回{"username","password"} */
	public static String userCreate(String sign) {
		return request("create", "sign", sign);
	}

	/** 密保问题，返回{"problem"} */
	public static String getQuestion(String name, String sign) {
		return request("question", "name", name, "sign", sign);
	}

	/** 下单，返回{"status","orderid","desc"}，status为1时已支付 */
	public static String pay(String username, String goodsName, String gameName, String ext, String goodsPrice,
			String rolename, String gsname, int coin) {
		return request("pay", "username", username, "goodsName", goodsName, "gameName", gameName, "ext", ext,
				"goodsPrice", goodsPrice, "rolename", rolename, "gsname", gsname, "coin", coin);
	}

	/** 游戏步骤日志 */
	public static String stepLog(String userName, String step, String gameName, String serverName) {
		return request("step", "userName", userName, "step", step, "gameName", gameName, "serverName", serverName);
	}

	/**
	 * 账号页面的提交：子线程请求，主线程提示后台的desc，成功(code为0)时关闭页面
	 */
	public static void send(final Activity activity, final String path, final Object... params) {
		new Thread() {
			public void run() {
				final String result = request(path, params);
				activity.runOnUiThread(new Runnable() {
					public void run() {
						try {
							JSONObject json = new JSONObject(result);
							Toast.makeText(activity, json.getString("desc"), Toast.LENGTH_SHORT).show();
							if (json.getInt("code") == 0) {
								activity.finish();
							}
						} catch (JSONException e) {
							Toast.makeText(activity, "请检查当前网络连接", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}.start();
	}

	private static String request(String path, Object... params) {
		StringBuilder form = new StringBuilder();
		try {
			for (int i = 0; i < params.length; i += 2) {
				form.append(i == 0 ? "" : "&").append(params[i]).append('=')
						.append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return post(BASE_URL + path, form.toString());
	}

	/** 向url提交表单串，返回应答；网络失败时为空串 */
	public static String post(String url, String form) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setDoOutput(true);
			connection.getOutputStream().write(form.getBytes("UTF-8"));
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
