/*
 * Checks mobile numbers and email addresses against fixed patterns; null input returns false.
 */
package com.mimelix.utils;

import java.util.regex.Pattern;

/**
 * 手机号与邮箱的格式校验
 */
public class CheckFormatUtils {

	/** 中国大陆手机号: 1 开头的 11 位数字 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static boolean isMobile(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	public static boolean checkEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}
}
