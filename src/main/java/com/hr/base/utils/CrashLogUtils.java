/*
 * Records crash stack traces by appending them to crash.log in the log directory, then uploads
 * that file through FileUploader under a timestamped name. A successful upload deletes the log, so
 * the next crash starts a fresh file. A failed upload leaves the file in place for a later
 * attempt. One lazily created instance also serves as the upload callback.
 */
package com.hr.base.utils;

import android.os.Build;

import com.hr.base.network.FileUploader;
import com.hr.xiangxueche.constant.Constant;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import org.apache.commons.io.FileUtils;

public class CrashLogUtils implements FileUploader.OnUploadCallBack {
	private static CrashLogUtils crashLogUtils;

	private CrashLogUtils() {
	}

	public static CrashLogUtils getInstace() {
		if (crashLogUtils == null) {
			crashLogUtils = new CrashLogUtils();
		}
		return crashLogUtils;
	}

	public void saveErrorLogToFile(Throwable ex) {

		Writer writer = new StringWriter();
		PrintWriter pw = new PrintWriter(writer);
		ex.printStackTrace(pw);
		Throwable cause = ex.getCause();
		// Walks the cause chain, so each nested cause's trace is written after the top-level
		// trace.
		while (cause != null) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}
		pw.close();
		String result = writer.toString();
		saveTologFile(result);
	}

	private void saveTologFile(String log) {
		FileWriter fw = null;
		PrintWriter pw = null;
		try {
			File logFile = new File(Constant.LOG_DIR, "crash.log");
			fw = new FileWriter(logFile, true);// 以追加的形式写入
			pw = new PrintWriter(fw);
			pw.print(log + "\r\n");// 换行
			pw.flush();
			fw.flush();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
				}
			}
			if (pw != null) {
				pw.close();
			}
		}

	}

	public void uploadCrashLogFile() {
		File logFile = new File(Constant.LOG_DIR, "crash.log");
		if (logFile.exists()) {
			String sdkVersion = "v" + Build.VERSION.SDK_INT;
			// The name combines the current milliseconds and the API level, e.g.
			// crash_<millis>_v28.log on API 28.
			String logName = "crash_" + System.currentTimeMillis() + "_"
					+ sdkVersion + ".log";
			FileUploader.asyncUpload(logName, logFile, this);
		}

	}

	@Override
	public void complete(String key, File file) {
		try {
			FileUtils.forceDelete(file);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void failed(Exception e, String key) {

	}

}
