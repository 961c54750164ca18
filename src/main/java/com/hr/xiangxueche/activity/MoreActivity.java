/*
 * Menu screen with eight tappable views, all wired to this activity as a single click listener.
 * onCreate removes the title, inflates the layout and calls initView to find and register every
 * view. onClick tells the taps apart by view id. The feedback row opens YiJianFanKuiActivity, the
 * exit button opens LoginActivity, and the back row finishes this screen.
 */
package com.hr.xiangxueche.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.hr.xiangxueche.R;
import com.hr.xiangxueche.activity.login.LoginActivity;

/**
 * 个人中心更多界面
 */
public class MoreActivity extends Activity implements OnClickListener {
	/**
	 * 返回键
	 */
	private LinearLayout ll_more_back;
	/**
	 * 意见反馈
	 */
	private LinearLayout ll_more_yijianfankui;
	/**
	 * 推荐给好友
	 */
	private LinearLayout ll_more_share;
	/**
	 * 联系我们
	 */
	private LinearLayout ll_more_lianxiwomen;
	/**
	 * 消息提醒设置
	 */
	private LinearLayout ll_more_xiaoxitixing;
	/**
	 * 投诉
	 */
	private LinearLayout ll_more_tousu;
	/**
	 * 版本更新
	 */
	private LinearLayout ll_more_banbenshengji;
	/**
	 * 退出登录
	 */
	private Button button_exit_login;
	private Context context=this;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title must be removed before setContentView, or Android rejects the feature request.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_more);
		
		initView();
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		ll_more_back = findViewById(R.id.ll_more_back);
		ll_more_yijianfankui = findViewById(R.id.ll_more_yijianfankui);
		ll_more_share = findViewById(R.id.ll_more_share);
		ll_more_lianxiwomen = findViewById(R.id.ll_more_lianxiwomen);
		ll_more_xiaoxitixing = findViewById(R.id.ll_more_xiaoxitixing);
		ll_more_tousu = findViewById(R.id.ll_more_tousu);
		ll_more_banbenshengji = findViewById(R.id.ll_more_banbenshengji);
		button_exit_login = findViewById(R.id.button_exit_login);

		// Every view shares this one listener, so onClick can only tell them apart by view id.
		ll_more_back.setOnClickListener(this);
		ll_more_yijianfankui.setOnClickListener(this);
		ll_more_share.setOnClickListener(this);
		ll_more_lianxiwomen.setOnClickListener(this);
		ll_more_xiaoxitixing.setOnClickListener(this);
		ll_more_tousu.setOnClickListener(this);
		ll_more_banbenshengji.setOnClickListener(this);
		button_exit_login.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_more_yijianfankui:
			startActivity(new Intent(context, YiJianFanKuiActivity.class));
			break;
		case R.id.button_exit_login:
			// Opens the login screen on top of this one. This activity is not finished here, so it
			// stays in the back stack.
			startActivity(new Intent(context, LoginActivity.class));
			break;
		case R.id.ll_more_back:
			finish();
			break;
		}
	}
}
