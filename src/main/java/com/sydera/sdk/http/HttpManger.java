/*
 * Runs HTTP POST requests on background threads and passes each outcome back through one shared
 * Handler. A caller gets the singleton, calls init to build the shared timeout and protocol
 * parameters, then posts either key/value form fields or a ready-made entity. Each post starts its
 * own thread and uses a fresh client. A 200 response body becomes message 1 and anything else
 * becomes message 2, which the Handler turns into onSuccess or onFailure on the supplied callback.
 */
package com.sydera.sdk.http;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.sydera.sdk.utils.OtherUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

@SuppressLint("HandlerLeak")
public class HttpManger {
	/**
	 * Used by every client that getDefaultHttpClient builds; it stays null until init runs, so
	 * init is expected before any post.
	 */
	private HttpParams params = null;
	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
	 * to other threads.
	 */
	private static volatile HttpManger instance = null;

	/**
	 * 初始化
	 */
	public void init() {
		/** 设置一些基本参数 */
		params = new BasicHttpParams();
		// Timeouts in milliseconds: 1 s to obtain a pooled connection, 10 s to connect, and 60 s
		// waiting for data on the socket.
		ConnManagerParams.setTimeout(params, 1000);
		HttpConnectionParams.setConnectionTimeout(params, 10 * 1000);
		HttpConnectionParams.setSoTimeout(params, 60 * 1000);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		// This sets the default charset for the protocol only; the form entity built in post sets
		// UTF-8 explicitly.
		HttpProtocolParams.setContentCharset(params, HTTP.ISO_8859_1);
	}

	/**
	 * 单例模式
	 * 
	 * @return
	 */
	public static HttpManger getInstance() {
		if (instance == null) {
			synchronized (HttpManger.class) {
				if (instance == null) {
					// The handler field is created here, on the calling thread, so that thread
					// needs a Looper, and every callback later runs on it.
					instance = new HttpManger();
				}
			}
		}
		return instance;
	}

	/**
	 * 请求
	 * 
	 * @param url
	 * @param callBack
	 * @param parameter
	 */
	public void post(final String url, final HttpCallBackInterface callBack,
			final String... parameter) {
		new Thread() {
			public void run() {
				try {
					// 建立HttpPost对象
					HttpPost httppost = new HttpPost(url);

					// 建立一个NameValuePair数组，用于存储欲传送的参数
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					// 添加参数
					if (parameter != null && parameter.length > 0) {
						// Arguments are read as alternating key and value: parameter[i++] takes
						// the key and the loop's i++ skips the value, so ("a","1","b","2") posts
						// a=1&b=2. An odd count throws out of bounds and ends in the failure
						// callback.
						for (int i = 0, len = parameter.length; i < len; i++) {
							params.add(new BasicNameValuePair(parameter[i++],
									parameter[i]));
						}
					}
					// 设置编码
					HttpEntity entity = new UrlEncodedFormEntity(params,
							HTTP.UTF_8);
					// 发送Post,并返回一个HttpResponse对象
					httppost.setEntity(entity);

					HttpResponse httpResponse = getDefaultHttpClient().execute(
							httppost);
					// Only status 200 counts as success; any other status reports failure without
					// reading the body.
					if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						InputStream is = httpResponse.getEntity().getContent();
						// 获得返回结果
						String result = inStream2String(is);
						sendObjes(handler, 1, callBack, result);
					} else {
						// Failure messages carry only the callback, so the Handler reports them
						// with an empty string rather than a cause.
						sendObjes(handler, 2, callBack);
					}
				} catch (Throwable e) {
					sendObjes(handler, 2, callBack);
						OtherUtils.showErrorMessage(e);
				}
			};
		}.start();
	}

	/**
	 * 请求
	 * 
	 * @param url
	 * @param callBack
	 * @param entity
	 */
	public void post(final String url, final HttpCallBackInterface callBack,
			final HttpEntity entity) {
		new Thread() {
			public void run() {
				try {
					// 建立HttpPost对象
					HttpPost httppost = new HttpPost(url);
					// 发送Post,并返回一个HttpResponse对象
					httppost.setEntity(entity);
					// At most two attempts are made. A non-200 body is drained before the
					// one-second pause, and that pause also follows the last attempt before
					// failure is reported. An exception ends the loop at once with no retry.
					for (int i = 0; i < 2; i++) {
						HttpResponse httpResponse = getDefaultHttpClient()
								.execute(httppost);
						if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
							InputStream is = httpResponse.getEntity()
									.getContent();
							// 获得返回结果
							String result = inStream2String(is);
							sendObjes(handler, 1, callBack, result);
							return;
						} else {
							InputStream is = httpResponse.getEntity()
									.getContent();
							inStream2String(is);
						}
						sleep(1000);
					}
					sendObjes(handler, 2, callBack);
				} catch (Throwable e) {
					sendObjes(handler, 2, callBack);
						OtherUtils.showErrorMessage(e);
				}
			};
		}.start();
	}

	/**
	 * 返回请求Client
	 * 
	 * @return HttpClient
	 */
	public HttpClient getDefaultHttpClient() {

		// A new client is created per call, so connections are not reused between requests.
		return new DefaultHttpClient(params);
	}

	/**
	 * InputStream 转为String
	 * 
	 * @param is
	 *            InputStream
	 * @return String
	 */
	public String inStream2String(InputStream is) throws Exception {
		ByteArrayOutputStream baos = null;
		String result = null;
		try {
			baos = new ByteArrayOutputStream();
			// Copies the stream in 4 KB chunks until read returns -1, then decodes the whole body
			// with the platform default charset. The input stream is not closed here.
			byte[] buffer = new byte[1024 * 4];
			int length = 0;
			while ((length = is.read(buffer)) != -1) {
				baos.write(buffer, 0, length);
			}
			result = new String(baos.toByteArray());
		} catch (Throwable e1) {
			e1.printStackTrace();
			// Any read problem, even an Error, is rethrown as a checked Exception, which post
			// catches and turns into a failure callback.
			throw new Exception(e1);
		} finally {
			if (baos != null) {
				baos.close();
			}
		}
		return result;
	}

	/**
	 * 线程返回信息
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// In the messages that post sends, objs[0] is the callback, and objs[1], the body
			// text, exists only when what is 1.
			Object[] objs = (Object[]) msg.obj;
			HttpCallBackInterface callBack = (HttpCallBackInterface) objs[0];
			switch (msg.what) {
			case 1:
				isNullCallBack(callBack, true, String.valueOf(objs[1]));
				break;
			case 2:
				isNullCallBack(callBack, false, "");
				break;
			}
		};
	};

	/**
	 * 判断组件是否已被销毁
	 * 
	 * @param callBack
	 * @param isSuccess
	 * @param result
	 */
	private void isNullCallBack(HttpCallBackInterface callBack,
			boolean isSuccess, String result) {
		// A null callback drops the result, so a post may be made without one.
		if (callBack != null) {

			if (isSuccess) {
				callBack.onSuccess(result);
			} else {
				callBack.onFailure(result);
			}
		}

	}

	/**
	 * 向线程发送请求
	 * 
	 * @param handler
	 * @param what
	 * @param objs
	 */
	public static void sendObjes(Handler handler, int what, Object... objs) {
		// Message.obtain reuses a pooled message; the varargs array becomes msg.obj, which is why
		// handleMessage casts it back to Object[].
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = objs;
		handler.sendMessage(msg);
	}
}
