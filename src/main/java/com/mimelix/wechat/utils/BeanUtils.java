/*
 * Turns an object into a map from property name to value by calling its public no-argument getters
 * through reflection. It skips getClass, static methods and methods marked BeanUtilsDontRead.
 */
package com.mimelix.wechat.utils;

import com.mimelix.wechat.base.BeanUtilsDontRead;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 读取对象的属性
 */
public class BeanUtils {

	/**
	 * 取对象可读的属性:属性名由 getter 名得出(getGrant_type 得 grant_type),值为 null 的和标了
	 * {@link BeanUtilsDontRead} 的 getter 不取
	 */
	public static Map<String, Object> getPropertiesMap(Object bean) {
		// A HashMap, so entries come out in no fixed order.
		Map<String, Object> map = new HashMap<>();
		for (Method method : bean.getClass().getMethods()) {
			String name = method.getName();
			// A bare "get", a getter with parameters, getClass and static methods are not treated
			// as properties; the length check also keeps charAt(3) in range.
			if (!name.startsWith("get") || name.length() <= 3 || name.equals("getClass")
					|| method.getParameterCount() != 0 || Modifier.isStatic(method.getModifiers())
					|| method.isAnnotationPresent(BeanUtilsDontRead.class)) {
				continue;
			}
			try {
				Object value = method.invoke(bean);
				if (value != null) {
					// Only the fourth letter is lowered: getAccess_token gives access_token, and
					// getURL gives uRL.
					map.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), value);
				}
			} catch (IllegalAccessException | InvocationTargetException e) {
				// A getter that throws aborts the whole map instead of leaving a partial one.
				throw new IllegalStateException(e);
			}
		}
		return map;
	}
}
