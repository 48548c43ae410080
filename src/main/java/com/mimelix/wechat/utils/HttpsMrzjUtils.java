/*
 * Sends GET and POST requests over HttpURLConnection and returns the response body as a String.
 * httpsGet appends the non-null parameters, URL-encoded, to the query string. httpsPost writes a
 * body typed as JSON or form data. Both go through open, which sets timeouts and headers, and
 * through read, which collects the body and then disconnects. Any IOException, including the one
 * getInputStream throws on an error status, is logged and turned into a null result, so callers
 * must check for null.
 */
package com.mimelix.wechat.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 调用微信接口的 http(s) 请求:GET 带查询参数,POST 一段请求体(json 或表单)。
 * 请求失败时返回 null。
 */
public class HttpsMrzjUtils {

	private static final Logger logger = LoggerFactory.getLogger(HttpsMrzjUtils.class);

	public static final int POST_TYPE_JSON = 1;

	public static final int POST_TYPE_FORM = 2;

	/**
	 * Used for both the connect and the read timeout whenever the caller passes null; 10000 ms is
	 * ten seconds.
	 */
	private static final int DEFAULT_TIMEOUT = 10000;

	public static String httpsGet(String url, Map<String, Object> params, String charset) {
		StringBuilder query = new StringBuilder(url);
		try {
			if (params != null) {
				for (Map.Entry<String, Object> entry : params.entrySet()) {
					// Null values are left out entirely rather than sent as empty parameters.
					if (entry.getValue() == null) {
						continue;
					}
					// The builder is searched for a "?" so that "?" comes before the first pair
					// and "&" before the rest, even when url already has a query: url a?x=1 with
					// params {b: 2} gives a?x=1&b=2.
					query.append(query.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(entry.getKey(), charset))
							.append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), charset));
				}
			}
			// GET passes no extra headers and uses the default timeouts.
			HttpURLConnection conn = open(query.toString(), null, null, null);
			conn.setRequestMethod("GET");
			return read(conn, charset);
		} catch (IOException e) {
			logger.error("GET " + url + " 失败", e);
			return null;
		}
	}

	/**
	 * @param type POST_TYPE_JSON 或 POST_TYPE_FORM
	 * @param headers 另加的请求头,可为 null
	 * @param connectTimeout 连接超时毫秒,为 null 时 10 秒
	 * @param readTimeout 读取超时毫秒,为 null 时 10 秒
	 */
	public static String httpsPost(String url, String body, Integer type, String charset, Map<String, String> headers,
			Integer connectTimeout, Integer readTimeout) {
		try {
			HttpURLConnection conn = open(url, headers, connectTimeout, readTimeout);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			// Any type other than POST_TYPE_FORM, null included, is sent as JSON, and the charset
			// is appended: with UTF-8 this gives application/json;charset=UTF-8.
			conn.setRequestProperty("Content-Type", (type != null && type == POST_TYPE_FORM
					? "application/x-www-form-urlencoded" : "application/json") + ";charset=" + charset);
			// The output stream is closed before read, which ends the request body; a null body
			// sends an empty POST.
			try (OutputStream out = conn.getOutputStream()) {
				if (body != null) {
					out.write(body.getBytes(charset));
				}
			}
			return read(conn, charset);
		} catch (IOException e) {
			logger.error("POST " + url + " 失败", e);
			return null;
		}
	}

	private static HttpURLConnection open(String url, Map<String, String> headers, Integer connectTimeout,
			Integer readTimeout) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(connectTimeout != null ? connectTimeout : DEFAULT_TIMEOUT);
		conn.setReadTimeout(readTimeout != null ? readTimeout : DEFAULT_TIMEOUT);
		if (headers != null) {
			for (Map.Entry<String, String> header : headers.entrySet()) {
				conn.setRequestProperty(header.getKey(), header.getValue());
			}
		}
		return conn;
	}

	private static String read(HttpURLConnection conn, String charset) throws IOException {
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			// Loops until read returns -1 at the end of the stream; the 4096-byte buffer limits
			// each chunk, not the total size.
			for (int n; (n = in.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
			// Decoding waits until every byte is in, so a multi-byte character split across two
			// chunks stays whole.
			return buf.toString(charset);
		} finally {
			// Runs whether reading succeeds or throws, so the connection is released on both
			// paths.
			conn.disconnect();
		}
	}
}
