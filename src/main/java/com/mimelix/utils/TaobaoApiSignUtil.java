/*
 * Signs TOP request parameters and returns uppercase MD5 hex. The input map is only read, never
 * changed.
 */
package com.mimelix.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 淘宝开放平台(TOP)请求签名, sign_method=md5:
 * MD5(secret + 按参数名排序后的 名值 串接 + secret), 大写十六进制。不含 sign 本身及空值参数。
 */
public class TaobaoApiSignUtil {

	public static String sign(Map<String, String> params, String secret) {
		StringBuilder sb = new StringBuilder(secret);
		// TreeMap orders keys in natural String order, whatever the caller's map order.
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			// {a=1, b=2, c=""} with secret S hashes the string "Sa1b2S": c is empty and is
			// skipped, and any sign entry is skipped as well.
			if (!"sign".equals(e.getKey()) && e.getValue() != null && !e.getValue().isEmpty()) {
				sb.append(e.getKey()).append(e.getValue());
			}
		}
		sb.append(secret);
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
