package com.soltalia.utl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SDK185SharedPreferencesTest {
	@Test
	public void savedAccountKeepsItsNameWhenThePasswordIsCleared() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		for (String storage : new String[] { Environment.MEDIA_REMOVED, Environment.MEDIA_MOUNTED }) {
			ShadowEnvironment.setExternalStorageState(storage);
			SDK185SharedPreferences.saveSharePreferences(context, "hero01", "secret1");
			File shared = new File(Environment.getExternalStorageDirectory(), "sdk185/sdk185account.txt");
			assertFalse(shared.exists() && new String(Files.readAllBytes(shared.toPath())).contains("secret1"));
			assertEquals("hero01", SDK185SharedPreferences.getSharePreferencesAccount(context));
			assertEquals("secret1", SDK185SharedPreferences.getSharePreferencesPwd(context));
			SDK185SharedPreferences.clearSharePreferencesPwd(context);
			assertEquals("hero01", SDK185SharedPreferences.getSharePreferencesAccount(context));
			assertEquals("", SDK185SharedPreferences.getSharePreferencesPwd(context));
		}
	}
}
