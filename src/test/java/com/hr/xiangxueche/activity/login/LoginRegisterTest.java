package com.hr.xiangxueche.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;

import com.hr.xiangxueche.R;
import com.hr.xiangxueche.activity.home.HomeActivity;
import com.hr.xiangxueche.db.UserDBManager;

import example.app.BackendServer;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {
	private ServerSocket server;

	@Before
	public void startBackend() throws Exception {
		// the app's database manager is kept for the process; each test has a new app
		Field manager = UserDBManager.class.getDeclaredField("manager");
		manager.setAccessible(true);
		manager.set(null, null);
		server = BackendServer.start(0);
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(server.getLocalPort()));
		System.setProperty("javax.net.ssl.trustStore", "stubs/example/app/backend.p12");
		System.setProperty("javax.net.ssl.trustStorePassword", "backend");
	}

	@After
	public void stopBackend() throws Exception {
		server.close();
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
	}

	@Test
	public void registerThenLogIn() throws Exception {
		RegiestActivity regiest = register("张三", "13800000001", "123456");
		assertEquals(HomeActivity.class.getName(), waitForStart(regiest));
		assertEquals("张三 13800000001 2", takeUser());

		RegiestActivity again = register("李四", "13800000001", "654321");
		assertEquals("手机号码已注册", waitForToast());
		assertNull(shadowOf(again).getNextStartedActivity());

		LoginActivity login = logIn("13800000001", "123456");
		assertEquals(HomeActivity.class.getName(), waitForStart(login));
		assertEquals("张三 13800000001 2", takeUser());
		LoginActivity reopened = Robolectric.setupActivity(LoginActivity.class);
		assertEquals("13800000001", text(reopened, R.id.editText_phone));
		assertEquals("", text(reopened, R.id.editText_password));
	}

	@Test
	public void logInIsRefusedForAWrongPasswordOrAnUnknownPhone() throws Exception {
		waitForStart(register("张三", "13800000002", "123456"));
		logIn("13800000002", "1234567");
		assertEquals("\u7035\u55d9\u721c\u95bf\u6b12\ue1e4", waitForToast());
		logIn("13900000000", "123456");
		assertEquals("\u7487\u30e6\u589c\u93c8\u54c4\u5f7f\u93c8\ue045\u655e\u9350\ufffd", waitForToast());
	}

	@Test
	public void failedRequestsShowTheirToasts() throws Exception {
		server.close();
		register("张三", "13800000003", "123456");
		assertEquals("注册失败，请重新注册", waitForToast());
		logIn("13800000003", "123456");
		assertEquals("\u7487\u950b\ue5c5\u93cc\u30e7\u7d89\u7f01\u6ec6\u4ec8\u93ba\ufffd", waitForToast());
	}

	@Test
	public void buttonsWaitForTheFieldsAndBackClosesRegister() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		type(login, R.id.editText_phone, "1380000000");
		type(login, R.id.editText_password, "123456");
		assertFalse(login.findViewById(R.id.button_login).isEnabled());
		type(login, R.id.editText_phone, "13800000000");
		assertTrue(login.findViewById(R.id.button_login).isEnabled());
		type(login, R.id.editText_password, "12345");
		assertFalse(login.findViewById(R.id.button_login).isEnabled());

		RegiestActivity regiest = Robolectric.setupActivity(RegiestActivity.class);
		type(regiest, R.id.editText_regist_phone, "13800000000");
		type(regiest, R.id.editText_regist_password, "123456");
		assertFalse(regiest.findViewById(R.id.button_regist).isEnabled());
		type(regiest, R.id.editText_regist_name, "张三");
		assertTrue(regiest.findViewById(R.id.button_regist).isEnabled());
		regiest.findViewById(R.id.ll_regist_back).performClick();
		assertTrue(regiest.isFinishing());
	}

	/** Runs the main looper until what gives a value: the answer comes on another thread. */
	private static <T> T waitFor(Supplier<T> what) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = what.get();
			if (value != null) {
				return value;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("nothing came");
	}

	private static String waitForStart(Activity activity) throws InterruptedException {
		return waitFor(() -> shadowOf(activity).getNextStartedActivity()).getComponent().getClassName();
	}

	private static String waitForToast() throws InterruptedException {
		return waitFor(ShadowToast::getTextOfLatestToast);
	}

	private static RegiestActivity register(String name, String phone, String password) {
		ShadowToast.reset();
		RegiestActivity activity = Robolectric.setupActivity(RegiestActivity.class);
		type(activity, R.id.editText_regist_name, name);
		type(activity, R.id.editText_regist_phone, phone);
		type(activity, R.id.editText_regist_password, password);
		assertTrue(activity.findViewById(R.id.button_regist).performClick());
		return activity;
	}

	private static LoginActivity logIn(String phone, String password) {
		ShadowToast.reset();
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		type(activity, R.id.editText_phone, phone);
		type(activity, R.id.editText_password, password);
		assertTrue(activity.findViewById(R.id.button_login).performClick());
		return activity;
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((EditText) activity.findViewById(id)).getText().toString();
	}

	/** Reads the one stored user and deletes it. */
	private static String takeUser() {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				RuntimeEnvironment.getApplication().getDatabasePath("xiangxueche.db").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		Cursor cursor = db.rawQuery("SELECT name, mobile, role FROM user", null);
		try {
			assertTrue(cursor.moveToFirst());
			assertEquals(1, cursor.getCount());
			return cursor.getString(0) + " " + cursor.getString(1) + " " + cursor.getInt(2);
		} finally {
			cursor.close();
			db.delete("user", null, null);
			db.close();
		}
	}
}
