/*
 * Hashes a password with MD5 over its UTF-8 bytes and returns lowercase hex.
 */
package com.mimelix.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码摘要
 */
public class PasswordUtil {

	/** MD5 摘要, 小写十六进制 */
	public static String encrypt2(String password) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Each byte gives two digits, and negative bytes print as unsigned (-1 as "ff"),
				// so the result is always 32 characters.
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
