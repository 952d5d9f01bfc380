package com.sydera.sdk.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class QQkefuUtils {
	/** 客服QQ */
	private static final String KEFU_QQ = "800012345";

	/** 打开QQ与客服会话 */
	public static void startQQ(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + KEFU_QQ));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "请先安装QQ", Toast.LENGTH_SHORT).show();
		}
	}
}
