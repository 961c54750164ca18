/*
 * Registration screen that collects a name, phone and password, and enables the register button
 * only when all three pass length checks. It submits them through HttpAPIRequester, which is given
 * this activity as its HttpAPIResponser. getRequestParams builds the request from the trimmed
 * fields plus a fixed role value of 2. On code 200 the returned User is stored through
 * UserDBManager and HomeActivity starts. Code 401 and onFailed each show a toast.
 */
package com.hr.xiangxueche.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.hr.base.bean.Page;
import com.hr.base.network.HttpAPIRequester;
import com.hr.base.network.HttpAPIResponser;
import com.hr.xiangxueche.R;
import com.hr.xiangxueche.activity.BaseActivity;
import com.hr.xiangxueche.activity.home.HomeActivity;
import com.hr.xiangxueche.bean.User;
import com.hr.xiangxueche.db.UserDBManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegiestActivity extends BaseActivity implements OnClickListener,HttpAPIResponser,TextWatcher {
	private Context context = this;
	/**
	 * 返回按钮
	 */
	private LinearLayout ll_regist_back;
	/**
	 * 用户名输入框
	 */
	private EditText editText_regist_name;
	/**
	 * 手机号输入框
	 */
	private EditText editText_regist_phone;
	/**
	 * 密码输入框
	 */
	private EditText editText_regist_password;
	/**
	 * 注册按钮
	 */
	private Button button_regist;
	HttpAPIRequester requester;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_regiest);
		requester = new HttpAPIRequester(this);

		initView();
		// This must run after initView, because button_regist is only assigned there. The button
		// stays disabled until afterTextChanged sees valid input.
		button_regist.setEnabled(false);

	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		ll_regist_back = findViewById(R.id.ll_regist_back);
		editText_regist_name = findViewById(R.id.editText_regist_name);
		editText_regist_phone = findViewById(R.id.editText_regist_phone);
		editText_regist_password = findViewById(R.id.editText_regist_password);
		button_regist = findViewById(R.id.button_regist);
		// All three fields share one watcher, so any edit re-checks every field.
		editText_regist_name.addTextChangedListener(this);
		editText_regist_phone.addTextChangedListener(this);
		editText_regist_password.addTextChangedListener(this);

		ll_regist_back.setOnClickListener(this);
		button_regist.setOnClickListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		
		// Lengths count untrimmed characters: the name needs at least 1, the phone exactly 11 and
		// the password at least 6. For example, an 11-character phone with a 5-character password
		// keeps the button disabled.
		if (editText_regist_name.length() > 0
				&& editText_regist_phone.length() == 11
				&& editText_regist_password.length() >= 6) {
			button_regist.setEnabled(true);
			
		}
		else {
			button_regist.setEnabled(false);
		}
	}

	//注册失败
	@Override
	public void onFailed(Exception e) {
		Toast.makeText(context, "注册失败，请重新注册", Toast.LENGTH_SHORT).show();
	}



	String regist_username;
	String regist_password;
	String regist_repassword;

	/**
	 * 注册账号
	 */
	private void doRegist() {
		requester.execute(new TypeReference<User>() {
		}.getType(), null,
				"https://app.example/api/publica/register");
	}
	@Override
	public void onSuccess(Object data, List<?> list, Page page, String code,
			String info) {
		if ("200".equals(code)) {
			// The cast assumes data is a User whenever the code is 200.
			UserDBManager.getManager().insert((User)data);
			// This activity is not finished, so it remains in the back stack beneath HomeActivity.
			startActivity(new Intent(context, HomeActivity.class));
		}
		if ("401".equals(code)) {
			Toast.makeText(context, "手机号码已注册", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击返回
		case R.id.ll_regist_back:
			finish();
			break;
		// 注册账号
		case R.id.button_regist:
			// Sends the request immediately; the enabled state set by afterTextChanged is the only
			// input check before it.
			doRegist();
			break;
		}
	}

	@Override
	public Map<String, Object> getRequestParams() {
		// 请求参数
		HashMap<String, Object> apiParams = new HashMap<String, Object>();
		apiParams
				.put("name", editText_regist_name.getText().toString().trim());
		apiParams.put("mobile", editText_regist_phone.getText().toString()
				.trim());
		apiParams.put("password", editText_regist_password.getText().toString()
				.trim());
		// The role is sent as the Integer 2, not as a string, alongside the three trimmed text
		// values.
		apiParams.put("role", 2);
		return apiParams;
	}

	@Override
	public void onRequest() {

	}
}
