/*
 * Produces six-digit codes from SecureRandom.
 */
package com.mimelix.utils;

import java.security.SecureRandom;

/**
 * 随机码
 */
public class RandomUtil {

	private static final SecureRandom RANDOM = new SecureRandom();

	/** 6 位数字短信验证码 */
	public static String getRandomVerifyCode() {
		// Values 0..999999 are zero-padded, e.g. 42 becomes "000042".
		return String.format("%06d", RANDOM.nextInt(1000000));
	}
}
