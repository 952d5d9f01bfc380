/*
 * Runs each HTTP GET or POST request on a new background thread. On that thread it passes the
 * response body to a NetCallBack, or an empty string when the request fails. Response lines are
 * joined without their line breaks. sendGet is an instance method that builds the body in the
 * context field, while sendPost is static and uses a local string.
 */
package com.soltalia.utl;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;

public class HttpConnect {
	
	private String context = "";
	
	public static final int TIMEOUT_CONNECT = 15000;
	public static final int TIMEOUT_READ = 15000;
	
	/**
	 * The callback runs on the worker thread, not the caller's. context is reset after the
	 * callback, so a later request on the same instance starts from an empty body.
	 */
	public void sendGet(final String url,final NetCallBack callback) {
		new Thread(){
			public void run() {
				try {
					System.out.println("url:"+url);
					URL urlObject = new URL(url);
					URLConnection uc;
					uc = urlObject.openConnection();
					uc.setConnectTimeout(TIMEOUT_CONNECT);
					uc.setReadTimeout(TIMEOUT_READ);
					uc
							.setRequestProperty("User-Agent",
									"Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
					DataInputStream dis = new DataInputStream(uc
							.getInputStream());

					BufferedReader in = null;
					in = new BufferedReader(new InputStreamReader(dis,"UTF-8"));

					String line = "";

					while ((line = in.readLine()) != null) {
						context += line;
					}
					in.close();
				} catch (Exception ex) {
					System.out.println(ex.toString());
					// Drops any partial body, so any error, such as a timeout after 15000 ms,
					// reaches the callback as an empty string.
					context = "";
				}
				
				callback.callBack(context);
				context = "";
			}
		}.start();
		
	}
	
	public static void sendPost(final String url,final String param,final NetCallBack callBack){
		new Thread(){
			public void run() {
				PrintWriter out = null;
				BufferedReader in = null;
				String result = "";

				try {
					URL realUrl = new URL(url);
					// 打开和URL之间的连接
					URLConnection conn = realUrl.openConnection();
					// 设置通用的请求属性
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(15000);
					conn.setRequestProperty("accept", "*/*");
					conn.setRequestProperty("connection", "Keep-Alive");
					conn
							.setRequestProperty("user-agent",
									"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
					// 发送POST请求必须设置如下两行
					conn.setDoOutput(true);
					conn.setDoInput(true);
					// 获取URLConnection对象对应的输出流
					out = new PrintWriter(conn.getOutputStream());
					// 发送请求参数
					out.print(param);
					// flush输出流的缓冲
					out.flush();
					// 定义BufferedReader输入流来读取URL的响应
					in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
					String line;
					while ((line = in.readLine()) != null) {
						result += line;
					}

					// On success the callback gets the joined lines. If an exception is thrown,
					// the catch block calls the callback with an empty string, so a failure still
					// reaches the caller.
					callBack.callBack(result);
				} catch (Exception e) {
					System.out.println("发送 POST 请求出现异常！" + e);
					e.printStackTrace();
					callBack.callBack("");
				}
				// 使用finally块来关闭输出流、输入流
				finally {
					try {
						if (out != null) {
							out.close();
						}
						if (in != null) {
							in.close();
						}
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
			}
		}.start();
		
	}
}
