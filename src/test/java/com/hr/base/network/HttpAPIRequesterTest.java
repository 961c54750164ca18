package com.hr.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hr.base.bean.Page;
import com.hr.xiangxueche.bean.User;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpAPIRequesterTest implements HttpAPIResponser {
	private final List<String> calls = new ArrayList<String>();

	@Test
	public void postsTheFormAndHandsOnTheAnswerOnTheMainThread() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/api", exchange -> {
			calls.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] body = ("{\"code\":\"200\",\"info\":\"ok\",\"data\":{\"id\":7,\"name\":\"张三\"},"
					+ "\"list\":[{\"mobile\":\"13800000000\"}],\"page\":{}}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			new HttpAPIRequester(this).execute(User.class, User.class,
					"http://127.0.0.1:" + server.getAddress().getPort() + "/api/test");
			for (int i = 0; i < 500 && calls.size() < 3; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
		} finally {
			server.stop(0);
		}
		assertEquals("[onRequest, mobile=138+0000+0000, onSuccess on main: 200 ok 张三 13800000000]", calls.toString());
	}

	@Override
	public Map<String, Object> getRequestParams() {
		return Collections.<String, Object>singletonMap("mobile", "138 0000 0000");
	}

	@Override
	public void onRequest() {
		calls.add("onRequest");
	}

	@Override
	public void onSuccess(Object obj, List<?> datas, Page page, String rcode, String rinfo) {
		assertNotNull(page);
		calls.add("onSuccess" + (Looper.myLooper() == Looper.getMainLooper() ? " on main: " : ": ") + rcode + " " + rinfo
				+ " " + ((User) obj).getName() + " " + ((User) datas.get(0)).getMobile());
	}

	@Override
	public void onFailed(Exception e) {
		calls.add("onFailed " + e);
	}
}
