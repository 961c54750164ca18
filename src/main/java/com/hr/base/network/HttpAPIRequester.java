package com.hr.base.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hr.base.bean.Page;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

/**
 * POSTs the responser's parameters as a form and reads the JSON answer:
 * {"code":..., "info":..., "data":..., "list":[...], "page":{...}}.
 * The callbacks run on the main thread.
 */
public class HttpAPIRequester {
	private HttpAPIResponser responser;
	private Handler handler = new Handler(Looper.getMainLooper());

	public HttpAPIRequester(HttpAPIResponser responser) {
		this.responser = responser;
	}

	/**
	 * @param dataType 	data的类型
	 * @param listClass list中元素的类型，为null时list按JSON原样返回
	 * @param url 		接口地址
	 */
	public void execute(final Type dataType, final Class<?> listClass, final String url) {
		responser.onRequest();
		final Map<String, Object> params = responser.getRequestParams();
		new Thread() {
			@Override
			public void run() {
				try {
					JSONObject json = JSON.parseObject(post(url, params));
					final Object data = json.getObject("data", dataType);
					JSONArray array = json.getJSONArray("list");
					final List<?> list = array == null || listClass == null ? array : array.toJavaList(listClass);
					final Page page = json.getObject("page", Page.class);
					final String code = json.getString("code");
					final String info = json.getString("info");
					handler.post(new Runnable() {
						@Override
						public void run() {
							responser.onSuccess(data, list, page, code, info);
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							responser.onFailed(e);
						}
					});
				}
			}
		}.start();
	}

	private static String post(String url, Map<String, Object> params) throws Exception {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, Object> param : params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		try {
			out.write(form.toString().getBytes("UTF-8"));
		} finally {
			out.close();
		}
		InputStream in = connection.getInputStream();
		try {
			return IOUtils.toString(in, "UTF-8");
		} finally {
			in.close();
		}
	}
}
