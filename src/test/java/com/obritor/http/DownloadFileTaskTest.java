package com.obritor.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.AsyncTask;

import backend.BackendStandIn;
import host.Host;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadFileTaskTest {
	private Activity activity;
	private File zip;
	private File unpacked;
	private boolean called;

	@Before
	public void setUp() throws Exception {
		Host.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		zip = new File(activity.getFilesDir(), "asset0.zip");
		unpacked = new File(activity.getFilesDir(), "ziptest/res/config.json");
	}

	// as Wuxia_*.onStartLoadResource() runs it
	private void download() {
		called = false;
		new DownloadFileTask(activity, "https://cdn.example/dzs/assets_big_002.zip ", zip.getAbsolutePath(), () -> {
			called = true;
			return null;
		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		Host.waitFor(() -> called);
	}

	private File marker(String suffix) {
		return new File(zip.getPath() + suffix);
	}

	@Test
	public void downloadsUnzipsAndMarksOnce() throws Exception {
		download();
		assertEquals("{\"version\":2}", new String(Files.readAllBytes(unpacked.toPath()), "UTF-8"));
		assertTrue(new File(activity.getFilesDir(), "ziptest/src/main.lua").exists());
		assertTrue(marker("__").exists());
		assertTrue(marker("__unzip").exists());
		assertFalse(zip.exists());

		unpacked.delete();
		BackendStandIn.assetEntries = null;
		download();
		assertFalse(zip.exists());
		assertFalse(unpacked.exists());
	}

	@Test
	public void entryOutsideTheFolderIsRefused() {
		BackendStandIn.assetEntries.put("../../escaped.txt", "x");
		download();
		assertFalse(new File(activity.getFilesDir(), "escaped.txt").exists());
		assertFalse(new File(activity.getFilesDir().getParentFile(), "escaped.txt").exists());
		assertTrue(unpacked.exists());
		assertFalse(marker("__unzip").exists());
	}

	@Test
	public void failedDownloadLeavesNoMarker() throws Exception {
		BackendStandIn.assetEntries = null;
		download();
		assertTrue(called);
		assertFalse(marker("__").exists());
		assertFalse(marker("__unzip").exists());

		// what an earlier, cut off download left is not unpacked when this one fails too
		try (ZipOutputStream left = new ZipOutputStream(new FileOutputStream(zip))) {
			left.putNextEntry(new ZipEntry("res/config.json"));
		}
		BackendStandIn.down = true;
		download();
		assertFalse(unpacked.exists());
		assertFalse(marker("__unzip").exists());
	}
}
