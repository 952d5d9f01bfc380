// Stand-in for the backends the app talks to: one in-process server on 127.0.0.1:80 and, with TLS,
// 127.0.0.1:443, that tells the .example hosts apart by the Host header (stubs/hosts points them here).
// cdn.example serves the game's asset zip, built from assetEntries.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendStandIn {
	/** Entries of the asset zip; null makes the CDN answer 404. */
	public static volatile Map<String, String> assetEntries;

	private static HttpServer http;

	public static synchronized void start() throws Exception {
		reset();
		if (http != null) {
			return;
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		char[] pass = System.getProperty("stub.storepass").toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
			keys.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, pass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer server : new HttpServer[] { http, https }) {
			server.createContext("/", BackendStandIn::handle);
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
		}
	}

	/** Back to the state a fresh backend has. */
	public static synchronized void reset() {
		assetEntries = new LinkedHashMap<String, String>();
		assetEntries.put("res/config.json", "{\"version\":2}");
		assetEntries.put("src/main.lua", "print('wuxia')");
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
		String path = exchange.getRequestURI().getPath();
		byte[] answer;
		try {
			answer = answer(host, path, exchange.getRequestBody().readAllBytes());
		} catch (RuntimeException e) {
			e.printStackTrace();
			answer = null;
		}
		if (answer == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		}
		exchange.close();
	}

	private static byte[] answer(String host, String path, byte[] body) throws IOException {
		if (host.equals("cdn.example") && path.startsWith("/dzs/assets_big_002.zip")) {
			return assetZip();
		}
		return null;
	}

	private static byte[] assetZip() throws IOException {
		Map<String, String> entries = assetEntries;
		if (entries == null) {
			return null;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (Map.Entry<String, String> entry : entries.entrySet()) {
				zip.putNextEntry(new ZipEntry(entry.getKey()));
				zip.write(entry.getValue().getBytes(StandardCharsets.UTF_8));
				zip.closeEntry();
			}
		}
		return bytes.toByteArray();
	}
}
