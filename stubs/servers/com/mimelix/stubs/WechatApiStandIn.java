/*
 * WeChat official-account API stand-in (not the real service; a plain JDK HTTP server for tests and
 * hand-made runs): issues access tokens for the configured app id/secret and jsapi tickets for a
 * valid token, turns an OAuth code handed out by codeFor into its user's openid and unionid, serves
 * the user info of the users added with addUser, accepts template messages only with a valid token
 * and records each one (sent), and keeps the menu posted to menu/create for menu/get. It answers in
 * the JSON shapes of the real API (errcode 40001 for an unknown token).
 */
package com.mimelix.stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class WechatApiStandIn {

	private final String appId;
	private final String secret;
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();
	private final Map<String, JSONObject> users = new ConcurrentHashMap<>();
	private final Map<String, String> codes = new ConcurrentHashMap<>();
	private volatile JSONObject menu;

	/** Template messages accepted, in order, as the JSON bodies posted. */
	public final List<JSONObject> sent = new CopyOnWriteArrayList<>();
	/** Paths requested, in order. */
	public final List<String> calls = new CopyOnWriteArrayList<>();

	private WechatApiStandIn(String appId, String secret) {
		this.appId = appId;
		this.secret = secret;
	}

	public static WechatApiStandIn start(int port, String appId, String secret) {
		WechatApiStandIn api = new WechatApiStandIn(appId, secret);
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.createContext("/", api::handle);
			server.start();
		} catch (IOException e) {
			throw new IllegalStateException("WeChat API stand-in cannot listen on " + port, e);
		}
		return api;
	}

	/** Adds a follower of the official account and returns the openid; the unionid is "union-" + openid. */
	public String addUser(String nickname, int sex, String province, String city) {
		String openid = "o" + UUID.randomUUID().toString().replace("-", "");
		JSONObject user = new JSONObject(true);
		user.put("subscribe", 1);
		user.put("openid", openid);
		user.put("nickname", nickname);
		user.put("sex", sex);
		user.put("province", province);
		user.put("city", city);
		user.put("country", "中国");
		user.put("headimgurl", "http://thirdwx.example/" + openid + ".png");
		user.put("unionid", "union-" + openid);
		users.put(openid, user);
		return openid;
	}

	/** An OAuth code (usable once) that the page redirect of the given user would carry. */
	public String codeFor(String openid) {
		String code = "code-" + UUID.randomUUID();
		codes.put(code, openid);
		return code;
	}

	/** The menu last created, or null. */
	public JSONObject menu() {
		return menu;
	}

	/** The template messages sent to one openid. */
	public List<JSONObject> sentTo(String openid) {
		return sent.stream().filter(m -> openid.equals(m.getString("touser"))).collect(Collectors.toList());
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		calls.add(path);
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Object answer;
		switch (path) {
		case "/cgi-bin/token":
			answer = !appId.equals(q.get("appid")) ? error(40013, "invalid appid")
					: !secret.equals(q.get("secret")) ? error(40125, "invalid appsecret")
					: !"client_credential".equals(q.get("grant_type")) ? error(40002, "invalid grant_type")
					: tokenAnswer();
			break;
		case "/sns/oauth2/access_token":
			String openid = codes.remove(String.valueOf(q.get("code")));
			if (!appId.equals(q.get("appid")) || !secret.equals(q.get("secret"))) {
				answer = error(40125, "invalid appid or appsecret");
			} else if (openid == null) {
				answer = error(40029, "invalid code");
			} else {
				JSONObject a = tokenAnswer();
				a.put("refresh_token", "refresh-" + UUID.randomUUID());
				a.put("openid", openid);
				a.put("scope", "snsapi_base");
				a.put("unionid", "union-" + openid);
				answer = a;
			}
			break;
		default:
			answer = withToken(path, q, body);
		}
		byte[] out = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private Object withToken(String path, Map<String, String> q, String body) {
		if (q.get("access_token") == null) {
			return error(41001, "access_token missing");
		}
		if (!tokens.contains(q.get("access_token"))) {
			return error(40001, "invalid credential, access_token is invalid or not latest");
		}
		switch (path) {
		case "/cgi-bin/ticket/getticket":
			if (!"jsapi".equals(q.get("type"))) {
				return error(40097, "invalid args");
			}
			JSONObject t = error(0, "ok");
			t.put("ticket", "ticket-" + UUID.randomUUID());
			t.put("expires_in", 7200);
			return t;
		case "/cgi-bin/user/info":
			JSONObject user = users.get(String.valueOf(q.get("openid")));
			return user != null ? user : error(40003, "invalid openid");
		case "/cgi-bin/message/template/send":
			JSONObject msg = JSON.parseObject(body);
			if (msg == null || msg.getString("touser") == null || msg.getString("touser").isEmpty()) {
				return error(40003, "invalid openid");
			}
			// Any non-empty template_id is accepted and data is not checked against a template,
			// unlike the real API, which refuses an unknown template id.
			if (msg.getString("template_id") == null || msg.getString("template_id").isEmpty()) {
				return error(40037, "invalid template_id");
			}
			sent.add(msg);
			JSONObject ok = error(0, "ok");
			ok.put("msgid", sent.size());
			return ok;
		case "/cgi-bin/menu/create":
			JSONObject m = JSON.parseObject(body);
			if (m == null || m.getJSONArray("button") == null) {
				return error(40016, "invalid button size");
			}
			menu = m;
			return error(0, "ok");
		case "/cgi-bin/menu/get":
			if (menu == null) {
				return error(46003, "menu no exist");
			}
			Map<String, Object> a = new HashMap<>();
			a.put("menu", menu);
			return a;
		default:
			return error(48001, "api unauthorized");
		}
	}

	private JSONObject tokenAnswer() {
		String token = "token-" + UUID.randomUUID();
		// Every token issued here stays valid and never expires; on the real API a new token
		// replaces the previous one after a short overlap, and each expires after expires_in.
		tokens.add(token);
		JSONObject a = new JSONObject(true);
		a.put("access_token", token);
		a.put("expires_in", 7200);
		return a;
	}

	private static JSONObject error(int code, String msg) {
		JSONObject e = new JSONObject(true);
		e.put("errcode", code);
		e.put("errmsg", msg);
		return e;
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return q;
	}
}
