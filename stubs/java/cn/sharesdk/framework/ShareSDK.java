// Stand-in for ShareSDK's entry (the sign-in service is not rebuilt here): nothing to start or stop.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}
}
