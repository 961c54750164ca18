package com.hr.xiangxueche.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.hr.base.utils.GlobalExceptionListener;

public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		GlobalExceptionListener.getInstance().init(this);
	}
}
