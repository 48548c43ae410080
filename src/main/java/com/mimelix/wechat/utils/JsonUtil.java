/*
 * Converts between JSON text and objects with fastjson. strToObj returns null for blank input and
 * for text it cannot parse, and logs the text in the second case.
 */
package com.mimelix.wechat.utils;

import com.alibaba.fastjson.JSON;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * json 与对象互转:未知字段忽略,空的或无法解析的 json 得到 null
 */
public class JsonUtil {

	private static final Logger logger = LoggerFactory.getLogger(JsonUtil.class);

	public static <T> T strToObj(String json, Class<T> clazz) {
		if (StringUtils.isBlank(json)) {
			return null;
		}
		try {
			return JSON.parseObject(json, clazz);
		} catch (RuntimeException e) {
			logger.error("json 解析失败: " + json, e);
			return null;
		}
	}

	public static String objToStr(Object obj) {
		return JSON.toJSONString(obj);
	}
}
