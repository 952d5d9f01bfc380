// Stand-in for the backends the app talks to: one in-process server on 127.0.0.1:80 and, with TLS,
// 127.0.0.1:443, that tells the .example hosts apart by the Host header (stubs/hosts points them here).
// cdn.example serves the game's asset zip, built from assetEntries; api.chuangyou.example is the ChuangYou
// backend: accounts in memory, orders unpaid unless a test sets paid, step records kept; sdkapi.gameportal.example
// (login, modify) and sdkapi.gamepay.example (register) are SDK185's, sharing one account store and checking sign;
// api.bramelio.example is the pay plugin's backend (voucher, trade result), for the orders payData makes;
// sdk-api.example, gamehub.example, pay.example, sdk.example and sdk-host.example are the VQS SDK's: their
// requests are gzip of the Base64 of a JSON object, their answers the Base64 of one (getGameTitle: plain JSON).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public final class BackendStandIn {
	/** Entries of the asset zip; null makes the CDN answer 404. */
	public static volatile Map<String, String> assetEntries;
	/** Billing: orders are unpaid unless a test sets this. */
	public static volatile boolean paid;
	/** Every answer is unreadable while this is set. */
	public static volatile boolean broken;
	/** Every request fails (503) while this is set. */
	public static volatile boolean down;
	/** VQS: the notice page getGameTitle offers (none when null); Payinfo answers pay_style 2 with this msg. */
	public static volatile String notice, coinPayMsg;
	/** Host and path of every request, in order; cleartext: those that came without TLS. */
	public static final List<String> requests = new ArrayList<String>();
	public static final List<String> cleartext = Collections.synchronizedList(new ArrayList<String>());
	/** VQS gifts of the game: haoid, haoname, remain, content. */
	public static final List<String[]> gifts = new ArrayList<String[]>();
	private static final Map<String, String> giftCodes = new HashMap<String, String>();
	/** What the game sent: ChuangYou orders and step records. */
	public static final List<Map<String, String>> orders = new ArrayList<Map<String, String>>();
	public static final List<Map<String, String>> steps = new ArrayList<Map<String, String>>();
	/** Orders handed to the pay plugin, by nowPayOrderNo. */
	public static final Map<String, Map<String, String>> pluginOrders = new HashMap<String, Map<String, String>>();
	private static final String PLUGIN_SIGN_KEY = "SIGN_KEY_PLACEHOLDER";

	/** An account of one of the backends; pass is the md5 of the password. */
	public static final class Account {
		public String name, pass, id, question, answer, device, mail;
		public boolean bound;
		public int coins;

		public Account(Map<String, Account> store, String name, String pass) {
			this.name = name;
			this.pass = pass;
			this.id = String.valueOf(10000 + store.size());
			store.put(name, this);
		}
	}

	public static final Map<String, Account> chuangYouAccounts = new HashMap<String, Account>();
	public static final Map<String, Account> sdk185Accounts = new HashMap<String, Account>();
	public static final Map<String, Account> vqsAccounts = new HashMap<String, Account>();
	private static final Random random = new Random();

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
		paid = false;
		broken = false;
		down = false;
		notice = null;
		coinPayMsg = null;
		requests.clear();
		cleartext.clear();
		vqsAccounts.clear();
		giftCodes.clear();
		gifts.clear();
		gifts.add(new String[] { "1", "新手礼包", "100", "元宝x100" });
		gifts.add(new String[] { "2", "VIP礼包", "50", "元宝x500" });
		sdk185Accounts.clear();
		orders.clear();
		steps.clear();
		pluginOrders.clear();
		chuangYouAccounts.clear();
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
		String path = exchange.getRequestURI().getPath();
		if (!(exchange instanceof HttpsExchange)) {
			cleartext.add(host + path);
		}
		byte[] answer = null;
		try {
			if (!down) {
				answer = answer(host, path, exchange.getRequestURI().getRawQuery(), exchange.getRequestBody().readAllBytes());
			}
		} catch (RuntimeException | JSONException e) {
			e.printStackTrace();
		}
		if (answer == null) {
			exchange.sendResponseHeaders(down ? 503 : 404, -1);
		} else {
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		}
		exchange.close();
	}

	private static synchronized byte[] answer(String host, String path, String query, byte[] body)
			throws IOException, JSONException {
		requests.add(host + path);
		if (host.equals("cdn.example") && path.equals("/dzs/assets_big_002.zip")) {
			return assetZip();
		} else if (path.endsWith(".png")) {
			return Base64.getDecoder().decode(PNG);
		}
		Map<String, String> form = form(query);
		String text = null;
		if (body.length > 1 && body[0] == (byte) 0x1f && body[1] == (byte) 0x8b) {
			String json = new String(new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes(), StandardCharsets.UTF_8);
			text = vqs(host + path, new JSONObject(new String(Base64.getDecoder().decode(json), StandardCharsets.UTF_8)));
		} else {
			form.putAll(form(new String(body, StandardCharsets.UTF_8)));
		}
		if (broken) {
			text = "<html>502 Bad Gateway</html>";
		} else if (host.equals("api.chuangyou.example")) {
			text = chuangYou(path, form);
		} else if (host.equals("api.bramelio.example") && path.equals("/trade")) {
			text = plugin(form);
		} else if (host.startsWith("sdkapi.game") && path.equals("/index.php")) {
			text = sdk185(host + "/" + form.get("a"), form);
		} else if (host.equals("gamehub.example") && path.equals("/sdk.php/Home/News/getGameTitle")) {
			text = (notice == null ? new JSONObject().put("error", "1") : new JSONObject().put("error", "0").put("data", notice))
					.toString();
		} else if (host.equals("pay.example") && path.equals("/sdk.php/Home/Player/getdiscount")) {
			text = vqsAnswer(new JSONObject().put("error", "0").put("discount", "1"));
		}
		return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
	}

	private static String chuangYou(String path, Map<String, String> form) throws JSONException {
		Account account = chuangYouAccounts.get(form.get("name"));
		JSONObject answer = new JSONObject().put("code", 1);
		switch (path) {
		case "/login":
			if (!"1".equals(form.get("type"))) {
				String platformName = "platform" + form.get("type") + ":" + form.get("name");
				account = chuangYouAccounts.get(platformName);
				if (account == null) {
					account = new Account(chuangYouAccounts, platformName, "");
				}
			} else if (account == null || !account.pass.equals(form.get("pass"))) {
				return answer.put("userid", "0").put("desc", account == null ? "账号不存在" : "密码错误").toString();
			}
			return answer.put("userid", account.id).put("desc", "登录成功").toString();
		case "/create":
			String password = String.format("%06d", random.nextInt(1000000));
			account = new Account(chuangYouAccounts, "guest" + (chuangYouAccounts.size() + 1), md5(password));
			return answer.put("username", account.name).put("password", password).toString();
		case "/question":
			return answer.put("problem", account == null || account.question == null ? "" : account.question)
					.toString();
		case "/register":
			if (account != null) {
				return answer.put("desc", "账号已存在").toString();
			}
			account = new Account(chuangYouAccounts, form.get("name"), form.get("pass"));
			return answer.put("code", 0).put("userid", account.id).put("desc", "注册成功").toString();
		case "/changePass":
		case "/setQuestion":
			if (account == null || !account.pass.equals(form.get("pass"))) {
				return answer.put("desc", "密码错误").toString();
			}
			if (path.equals("/setQuestion")) {
				account.question = form.get("question");
				account.answer = form.get("answer");
				return answer.put("code", 0).put("desc", "密保设置成功").toString();
			}
			account.pass = form.get("newPass");
			return answer.put("code", 0).put("desc", "密码修改成功").toString();
		case "/resetPass":
			if (account == null || account.answer == null || !account.answer.equals(form.get("answer"))) {
				return answer.put("desc", "密保答案错误").toString();
			}
			account.pass = form.get("newPass");
			return answer.put("code", 0).put("desc", "密码修改成功").toString();
		case "/pay":
			orders.add(form);
			return new JSONObject().put("status", paid ? 1 : 0).put("orderid", "CY" + orders.size())
					.put("desc", paid ? "支付成功" : "订单未支付").toString();
		case "/step":
			steps.add(form);
			return answer.put("code", 0).put("desc", "ok").toString();
		}
		return null;
	}

	private static String sdk185(String action, Map<String, String> form) throws JSONException {
		String name = form.get("username");
		String password = form.get("password");
		String newPassword = form.get("newpassword");
		String signed = (newPassword == null ? "" : "newpassword=" + newPassword + "&") + "password=" + password
				+ "&username=" + name;
		JSONObject answer = new JSONObject().put("code", 1);
		if (!md5(signed).equals(form.get("sign"))) {
			return answer.put("mess", "签名错误").toString();
		}
		Account account = sdk185Accounts.get(name);
		switch (action) {
		case "sdkapi.gamepay.example/register":
			if (account != null) {
				return answer.put("code", 2).put("mess", "帐号已被注册").toString();
			}
			new Account(sdk185Accounts, name, md5(password));
			return answer.put("code", 0).toString();
		case "sdkapi.gameportal.example/login":
		case "sdkapi.gameportal.example/modify":
			if (account == null || !account.pass.equals(md5(password))) {
				return answer.put("code", 3).put("mess", "帐号或密码错误").toString();
			}
			if (newPassword != null) {
				account.pass = md5(newPassword);
				return answer.put("code", 0).toString();
			}
			return answer.put("code", 0).put("username", name).put("token", md5(name + System.nanoTime())).toString();
		}
		return null;
	}

	private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAAC0lEQVR4nGNgAAIAAAUAAXpeqz8AAAAASUVORK5CYII=";

	private static String vqsAnswer(JSONObject answer) {
		return Base64.getEncoder().encodeToString(answer.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static String vqsError(int msg) throws JSONException {
		return vqsAnswer(new JSONObject().put("error", "1").put("msg", msg));
	}

	private static Account vqsAccount(String key, String value) {
		for (Account account : vqsAccounts.values()) {
			if (value.equals(key.equals("id") ? account.id : account.device)) {
				return account;
			}
		}
		return null;
	}

	/** The VQS SDK's endpoints; in holds the request's JSON (keys a, b, c... in the order the SDK sends). */
	private static String vqs(String url, JSONObject in) throws JSONException {
		JSONObject data = new JSONObject();
		Account account = vqsAccounts.get(in.optString("a"));
		switch (url) {
		case "sdk-api.example/sdk.php/Home/Login/QuickRegister":
			account = vqsAccount("device", in.getString("a"));
			data.put("had_account", account == null ? 0 : 1);
			if (account == null) {
				account = new Account(vqsAccounts, "vqs" + (10000 + vqsAccounts.size()), md5(String.valueOf(random.nextLong())));
				account.device = in.getString("a");
			}
			data.put("is_binding", account.bound ? 1 : 0).put("player_account", account.name).put("player_pwd", account.pass);
			break;
		case "sdk-api.example/sdk.php/Home/Login/Register":
			if (account != null) {
				return vqsError(100868);
			}
			account = new Account(vqsAccounts, in.getString("a"), in.getString("b"));
			account.device = in.getString("c");
			account.bound = true;
			data.put("player_id", account.id);
			break;
		case "sdk-api.example/sdk.php/Home/Login/LoginML":
			if (account == null || !account.pass.equals(in.getString("b"))) {
				return vqsError(account == null ? 100872 : 100861);
			}
			String logintime = String.valueOf(System.currentTimeMillis() / 1000);
			data.put("player_id", account.id).put("promocode", "P" + account.id).put("logintime", logintime)
					.put("sign", md5(account.id + logintime));
			break;
		case "sdk-api.example/sdk.php/Home/Login/ModifyAccount":
		case "sdk.example/sdk.php/Home/Safe/BingdingMail":
		case "sdk.example/sdk.php/Home/Safe/ChangePwd":
			if (account == null || !account.pass.equals(in.getString("b"))) {
				return vqsError(100874);
			}
			if (url.endsWith("BingdingMail")) {
				account.mail = in.getString("c");
			} else if (url.endsWith("ChangePwd")) {
				account.pass = in.getString("c");
			} else if (vqsAccounts.containsKey(in.getString("c")) && !account.name.equals(in.getString("c"))) {
				return vqsError(100868);
			} else {
				vqsAccounts.remove(account.name);
				account.name = in.getString("c");
				account.pass = in.getString("d");
				account.bound = true;
				vqsAccounts.put(account.name, account);
			}
			break;
		case "pay.example/sdk.php/Home/NowPay/Payinfo.html":
			if (in.optString("mhtOrderAmt", "0").matches("0*")) {
				return vqsError(100885);
			}
			if (coinPayMsg != null) {
				return vqsAnswer(new JSONObject().put("error", "0").put("pay_style", "2").put("msg", coinPayMsg));
			}
			return vqsAnswer(new JSONObject().put("error", "0").put("pay_style", "1").put("data",
					payData(in.getString("mhtOrderName"), in.getString("mhtOrderAmt"), in.getString("payChannelType"))));
		case "sdk.example/sdk.php/Home/GiftService/GiftList":
			JSONObject game = new JSONObject().put("game_icon", "http://sdk-host.example/icon.png").put("game_name", "江湖群侠传")
					.put("game_style", "武侠");
			if (gifts.isEmpty()) {
				return vqsAnswer(new JSONObject().put("error", "1").put("msg", 100880).put("data", game));
			}
			org.json.JSONArray list = new org.json.JSONArray();
			for (String[] gift : gifts) {
				list.put(new JSONObject().put("haoid", gift[0]).put("haoname", gift[1]).put("remain", gift[2]).put("content", gift[3]));
			}
			return vqsAnswer(new JSONObject().put("error", "0").put("game", game).put("data", list));
		case "sdk.example/sdk.php/Home/GiftService/ReceiveGift":
			account = vqsAccount("id", in.getString("b"));
			if (account == null || !account.pass.equals(in.getString("c"))) {
				return vqsError(100883);
			}
			String key = account.id + ":" + in.getString("d");
			if (giftCodes.containsKey(key)) {
				return vqsError(100882);
			}
			giftCodes.put(key, md5(key + random.nextLong()).substring(0, 12).toUpperCase());
			data.put("gift_code", giftCodes.get(key));
			break;
		case "sdk-host.example/sdk.php/Home/Player/player.html":
			account = vqsAccount("id", in.getString("a"));
			if (account == null) {
				return vqsError(100872);
			}
			data.put("head_portrait", "http://sdk-host.example/head.png").put("amount", String.valueOf(account.coins))
					.put("id", account.id).put("user_name", account.name);
			break;
		default:
			return null;
		}
		return vqsAnswer(new JSONObject().put("error", "0").put("data", data));
	}

	/** A pay order for the plugin: the data (a form string) the plugin is started with. */
	public static synchronized String payData(String mhtOrderName, String mhtOrderAmt, String payChannelType) {
		Map<String, String> order = new HashMap<String, String>();
		String number = String.valueOf(pluginOrders.size() + 1);
		order.put("appId", "wuxia1001");
		order.put("merchantName", "江湖群侠传");
		order.put("mhtOrderNo", "M" + number);
		order.put("mhtOrderName", mhtOrderName);
		order.put("mhtOrderAmt", mhtOrderAmt);
		order.put("payChannelType", payChannelType);
		order.put("nowPayOrderNo", "N" + number);
		order.put("orderSysReserveSign", md5("N" + number + PLUGIN_SIGN_KEY));
		pluginOrders.put("N" + number, order);
		return formString(order, true);
	}

	private static String plugin(Map<String, String> form) {
		Map<String, String> answer = new TreeMap<String, String>();
		answer.put("funcode", form.get("funcode"));
		answer.put("responseCode", "A002");
		Map<String, String> order = pluginOrders.get(form.get("nowPayOrderNo"));
		if ("VG001".equals(form.get("funcode"))) {
			if (order == null || !order.get("orderSysReserveSign").equals(form.get("orderSysReserveSign"))) {
				answer.put("responseMsg", "订单不存在");
			} else {
				answer.put("responseCode", "A001");
				answer.put("tn", md5(order.get("nowPayOrderNo") + System.nanoTime()));
			}
			return formString(answer, true);
		}
		Map<String, String> signed = new TreeMap<String, String>(form);
		String signature = signed.remove("mhtSignature");
		signed.remove("mhtSignType");
		signed.values().removeIf(String::isEmpty);
		for (Map<String, String> each : pluginOrders.values()) {
			if (each.get("appId").equals(form.get("appId")) && each.get("mhtOrderNo").equals(form.get("mhtOrderNo"))) {
				order = each;
			}
		}
		if (!md5(formString(signed, false) + "&" + md5(PLUGIN_SIGN_KEY)).equals(signature)) {
			answer.put("responseMsg", "签名错误");
		} else if (order == null) {
			answer.put("responseMsg", "订单不存在");
		} else {
			answer.put("responseCode", "A001");
			answer.put("transStatus", paid ? "A001" : "A004");
			answer.put("responseMsg", paid ? "支付成功" : "订单未支付");
		}
		return formString(answer, true);
	}

	private static String formString(Map<String, String> map, boolean encode) {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(map).entrySet()) {
			form.append(form.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
					.append(encode ? URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8) : entry.getValue());
		}
		return form.toString();
	}

	static String md5(String text) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** a=b&c=d, URL-decoded. */
	private static Map<String, String> form(String text) {
		Map<String, String> form = new LinkedHashMap<String, String>();
		if (text != null && !text.isEmpty()) {
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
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
