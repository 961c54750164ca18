/*
 * Stand-in for the app's backend at app.example, which can't be reached here. It serves
 * /api/publica/register and /api/publica/login over HTTPS on 127.0.0.1, with the certificate for
 * app.example in backend.p12 beside it (password "backend"), reads the form that HttpAPIRequester
 * POSTs and answers {"code", "info", "data"}; users are kept in memory. The app reaches it through
 * the JVM's proxy setting, which this server's port answers with a tunnel: -Dhttps.proxyHost=127.0.0.1
 * -Dhttps.proxyPort=<port> -Djavax.net.ssl.trustStore=stubs/example/app/backend.p12
 * -Djavax.net.ssl.trustStorePassword=backend.
 */
package example.app;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {
	private final Map<String, JSONObject> users = new HashMap<String, JSONObject>();
	private final Map<String, String> passwords = new HashMap<String, String>();

	/**
	 * Starts the proxy's tunnel on 127.0.0.1 at port (0 takes a free one) and the HTTPS server behind
	 * it; closing the tunnel stops both.
	 */
	public static ServerSocket start(int port) throws IOException {
		final BackendServer backend = new BackendServer();
		final HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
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
		final ServerSocket tunnel = new ServerSocket(port, 0, InetAddress.getByName("127.0.0.1"));
		new Thread() {
			@Override
			public void run() {
				try {
					while (true) {
						connect(tunnel.accept(), server.getAddress());
					}
				} catch (IOException closed) {
					server.stop(0);
				}
			}
		}.start();
		return tunnel;
	}

	public static void main(String[] args) throws IOException {
		ServerSocket tunnel = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("backend stand-in on 127.0.0.1:" + tunnel.getLocalPort());
	}

	private static SSLContext sslContext() throws IOException {
		char[] password = "backend".toCharArray();
		try (InputStream in = new FileInputStream("stubs/example/app/backend.p12")) {
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(in, password);
			KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			managers.init(keys, password);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(managers.getKeyManagers(), null, null);
			return context;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	/** Reads the proxy request (CONNECT app.example:443) up to its blank line and joins the client to the server. */
	private static void connect(Socket client, InetSocketAddress server) throws IOException {
		InputStream in = client.getInputStream();
		for (int c, ends = 0; ends < 4 && (c = in.read()) != -1;) {
			ends = c == (ends % 2 == 0 ? '\r' : '\n') ? ends + 1 : c == '\r' ? 1 : 0;
		}
		Socket target = new Socket(server.getAddress(), server.getPort());
		client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
		copy(client, target);
		copy(target, client);
	}

	/** Copies from one socket to the other until one side closes, then closes both. */
	private static void copy(final Socket from, final Socket to) {
		new Thread() {
			@Override
			public void run() {
				try {
					from.getInputStream().transferTo(to.getOutputStream());
				} catch (IOException closed) {
					// the other copy closed the sockets
				} finally {
					try {
						from.close();
						to.close();
					} catch (IOException ignored) {
					}
				}
			}
		}.start();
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
