/*
 * Sends a game purchase to the payment server and routes the reply, and separately fetches a
 * discount rate into shared static state. goToPay is the entry point: it checks for an active
 * network, shows a spinner the user cannot close, then calls one of two post overloads depending
 * on whether a custom parameter was given. Each post turns the order fields into JSON, encodes and
 * compresses them, and sends them as the request body. The decoded reply either reports an error
 * code, settles a platform-coin payment directly, or hands a data string to HybridHttp. Results
 * reach the game through VqsManager.payListener.
 */
package com.sydera.sdk.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.sydera.sdk.HybridHttp;
import com.sydera.sdk.VqsManager;
import com.sydera.sdk.http.HttpCallBackInterface;
import com.sydera.sdk.http.HttpManger;
import com.sydera.sdk.login.LoginError;
import com.sydera.sdk.utils.Encrypt;
import com.sydera.sdk.utils.JsonUtils;
import com.sydera.sdk.utils.OtherUtils;
import com.sydera.sdk.utils.ZipUtils;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class PayFunc {
	
	// 用户名
	public static String USERNAME;
	// 折扣
	public static float DISCOUNT = 0;
	public static String PROMOCODE;
	
	/*
	 * 获取游戏折扣
	 */
	public static void getDiscount() {
		// The request has no body. DISCOUNT changes only when the decoded reply has error "0" and
		// a discount that parses as a float, so any failure leaves the previous value, initially
		// 0.
		HttpManger.getInstance().post("http://pay.example/sdk.php/Home/Player/getdiscount", new HttpCallBackInterface() {
			
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject json = new JSONObject(Encrypt.decode(result));
					if(json.getString("error").equals("0")) {
						String discount = json.getString("discount");
						try {
							DISCOUNT = Float.valueOf(discount);
						} catch (Exception e) {
						}
					}
				} catch (JSONException e) {
				}
			}
			
			@Override
			public void onFailure(String errorID) {
			}
		});
	}
	
	/*
	 * 支付前置
	 * 检查网络，网络可用时向服务器提交支付数据;不可用时对用户提示
	 */
	public static void goToPay(final Activity context, final String mhtOrderName, final String money, final String flag,
			final String consumerId, final String consumerName, final String paygameorder, final String pay_style,
			final String customparameter) {
		// 获取链接管理器
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active, so both checks are needed
		// before treating the device as online.
		if (activeNetInfo != null && activeNetInfo.isConnected()) {
			// From here the request owns the dialog: every branch of post's callbacks cancels or
			// dismisses it, including the exception path, and setCancelable(false) keeps the user
			// from closing it in the meantime.
			final ProgressDialog progressDialog = new ProgressDialog(context);
			progressDialog.setTitle("进度提示");
			progressDialog.setMessage("支付安全环境扫描");
			progressDialog.setCancelable(false);
			progressDialog
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
			// When OtherUtils.isEmpty reports the custom parameter empty, the overload without a
			// customparameter key is used, so the field is left out of the request.
			if(OtherUtils.isEmpty(customparameter)) {
				post(context, progressDialog, mhtOrderName, money, flag, consumerId, consumerName, paygameorder, pay_style);
			} else {
				post(context, progressDialog, mhtOrderName, money, flag, consumerId, consumerName, paygameorder, pay_style, customparameter);
			}
		} else {
			Toast.makeText(context, "请检查网络配置", Toast.LENGTH_LONG).show();
		}
	}
	
	/*
	 * 向服务器发出支付请求
	 */
	public static void post(final Activity context, final ProgressDialog progressDialog, final String mhtOrderName, 
			final String money, final String flag, final String consumerId, final String consumerName, final String paygameorder, 
			final String pay_style) {
		// Arguments alternate key and value. The amount goes out as mhtOrderAmt exactly as the
		// caller built it; PayVqsActivity sends money times 100, so 10 becomes "1000".
		final String s = JsonUtils.String2Json("mhtOrderName", mhtOrderName, "mhtOrderAmt", money,
				"payChannelType", flag, "consumerId", consumerId,"consumerName" , consumerName,
				"paygameorder", paygameorder, "pay_style", pay_style).toString();
		
		// The body is encoded, turned into bytes with the platform default charset, then
		// compressed. The reply is only decoded.
		final byte[] b = ZipUtils.compress(Encrypt.encode(s).getBytes());
		HttpEntity ent = new ByteArrayEntity(b);
		HttpManger.getInstance().post("http://pay.example/sdk.php/Home/NowPay/Payinfo.html", new HttpCallBackInterface() {

					public void onSuccess(String result) {
						try {
							JSONObject jsonObject = new JSONObject(Encrypt
									.decode(result));
							// Only error "1" counts as a failure here, and msg is then read as an
							// integer code for LoginError. Any other value falls through to the
							// payment branches, while a missing key throws into the catch below.
							if (jsonObject.getString("error").equals("1")) {
								int erroCode = jsonObject.getInt("msg");
								LoginError.Error(context, erroCode);
								progressDialog.cancel();
							} else {
								// pay_style "2" is settled by the server at once. Success is
								// recognised only by msg matching the exact success text, and only
								// then is the calling activity finished.
								if (jsonObject.getString("pay_style").equals("2")) {
									String msg = jsonObject.getString("msg");
									Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
									if(msg.equals("支付成功")) {
										VqsManager.payListener.PaySuccess("平台币success");
										context.finish();
									} else {
										VqsManager.payListener.PayFailure("");
									}
									progressDialog.cancel();
								} else {
									// Other styles return a data string that
									// HybridHttp.setCallback takes over once the spinner is gone.
									final String data = jsonObject.getString("data");
									progressDialog.dismiss();
									// 向服务器请求数据
									HybridHttp.setCallback(context, data);
								}
							}
						} catch (Exception e) {
							// A reply that is missing a key or cannot be parsed lands here, so
							// both the game and the user are told of the failure.
							VqsManager.payListener.PayFailure("");
							Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
							e.printStackTrace();
							progressDialog.cancel();
						}
					}

					// A transport failure only informs the user; payListener is not called, so the
					// game gets no result for this order.
					public void onFailure(String errorID) {
						progressDialog.cancel();
						Toast.makeText(context, "链接异常", Toast.LENGTH_SHORT)
								.show();
					}
		}, ent);
	}
	
	/*
	 * 向服务器发出支付请求
	 */
	public static void post(final Activity context, final ProgressDialog progressDialog, final String mhtOrderName, 
			final String money, final String flag, final String consumerId, final String consumerName, final String paygameorder, 
			final String pay_style, final String customparameter) {
		// Same as the nine-argument post plus the customparameter key. Reply handling matches
		// apart from the order of the toast and the listener call on an exception.
		final String s = JsonUtils.String2Json("mhtOrderName", mhtOrderName, "mhtOrderAmt", money,
				"payChannelType", flag, "consumerId", consumerId, "consumerName" , consumerName,
				"paygameorder", paygameorder, "pay_style", pay_style, "customparameter", customparameter).toString();
		
		final byte[] b = ZipUtils.compress(Encrypt.encode(s).getBytes());
		HttpEntity ent = new ByteArrayEntity(b);
		HttpManger.getInstance().post("http://pay.example/sdk.php/Home/NowPay/Payinfo.html", new HttpCallBackInterface() {

					public void onSuccess(String result) {
						try {
							JSONObject jsonObject = new JSONObject(Encrypt
									.decode(result));
							if (jsonObject.getString("error").equals("1")) {
								int erroCode = jsonObject.getInt("msg");
								LoginError.Error(context, erroCode);
								progressDialog.cancel();
							} else {
								if (jsonObject.getString("pay_style").equals("2")) {
									String msg = jsonObject.getString("msg");
									Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
									if(msg.equals("支付成功")) {
										VqsManager.payListener.PaySuccess("平台币success");
										context.finish();
									} else {
										VqsManager.payListener.PayFailure("");
									}
									progressDialog.cancel();
								} else {
									final String data = jsonObject.getString("data");
									progressDialog.dismiss();
									// 向服务器请求数据
									HybridHttp.setCallback(context, data);
								}
							}
						} catch (Exception e) {
							Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
							VqsManager.payListener.PayFailure("");
							e.printStackTrace();
							progressDialog.cancel();
						}
					}

					public void onFailure(String errorID) {
						progressDialog.cancel();
						Toast.makeText(context, "链接异常", Toast.LENGTH_SHORT)
								.show();
					}
		}, ent);
	}
}
