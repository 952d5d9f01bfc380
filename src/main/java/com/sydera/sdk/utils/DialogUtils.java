/*
 * Builds a centered dialog that wraps its content around a given view, using a style looked up by
 * name, and can lock it against the back key. When the context is not an Activity, the window type
 * is changed.
 */
package com.sydera.sdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class DialogUtils {

	/**
	 * When isBackCannel is true, the dialog's default cancel behaviour is left alone; when false,
	 * both cancel-on-back and the back key itself are blocked.
	 */
	public static Dialog build(Context context, View view,boolean isBackCannel) {
		final Dialog dialog = new Dialog(
				context,
				ViewUtils.getIdByName(context, "style",
						"recommend_isntall_style"));
		dialog.setContentView(view);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		Window window = dialog.getWindow();

		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER);
		if (!(context instanceof Activity)) {
			window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG);
			window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		}
		
		if(!isBackCannel){
			dialog.setCancelable(false); // 设置屏蔽返回键
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() { // 屏蔽返回键
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					// Returning true consumes the back key so the dialog stays open; other keys
					// pass through.
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						return true;
					}
					return false;
				}
			});
		}

		return dialog;
	}
}
