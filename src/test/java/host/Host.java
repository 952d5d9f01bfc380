package host;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendStandIn;

import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowPausedAsyncTask;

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
}
