/*
 * Moves a date to 23:59:59.000 of the same day, keeping the date.
 */
package com.mimelix.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 不依赖 service 的工具
 */
public class NoServiceUtil {

	/**
	 * 把作为查询上限的日期校正到当天最后一秒(23:59:59), 使当天整天都在范围内
	 */
	public static Date correctDate(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);
		// 10:15 on any day becomes 23:59:59.000 of that day.
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}
}
