// Stand-in for ShareSDK's platform sign-in (the QQ / WeChat / Weibo services are not rebuilt here): the user
// of the platform's app on this device agrees at once; the platform hands that user to onComplete on the main
// thread, and the authorisation is kept in the app's prefs, so the platform is valid from then on.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
	public static final int ACTION_USER_INFOR = 8;

	private final SharedPreferences prefs;
	private final String name;
	private final String[] userKeys;
	private PlatformActionListener listener;
	private boolean pending;

	/** userKeys: the key of the user's id in the platform's answer, then its other keys. */
	protected Platform(Context context, String name, String... userKeys) {
		prefs = context.getSharedPreferences("sharesdk", Context.MODE_PRIVATE);
		this.name = name;
		this.userKeys = userKeys;
	}

	public boolean isValid() {
		return getDb().getUserId() != null;
	}

	public PlatformDb getDb() {
		return new PlatformDb(prefs.getString(name, null));
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void SSOSetting(boolean disable) {
	}

	public void showUser(String account) {
		authorize();
	}

	/** One authorisation at a time: showUser and authorize asked together give one answer. */
	public void authorize() {
		if (pending) {
			return;
		}
		pending = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				pending = false;
				String id = name + "-user";
				prefs.edit().putString(name, id).commit();
				HashMap<String, Object> user = new HashMap<String, Object>();
				for (String key : userKeys) {
					user.put(key, user.isEmpty() ? id : "");
				}
				if (listener != null) {
					listener.onComplete(Platform.this, ACTION_USER_INFOR, user);
				}
			}
		});
	}

	public static class PlatformDb {
		private final String userId;

		PlatformDb(String userId) {
			this.userId = userId;
		}

		public String getUserId() {
			return userId;
		}
	}
}
