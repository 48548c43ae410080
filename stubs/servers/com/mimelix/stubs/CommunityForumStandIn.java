/*
 * Stand-in for the community forum (TALKILLACOMMUNITY_URL): a plain HTTP server (JDK
 * com.sun.net.httpserver) that takes POST api/topic/create-by-mimelixAdmin with the JSON body
 * MessageServiceImpl sends (title, content, email, roleId, displayName), creates the topic and answers
 * {"detail":{"id":N,...}}, the shape the code parses. Topics are kept in memory; GET topic/N answers
 * the stored topic (404 when there is none).
 */
package com.mimelix.stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class CommunityForumStandIn {

	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

	/** created topics by id */
	public static final Map<Integer, JSONObject> TOPICS = new ConcurrentHashMap<>();

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/api/topic/create-by-mimelixAdmin", CommunityForumStandIn::create);
		server.createContext("/topic/", CommunityForumStandIn::view);
		server.start();
		return server;
	}

	private static void create(HttpExchange ex) throws IOException {
		if (!"POST".equals(ex.getRequestMethod())) {
			answer(ex, 405, "{\"message\":\"POST only\"}");
			return;
		}
		JSONObject body;
		try {
			body = JSON.parseObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			body = null;
		}
		if (body == null || isBlank(body.getString("title")) || isBlank(body.getString("content"))
				|| isBlank(body.getString("email"))) {
			answer(ex, 400, "{\"message\":\"title, content and email are required\"}");
			return;
		}
		JSONObject topic = new JSONObject();
		topic.put("id", NEXT_ID.getAndIncrement());
		topic.put("title", body.getString("title"));
		topic.put("content", body.getString("content"));
		topic.put("email", body.getString("email"));
		topic.put("roleId", body.getString("roleId"));
		topic.put("displayName", body.getString("displayName"));
		TOPICS.put(topic.getInteger("id"), topic);
		JSONObject res = new JSONObject();
		res.put("detail", topic);
		answer(ex, 200, res.toJSONString());
	}

	private static void view(HttpExchange ex) throws IOException {
		JSONObject topic = null;
		try {
			topic = TOPICS.get(Integer.valueOf(ex.getRequestURI().getPath().substring("/topic/".length())));
		} catch (NumberFormatException e) {
			// no such topic
		}
		if (topic == null) {
			answer(ex, 404, "{\"message\":\"no such topic\"}");
		} else {
			answer(ex, 200, topic.toJSONString());
		}
	}

	private static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static void answer(HttpExchange ex, int code, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
