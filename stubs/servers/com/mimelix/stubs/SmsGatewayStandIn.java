/*
 * SMS gateway stand-in (not the real service; a plain JDK HTTP server for tests and hand-made runs):
 * takes the TOP request MoblieMessageUtil sends to SMS_URL (GET or form POST, method
 * alibaba.aliqin.fc.sms.num.send), checks app_key and the md5 signature made with the configured
 * secret (MD5 of secret + sorted name/value pairs + secret, upper-case hex), records each accepted text
 * message (sent) and answers in the TOP response shape: alibaba_aliqin_fc_sms_num_send_response.result
 * .success, or error_response with code 25 for a bad signature.
 */
package com.mimelix.stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class SmsGatewayStandIn {

	private final String appKey;
	private final String secret;

	/** Text messages accepted, in order: rec_num, sms_template_code, sms_free_sign_name, sms_param. */
	public final List<Map<String, String>> sent = new CopyOnWriteArrayList<>();

	private SmsGatewayStandIn(String appKey, String secret) {
		this.appKey = appKey;
		this.secret = secret;
	}

	public static SmsGatewayStandIn start(int port, String appKey, String secret) {
		SmsGatewayStandIn sms = new SmsGatewayStandIn(appKey, secret);
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.createContext("/router/rest", sms::handle);
			server.start();
		} catch (IOException e) {
			throw new IllegalStateException("SMS gateway stand-in cannot listen on " + port, e);
		}
		return sms;
	}

	/** The code (sms_param's "code") of the last message sent to mobile, or null. */
	public String lastCodeTo(String mobile) {
		for (int i = sent.size() - 1; i >= 0; i--) {
			if (mobile.equals(sent.get(i).get("rec_num"))) {
				return JSON.parseObject(sent.get(i).get("sms_param")).getString("code");
			}
		}
		return null;
	}

	private void handle(HttpExchange ex) throws IOException {
		String query = ex.getRequestURI().getRawQuery();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> p = new TreeMap<>();
		for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
			int i = part.indexOf('=');
			if (i > 0) {
				p.put(URLDecoder.decode(part.substring(0, i), StandardCharsets.UTF_8),
						URLDecoder.decode(part.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
		if (!"alibaba.aliqin.fc.sms.num.send".equals(p.get("method"))) {
			error(ex, 22, "Invalid method");
		} else if (!appKey.equals(p.get("app_key"))) {
			error(ex, 29, "Invalid app Key");
		} else if (!sign(p).equals(p.get("sign"))) {
			error(ex, 25, "Invalid signature");
		} else if (p.get("rec_num") == null || p.get("sms_template_code") == null || p.get("sms_param") == null) {
			error(ex, 40, "Missing required arguments");
		} else {
			Map<String, String> message = new TreeMap<>();
			for (String k : new String[] { "rec_num", "sms_template_code", "sms_free_sign_name", "sms_param" }) {
				message.put(k, p.get(k));
			}
			sent.add(message);
			JSONObject result = new JSONObject();
			result.put("err_code", "0");
			result.put("model", UUID.randomUUID().toString());
			result.put("success", true);
			JSONObject response = new JSONObject();
			response.put("result", result);
			response.put("request_id", UUID.randomUUID().toString());
			JSONObject res = new JSONObject();
			res.put("alibaba_aliqin_fc_sms_num_send_response", response);
			answer(ex, res);
		}
	}

	private String sign(Map<String, String> sorted) {
		StringBuilder sb = new StringBuilder(secret);
		sorted.forEach((k, v) -> {
			if (!"sign".equals(k) && !v.isEmpty()) {
				sb.append(k).append(v);
			}
		});
		sb.append(secret);
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void error(HttpExchange ex, int code, String msg) throws IOException {
		JSONObject err = new JSONObject();
		err.put("code", code);
		err.put("msg", msg);
		err.put("request_id", UUID.randomUUID().toString());
		JSONObject res = new JSONObject();
		res.put("error_response", err);
		answer(ex, res);
	}

	private static void answer(HttpExchange ex, JSONObject json) throws IOException {
		byte[] bytes = json.toJSONString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
