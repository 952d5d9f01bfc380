package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendStandIn;

import com.sydera.sdk.utils.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The test host: the stand-in backend, and the main looper run while background work goes on. */
public final class Host {
	/** Starts (or resets) the stand-in backend; AsyncTasks then run their background part at once. */
	public static void start() throws Exception {
		BackendStandIn.start();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	public static void waitFor(Callable<Boolean> condition) {
		try {
			for (int i = 0; i < 1000; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				Thread.sleep(20);
			}
			fail("timed out");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	public static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Brings up the activity the app started last, which must be of this type. */
	public static <T extends Activity> T next(Class<T> type) {
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The view of this id name in the dialog shown last that shows it. */
	public static View dialogView(String id) {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			Dialog dialog = dialogs.get(i);
			Context context = dialog.getContext();
			View view = dialog.isShowing()
					? dialog.findViewById(ViewUtils.getIdByName(context, "id", id))
					: null;
			if (view != null) {
				return view;
			}
		}
		return null;
	}

	public static void dialogType(String id, String text) {
		((TextView) dialogView(id)).setText(text);
	}

	public static void dialogClick(String id) {
		assertTrue(id, dialogView(id).performClick());
	}

	/** The view of this id name in the activity's layout. */
	public static View view(Activity activity, String id) {
		return ViewUtils.find(activity, "id", id);
	}

	public static String text(Activity activity, String id) {
		return ((TextView) view(activity, id)).getText().toString();
	}

	public static void type(Activity activity, String id, String text) {
		((TextView) view(activity, id)).setText(text);
	}

	public static void click(Activity activity, String id) {
		assertTrue(view(activity, id).performClick());
	}

	private static long lastTap;

	/** Clicks a button that ignores a second click within a second (BaseActivity.isFastDoubleClick). */
	public static void tap(Activity activity, String id) throws InterruptedException {
		Thread.sleep(Math.max(0, lastTap + 1100 - System.currentTimeMillis()));
		click(activity, id);
		lastTap = System.currentTimeMillis();
	}

	/** The first view of this type in the tree under view. */
	public static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The info map the game's Lua hands to asynPay: 6 yuan of 元宝. */
	public static HashMap<String, String> payInfo() {
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("productName", "元宝");
		info.put("extendInfo", "{\"name\":\"hero\",\"serverName\":\"一区\"}");
		info.put("accId", "hero01");
		info.put("coins", "60");
		info.put("money", "6");
		return info;
	}
}
