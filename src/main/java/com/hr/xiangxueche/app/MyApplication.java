package com.hr.xiangxueche.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.hr.base.utils.CrashLogUtils;
import com.hr.xiangxueche.constant.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
	private static MyApplication instance;
	/** 打开着的Activity */
	private static List<Activity> activities = new ArrayList<Activity>();

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		new File(Constant.CACHE_DIR).mkdirs();
		new File(Constant.LOG_DIR).mkdirs();
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				activities.add(activity);
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				activities.remove(activity);
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}
		});
		// 上传上次运行留下的崩溃日志
		CrashLogUtils.getInstace().uploadCrashLogFile();
	}

	/**
	 * 关闭所有打开着的Activity
	 */
	public static void finishAllActivity() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
	}
}
