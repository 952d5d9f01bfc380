package com.soltalia.utl;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class DialogManager {
	private static ProgressDialog progressDialog;

	public static void showProgress(Context context, String title, String message, boolean indeterminate,
			boolean cancelable) {
		progressDialog = ProgressDialog.show(context, title, message, indeterminate, cancelable);
	}

	/** 可在网络线程中调用，在主线程关闭 */
	public static void dismiss() {
		final ProgressDialog dialog = progressDialog;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		});
	}
}
