/*
 * Fills null boxed Integer and String fields with -1 and "" through reflection, working on the
 * object in place.
 */
package com.mimelix.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 空值转换：对象中为 null 的 Integer 属性改为 -1，String 属性改为 ""
 */
public class NUllChangeUtils {

	public static void nullConverNullString(Object obj) {
		// Walks up the superclass chain to Object, so inherited fields are filled too.
		for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				field.setAccessible(true);
				try {
					if (field.get(obj) != null) {
						continue;
					}
					// The match is on the exact declared type: int, Long and other types stay
					// untouched. A null Integer becomes -1.
					if (field.getType() == Integer.class) {
						field.set(obj, -1);
					} else if (field.getType() == String.class) {
						field.set(obj, "");
					}
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
