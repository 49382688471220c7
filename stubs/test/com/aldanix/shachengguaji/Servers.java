// Stand-in for the game server (sid_callback.php, HTTPS on 127.0.0.1:443 with the key that the build makes and the
// tests trust) and the XM server (orders, role stats, HTTP on 127.0.0.1:80), whose host names stubs/hosts maps to
// this machine. It answers from what it is sent.
package com.aldanix.shachengguaji;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public class Servers {
	private static final String TAG = "Servers";
	private static HttpServer server;
	private static int orders;

	public static synchronized void start() throws IOException, GeneralSecurityException {
		if (server != null) {
			return;
		}
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			keys.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		HttpsServer gameServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		gameServer.setHttpsConfigurator(new HttpsConfigurator(tls));
		// Game server: "true" only for a Base64 JSON user with a userId and a token.
		gameServer.createContext("/sdk/sid_callback.php", exchange -> {
			boolean valid;
			try {
				JSONObject user = new JSONObject(new String(Base64.getDecoder().decode(form(exchange).get("str")), UTF_8));
				valid = !user.optString("userId").isEmpty() && !user.optString("token").isEmpty();
			} catch (JSONException | RuntimeException e) {
				valid = false;
			}
			Log.i(TAG, "game server: sid_callback " + valid);
			answer(exchange, 200, String.valueOf(valid));
		});
		gameServer.start();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		// XM server: a fresh order id for a positive amount.
		server.createContext("/order", exchange -> {
			Map<String, String> order = form(exchange);
			String amount = order.get("amount");
			if (amount == null || !amount.matches("\\d+") || Long.parseLong(amount) <= 0) {
				Log.i(TAG, "XM server: order refused " + order);
				answer(exchange, 400, "bad amount");
				return;
			}
			String id = "XM" + (++orders);
			Log.i(TAG, "XM server: order " + id + " " + order);
			answer(exchange, 200, "{\"orderId\":\"" + id + "\"}");
		});
		server.createContext("/stat", exchange -> {
			Log.i(TAG, "XM server: stat " + form(exchange).get("data"));
			answer(exchange, 200, "ok");
		});
		server.start();
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new TreeMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
			}
		}
		return form;
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
