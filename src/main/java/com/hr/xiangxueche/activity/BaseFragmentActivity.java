/*
 * Fragment-hosting base activity that removes the window title bar at creation, before any
 * subclass sets its content view.
 */
package com.hr.xiangxueche.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

public class BaseFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	}
}
