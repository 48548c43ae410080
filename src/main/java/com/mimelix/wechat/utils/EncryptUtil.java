/*
 * Hashes text with MD5 or SHA-1 and returns the digest as lowercase hex. MD5 always encodes the
 * text as UTF-8, while SHA-1 uses whatever charset the caller names.
 */
package com.mimelix.wechat.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 / SHA-1 摘要,结果为小写十六进制
 */
public class EncryptUtil {

	public static String encryptMD5(String str) {
		return digest("MD5", str, "UTF-8");
	}

	public static String encryptSHA1(String str, String charset) {
		return digest("SHA-1", str, charset);
	}

	private static String digest(String algorithm, String str, String charset) {
		try {
			byte[] bytes = MessageDigest.getInstance(algorithm).digest(str.getBytes(charset));
			StringBuilder hex = new StringBuilder();
			for (byte b : bytes) {
				// %02x keeps the leading zero, so each byte gives exactly two characters: a byte
				// of 10 becomes 0a, and -1 becomes ff.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			// An unknown algorithm or charset name surfaces as an unchecked exception.
			throw new IllegalStateException(e);
		}
	}
}
