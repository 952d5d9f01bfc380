package host;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts a program as its host would: mvn -q test -Dtest=Launch -Dlaunch=ACTIVITY_CLASS.
 * Prints the texts its screen and dialogs show and the last toast.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() throws Exception {
		Host.start();
		Class<? extends Activity> type = Class.forName(System.getProperty("launch")).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type).setup().get();
		final int[] rounds = { 0 };
		Host.waitFor(() -> ++rounds[0] > 50);
		System.out.println("== " + type.getName());
		print(activity.getWindow().getDecorView());
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				System.out.println("== dialog");
				print(dialog.getWindow().getDecorView());
			}
		}
		System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
