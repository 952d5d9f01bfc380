/*
 * Queues an APK download with the system DownloadManager on a background thread. It saves the
 * enqueued id in the "downloadpvqs" preferences, and DownLoadBroadcastReceiver compares that id
 * when a download finishes. Only the latest id is kept, so an earlier download no longer matches.
 */
package com.sydera.sdk.utils;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

public class DownApkUtils {
	
	public static void downUrl(final Context context, final String url) {
		try {
			new Thread() {
				@SuppressLint("NewApi")
				@SuppressWarnings("unused")
				public void run() {
					DownloadManager dManager = (DownloadManager) context
							.getSystemService(Context.DOWNLOAD_SERVICE);
					Uri uri = Uri.parse(url);
					// The saved file name is the text after the last slash, so .../game.apk is
					// stored as download/game.apk.
					DownloadManager.Request request = new DownloadManager.Request(uri);
					// 设置下载路径和文件名
					request.setDestinationInExternalPublicDir(
							"download", url.substring(url
									.lastIndexOf("/") + 1));
					request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
					request.setMimeType("application/vnd.android.package-archive");
					request.allowScanningByMediaScanner();
					// The description is the text after the last dot, so "game.apk" gives "apk".
					request.setDescription(url.substring(url.lastIndexOf(".") + 1));

					try {
						request.setVisibleInDownloadsUi(true);
						// The saved id is what the receiver matches; if enqueue throws, no id is
						// saved and the exception is dropped.
						long refernece = dManager.enqueue(request);
						SharedPreferences sPreferences = context.getSharedPreferences("downloadpvqs", Context.MODE_PRIVATE);
						sPreferences.edit().putLong("download", refernece).commit();
					} catch (Exception e) {
					}

				}
			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
