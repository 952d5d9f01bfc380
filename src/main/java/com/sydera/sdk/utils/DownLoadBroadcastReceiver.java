/*
 * Handles download broadcasts. When the finished download's id equals the one saved by
 * DownApkUtils, it opens the file with an APK view intent. Above API 22 it swaps the content URI
 * for a file URI built from the MediaStore DATA column, when that lookup finds a path.
 */
package com.sydera.sdk.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;

public class DownLoadBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra gives -1 and a never-saved id reads 0, so the two defaults can never
		// match each other.
		long myDwonloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		SharedPreferences sPreferences = context.getSharedPreferences("downloadpvqs", Context.MODE_PRIVATE);
		long refernece = sPreferences.getLong("download", 0);
		if (refernece == myDwonloadID) {
			String serviceString = Context.DOWNLOAD_SERVICE;
			DownloadManager dManager = (DownloadManager) context
					.getSystemService(serviceString);
			Intent install = new Intent(Intent.ACTION_VIEW);
			Uri downloadFileUri = dManager.getUriForDownloadedFile(myDwonloadID);
			if (downloadFileUri == null) {
				return;
			}
			// If the path lookup returns null, the URI from DownloadManager is used unchanged.
			if (Build.VERSION.SDK_INT > 22) {
				String path = getRealPathFromURI(context, downloadFileUri);
				if (path != null) {
					downloadFileUri = Uri.fromFile(new File(path));
				}

			}
			install.setDataAndType(downloadFileUri,
					"application/vnd.android.package-archive");
			// Needed because the activity is started from a receiver's context, which is not an
			// Activity.
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(install);
		}
	}
	
	/**
	 * Returns the DATA column of the first row for the URI, or null when the query has no rows.
	 */
	public String getRealPathFromURI(Context context, Uri contentUri) {
		String res = null;
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(contentUri,
				proj, null, null, null);
		if (cursor.moveToFirst()) {
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			res = cursor.getString(column_index);
		}
		cursor.close();

		return res;
	}
}
