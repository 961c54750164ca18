package com.hr.xiangxueche.constant;

import com.hr.xiangxueche.app.MyApplication;

public class Constant {
	/** 缓存目录 */
	public static final String CACHE_DIR = MyApplication.getInstance().getFilesDir() + "/cache";
	/** 日志目录 */
	public static final String LOG_DIR = MyApplication.getInstance().getFilesDir() + "/log";
}
