/*
 * Posts a JSON body over HttpURLConnection and returns the response body as a UTF-8 string. Any
 * status outside 200..299 is turned into an IOException.
 */
package com.mimelix.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * http 请求工具
 */
public class HttpUtils {

	/**
	 * 以 application/json 提交 body, 返回应答内容; 应答码不是 2xx 时抛出 IOException
	 */
	public static String httpPost(String url, String body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		// Connecting and reading each time out after 10 seconds.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		// Required before getOutputStream can be used to write the body.
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
		try (OutputStream out = conn.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		// Reading the status code completes the request.
		int code = conn.getResponseCode();
		if (code < 200 || code >= 300) {
			conn.disconnect();
			throw new IOException("POST " + url + " answered " + code);
		}
		// The whole body is copied into memory. The finally block disconnects on success and on
		// read failure alike.
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream res = new ByteArrayOutputStream();
			in.transferTo(res);
			return res.toString(StandardCharsets.UTF_8.name());
		} finally {
			conn.disconnect();
		}
	}
}
