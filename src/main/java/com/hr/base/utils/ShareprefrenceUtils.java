/*
 * Wraps the private "userInfo" preferences file as a singleton for getting and putting strings;
 * the first Context passed creates it and later ones are ignored.
 */
package com.hr.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareprefrenceUtils {
	public static final String PREFERENCE_NAME = "userInfo";
	private static ShareprefrenceUtils mPreferenceUtils;
	private static SharedPreferences mSharedPreferences;
	private static SharedPreferences.Editor editor;

	private ShareprefrenceUtils(Context cxt) {
		mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
	}

	public static ShareprefrenceUtils getInstance(Context cxt) {
		if (mPreferenceUtils == null) {
			mPreferenceUtils = new ShareprefrenceUtils(cxt);
		}
		// A fresh editor is taken on every call, so setUserInfo needs getInstance first; each put
		// is committed synchronously.
		editor = mSharedPreferences.edit();
		return mPreferenceUtils;
	}

	public void setUserInfo(String str_name, String str_value) {
		editor.putString(str_name, str_value);
		editor.commit();
	}
	public String getUserInfo(String str_name){
		return mSharedPreferences.getString(str_name, "");
	}
}
