/*
 * Once init registers it as the default handler, any uncaught exception on any thread is appended
 * to the crash log. Then every activity is finished and the process is killed.
 */
package com.hr.base.utils;

import android.app.Activity;

import com.hr.xiangxueche.app.MyApplication;

/**
 * 这是一个APP的全局的异常捕获器
 */
public class GlobalExceptionListener implements Thread.UncaughtExceptionHandler {
	private static GlobalExceptionListener INSTANCE = new GlobalExceptionListener();
	Activity mcontext;

	private GlobalExceptionListener() {
	}

	public static GlobalExceptionListener getInstance() {
		return INSTANCE;
	}

	public void init(Activity ctx) {
		mcontext = ctx;
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		CrashLogUtils.getInstace().saveErrorLogToFile(ex);

		ex.printStackTrace();
		MyApplication.finishAllActivity();

		// Ends the process after logging, so no earlier default handler runs.
		android.os.Process.killProcess(android.os.Process.myPid());

	}
}
