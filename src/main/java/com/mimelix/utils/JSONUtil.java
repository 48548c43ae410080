/*
 * Serialises any object to JSON text with fastjson's default settings.
 */
package com.mimelix.utils;

import com.alibaba.fastjson.JSON;

/**
 * 对象与 JSON 文本
 */
public class JSONUtil {

	public static String objToStr(Object obj) {
		return JSON.toJSONString(obj);
	}
}
