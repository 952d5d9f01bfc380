package com.jalvotia.wuxia;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DialogDemo {
	/** 对话框样式的窗口：宽为屏幕短边的九成，高随内容 */
	public void dialogSize(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.width = (int) (Math.min(dm.widthPixels, dm.heightPixels) * 0.9);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		activity.getWindow().setAttributes(lp);
	}
}
