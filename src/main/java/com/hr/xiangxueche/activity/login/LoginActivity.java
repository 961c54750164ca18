/*
 * Login screen that restores a saved phone and password, and enables the button only for
 * valid-length input. It sends a login request through HttpAPIRequester, which is built with this
 * activity as its HttpAPIResponser. getRequestParams reads mobile and password straight from the
 * fields at request time. On code 200, onSuccess stores the returned User through UserDBManager,
 * saves the phone, overwrites the saved password with an empty string and starts HomeActivity.
 * Codes 401 and 402 and onFailed show toasts.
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
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.hr.base.bean.Page;
import com.hr.base.network.HttpAPIRequester;
import com.hr.base.network.HttpAPIResponser;
import com.hr.base.utils.ShareprefrenceUtils;
import com.hr.xiangxueche.R;
import com.hr.xiangxueche.activity.BaseActivity;
import com.hr.xiangxueche.activity.home.HomeActivity;
import com.hr.xiangxueche.bean.User;
import com.hr.xiangxueche.db.UserDBManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity implements OnClickListener,
		TextWatcher, HttpAPIResponser {
	private Button button_login;
	private EditText editText_phone;
	private EditText editText_password;
	private Context context = this;
	HttpAPIRequester requester;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requester = new HttpAPIRequester(this);

		setContentView(R.layout.act_login);

		initView();
		String userName = ShareprefrenceUtils.getInstance(context).getUserInfo(
				"userName");
		String userPassWord = ShareprefrenceUtils.getInstance(context)
				.getUserInfo("userPassWord");
		// Fields are filled only when both keys return non-null. After a successful login the
		// password is stored as an empty string, so the field comes back empty. initView has
		// already attached the watchers, so these setText calls run afterTextChanged and the
		// button state matches the restored text.
		if (userName != null && userPassWord != null) {
			editText_phone.setText(userName);
			editText_password.setText(userPassWord);
		}
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		button_login = findViewById(R.id.button_login);
		editText_phone = findViewById(R.id.editText_phone);
		editText_password = findViewById(R.id.editText_password);
		editText_phone.addTextChangedListener(this);
		editText_password.addTextChangedListener(this);

		button_login.setOnClickListener(this);
		
		// The button starts disabled, and afterTextChanged is the only place that re-enables it.
		button_login.setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_login:
			
			loginUserName = editText_phone.getText().toString()
					.trim();
			loginPassWord = editText_password.getText().toString()
					.trim();
			// The button checks untrimmed length, so eleven spaces can enable it and then trim to
			// "". This guard skips the request in that case.
			if (!"".equals(loginUserName)&&!"".equals(loginPassWord)) {
				doLogin();
			}
			break;
		}
	}

	String loginUserName;
	String loginPassWord;
	private void doLogin() {
		// The anonymous TypeReference subclass captures User as the type handed to the requester.
		requester.execute(new TypeReference<User>() {
		}.getType(), null,
				"https://app.example/api/publica/login");
	}

	@Override
	public void onSuccess(Object data, List<?> list, Page page, String code,
			String info) {
		if ("200".equals(code)) {
			// The cast assumes the requester delivers a User as data whenever the code is 200.
			UserDBManager.getManager().insert((User) data);

			//记录手机号，密码不保存
			loginUserName = editText_phone.getText().toString()
					.trim();
			loginPassWord = editText_password.getText().toString()
					.trim();

			ShareprefrenceUtils.getInstance(context).setUserInfo(
					"userName", loginUserName);
			ShareprefrenceUtils.getInstance(context).setUserInfo(
					"userPassWord", "");

			startActivity(new Intent(context, HomeActivity.class));
		}
		if ("401".equals(code)) {
			Toast.makeText(context, "\u7487\u30e6\u589c\u93c8\u54c4\u5f7f\u93c8\ue045\u655e\u9350\ufffd", Toast.LENGTH_SHORT).show();
		}
		if ("402".equals(code)) {
			Toast.makeText(context, "\u7035\u55d9\u721c\u95bf\u6b12\ue1e4", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onFailed(Exception e) {
		Toast.makeText(context, "\u7487\u950b\ue5c5\u93cc\u30e7\u7d89\u7f01\u6ec6\u4ec8\u93ba\ufffd", Toast.LENGTH_SHORT).show();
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
		// Both fields share this watcher, so an edit to either one re-checks both. For example, a
		// 10-character phone keeps the button disabled whatever the password length.
		if (editText_phone.length() == 11
				&& editText_password.length() >= 6) {
			button_login.setEnabled(true);
		}else {
			button_login.setEnabled(false);
		}
	}

	@Override
	public Map<String, Object> getRequestParams() {
		//请求参数
		HashMap<String, Object> apiParams = new HashMap<String, Object>();
		// Values are read from the fields at the moment of the request, not from loginUserName or
		// loginPassWord.
		apiParams.put("mobile", editText_phone.getText().toString().trim());
		apiParams.put("password", editText_password.getText().toString().trim());
		return apiParams;
	}
	@Override
	public void onRequest() {
		
	}
}
