package com.hr.xiangxueche.activity;

import android.app.Activity;

/**
 * 意见反馈界面
 */
public class YiJianFanKuiActivity extends Activity {
}
