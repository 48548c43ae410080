/*
 * Wraps BigDecimal arithmetic so money and hour values avoid binary rounding. The Double overloads
 * go through BigDecimal.valueOf, so sub(0.3, 0.1) gives 0.2. The course helpers convert between
 * hours, minutes per session and session counts.
 */
package com.mimelix.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的加减乘除 (BigDecimal), 以及课时与课次的换算。
 */
public class MathUtils {

	public static BigDecimal add(BigDecimal v1, BigDecimal v2) {
		return v1.add(v2);
	}

	public static Double add(Double v1, Double v2) {
		return add(BigDecimal.valueOf(v1), BigDecimal.valueOf(v2)).doubleValue();
	}

	public static BigDecimal sub(BigDecimal v1, BigDecimal v2) {
		return v1.subtract(v2);
	}

	public static Double sub(Double v1, Double v2) {
		return sub(BigDecimal.valueOf(v1), BigDecimal.valueOf(v2)).doubleValue();
	}

	public static BigDecimal mul(BigDecimal v1, BigDecimal v2) {
		return v1.multiply(v2);
	}

	/** 除法, 保留 scale 位小数, 四舍五入 */
	public static BigDecimal div(BigDecimal v1, BigDecimal v2, int scale) {
		// A zero divisor throws ArithmeticException.
		return v1.divide(v2, scale, RoundingMode.HALF_UP);
	}

	public static boolean isBiggerOrEquals(BigDecimal v1, BigDecimal v2) {
		// compareTo ignores scale, so 1.0 and 1.00 count as equal.
		return v1.compareTo(v2) >= 0;
	}

	/** 课时(小时)按每次 duration 分钟折算成课次数, 保留 2 位小数 */
	public static Double getCoursesTimes(Double hours, Integer duration) {
		// hours 1.5 and duration 45 give 90 / 45 = 2.00, returned as 2.0.
		return div(mul(BigDecimal.valueOf(hours), BigDecimal.valueOf(60)), BigDecimal.valueOf(duration), 2)
				.doubleValue();
	}

	/** 取整数部分 */
	public static Integer getIntegerFromDouble(Double d) {
		// Truncates toward zero: 2.9 gives 2 and -1.7 gives -1.
		return d.intValue();
	}

	/** 分钟数显示为小时, 如 90 -> "1.5小时" */
	public static String getHourStrByDuration(Integer duration) {
		// 90 gives 1.50, stripped to "1.5". 600 gives 10.00, stripped to 1E+1, which toPlainString
		// prints as "10".
		return div(BigDecimal.valueOf(duration), BigDecimal.valueOf(60), 2).stripTrailingZeros().toPlainString() + "小时";
	}
}
