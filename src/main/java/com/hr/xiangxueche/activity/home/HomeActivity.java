package com.hr.xiangxueche.activity.home;

import android.app.Activity;

/**
 * 首页
 */
public class HomeActivity extends Activity {
}
