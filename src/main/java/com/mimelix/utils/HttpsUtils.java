/*
 * Builds a GET URL from encoded parameters for the SMS gateway and returns the response text,
 * reading the error body for failure statuses.
 */
package com.mimelix.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 短信网关的 GET 请求
 */
public class HttpsUtils {

	/**
	 * 参数按 charset 编码拼到 url 上发 GET, 返回响应正文 (错误状态时为错误正文)
	 */
	public static String httpsGetForSms(String url, Map<String, String> params, String charset) throws IOException {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			// {a=1, b=x y} becomes "a=1&b=x+y". Pairs follow the map's iteration order.
			query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), charset)).append('=')
					.append(URLEncoder.encode(e.getValue(), charset));
		}
		// Uses & when the url already has a query string, ? otherwise.
		HttpURLConnection conn = (HttpURLConnection) new URL(url + (url.contains("?") ? "&" : "?") + query)
				.openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		// For statuses of 400 and above the error stream is read. If it is null, null is returned.
		try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
			return in == null ? null : new String(in.readAllBytes(), charset);
		} finally {
			conn.disconnect();
		}
	}
}
