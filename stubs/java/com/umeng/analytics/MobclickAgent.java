// Stand-in for Umeng analytics (an analytics service, not rebuilt here): events are dropped.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onEvent(Context context, String eventId) {
	}
}
