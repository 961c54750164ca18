/*
 * Stand-in for the app's backend at app.example, which can't be reached here. It serves
 * /api/publica/register and /api/publica/login on 127.0.0.1, reads the form that HttpAPIRequester
 * POSTs and answers {"code", "info", "data"}; users are kept in memory. The app reaches it through
 * the JVM's proxy setting: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
 */
package example.app;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {
	private final Map<String, JSONObject> users = new HashMap<String, JSONObject>();
	private final Map<String, String> passwords = new HashMap<String, String>();

	/** Starts a server on 127.0.0.1 at port (0 takes a free one). */
	public static HttpServer start(int port) throws IOException {
		final BackendServer backend = new BackendServer();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/api/publica/register", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				backend.register(exchange);
			}
		});
		server.createContext("/api/publica/login", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				backend.login(exchange);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("backend stand-in on 127.0.0.1:" + server.getAddress().getPort());
	}

	private void register(HttpExchange exchange) throws IOException {
		Map<String, String> form = readForm(exchange);
		String mobile = form.get("mobile");
		if (users.containsKey(mobile)) {
			answer(exchange, "401", "mobile is registered", null);
			return;
		}
		JSONObject user = new JSONObject();
		user.put("id", users.size() + 1);
		user.put("name", form.get("name"));
		user.put("mobile", mobile);
		user.put("role", Integer.parseInt(form.get("role")));
		users.put(mobile, user);
		passwords.put(mobile, form.get("password"));
		answer(exchange, "200", "registered", user);
	}

	private void login(HttpExchange exchange) throws IOException {
		Map<String, String> form = readForm(exchange);
		String mobile = form.get("mobile");
		if (!users.containsKey(mobile)) {
			answer(exchange, "401", "mobile is not registered", null);
		} else if (!passwords.get(mobile).equals(form.get("password"))) {
			answer(exchange, "402", "wrong password", null);
		} else {
			answer(exchange, "200", "logged in", users.get(mobile));
		}
	}

	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
						URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static void answer(HttpExchange exchange, String code, String info, JSONObject data) throws IOException {
		JSONObject json = new JSONObject();
		json.put("code", code);
		json.put("info", info);
		json.put("data", data);
		byte[] bytes = json.toJSONString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
