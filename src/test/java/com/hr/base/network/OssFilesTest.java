package com.hr.base.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hr.xiangxueche.activity.login.LoginActivity;
import com.hr.xiangxueche.app.MyApplication;
import com.hr.xiangxueche.constant.Constant;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class OssFilesTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private File oss;

	@Before
	public void pointTheOssStandInAtAFolder() {
		oss = new File(folder.getRoot(), "oss");
		System.setProperty("oss.stub.dir", oss.getPath());
	}

	@After
	public void clear() {
		System.clearProperty("oss.stub.dir");
	}

	@Test
	public void uploadedFileIsDownloadedIntoTheCache() throws Exception {
		File photo = folder.newFile("photo.jpg");
		Files.write(photo.toPath(), "photo".getBytes(StandardCharsets.UTF_8));
		final CountDownLatch done = new CountDownLatch(1);
		FileUploader.asyncUpload("photo-1.jpg", photo, new FileUploader.OnUploadCallBack() {
			@Override
			public void complete(String objectKey, File file) {
				done.countDown();
			}

			@Override
			public void failed(Exception e, String objectKey) {
			}
		});
		assertTrue(done.await(10, TimeUnit.SECONDS));
		assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(oss, "cim/photo-1.jpg").toPath()));

		File loaded = load("photo-1.jpg");
		assertEquals(new File(Constant.CACHE_DIR, "photo-1.jpg"), loaded);
		assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(loaded.toPath()));
		assertNull(load("missing.jpg"));
	}

	private static File load(String key) throws InterruptedException {
		final List<File> files = new ArrayList<File>();
		AsyncAliyunOSSObjectLoader.getAsyncOSSObjectLoader(RuntimeEnvironment.getApplication()).loadDrawable(key,
				new AsyncAliyunOSSObjectLoader.FileLoadedCallback() {
					@Override
					public void fileLoaded(File file, String key) {
						files.add(file);
					}
				});
		for (int i = 0; i < 500 && files.isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertEquals(1, files.size());
		return files.get(0);
	}

	@Test
	public void crashIsLoggedAndTheLogUploadedAtTheNextStart() throws Exception {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread crashing = new Thread() {
			@Override
			public void run() {
				throw new IllegalStateException("boom", new ArithmeticException("cause"));
			}
		};
		try {
			crashing.start();
			crashing.join();
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		File log = new File(Constant.LOG_DIR, "crash.log");
		String logged = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		assertTrue(logged.contains("IllegalStateException: boom"));
		assertTrue(logged.contains("ArithmeticException: cause"));
		assertTrue(login.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

		// an upload that fails keeps the log
		Files.write(oss.toPath(), new byte[0]);
		startAgain();
		assertTrue(log.exists());

		Files.delete(oss.toPath());
		startAgain();
		assertFalse(log.exists());
		File[] uploaded = new File(oss, "cim").listFiles();
		assertEquals(1, uploaded.length);
		assertTrue(uploaded[0].getName().matches("crash_\\d+_v35\\.log"));
		assertEquals(logged, new String(Files.readAllBytes(uploaded[0].toPath()), StandardCharsets.UTF_8));
	}

	/** Starts the app again and waits for the upload that it begins. */
	private static void startAgain() throws Exception {
		Field field = FileUploader.class.getDeclaredField("executor");
		field.setAccessible(true);
		ThreadPoolExecutor executor = (ThreadPoolExecutor) field.get(null);
		long completed = executor.getCompletedTaskCount();
		((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
		for (int i = 0; i < 500 && executor.getCompletedTaskCount() == completed; i++) {
			Thread.sleep(20);
		}
		assertEquals(completed + 1, executor.getCompletedTaskCount());
	}
}
