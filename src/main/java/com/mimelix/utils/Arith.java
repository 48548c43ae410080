/*
 * Adds and divides doubles through BigDecimal built from each value's shortest decimal text, so
 * add(0.1, 0.2) returns 0.3.
 */
package com.mimelix.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * double 的精确加法与除法
 */
public class Arith {

	private static final int DEF_DIV_SCALE = 10;

	public static double add(double v1, double v2) {
		return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
	}

	/** 除法, 保留 10 位小数 */
	public static double div(double v1, double v2) {
		// div(1, 3) returns 0.3333333333. A zero v2 throws ArithmeticException.
		return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), DEF_DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
	}
}
