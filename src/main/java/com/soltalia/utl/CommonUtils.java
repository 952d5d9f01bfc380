package com.soltalia.utl;

import com.soltalia.ui.BaseActivity;

public class CommonUtils {
	/** 一秒内的重复点击 */
	public static boolean isFastDoubleClick() {
		return BaseActivity.isFastDoubleClick();
	}
}
