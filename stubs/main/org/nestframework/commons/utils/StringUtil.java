/*
 * Stand-in for org.nestframework.commons.utils.StringUtil, which no package registry serves:
 * only the two members the project calls.
 */
package org.nestframework.commons.utils;

public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}
}
