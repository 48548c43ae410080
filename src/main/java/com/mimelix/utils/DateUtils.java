/*
 * Formats, parses and shifts Dates with Calendar and SimpleDateFormat, always in the JVM default
 * time zone. Most helpers build on addTimeByType, which handles field arithmetic, and on
 * getDayBegin, which zeroes the clock. The month and year boundary strings start from monthStart
 * and step back one second to get each end. Static lists prepared at class load feed hour and
 * minute pickers.
 */
package com.mimelix.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 日期工具: 格式化、解析与常用的时间点, 均按本机时区计算。
 */
public class DateUtils {

	/** 小时下拉框: {值, 显示} 0..23 */
	public static final List<String[]> hours = new ArrayList<String[]>();
	/** 分钟下拉框: {值, 显示} 0..55, 每 5 分钟 */
	public static final List<String[]> minuts = new ArrayList<String[]>();

	/**
	 * Index 0 is Sunday, matching the 0..6 value from getWeekNumberOfDate.
	 */
	private static final String[] CHINESE_WEEK = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
	private static final String[] ENGLISH_WEEK = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday",
			"Saturday" };

	static {
		// Each entry pairs the plain value with a two-digit label, e.g. {"5", "05"}. There are 24
		// hour entries and 12 minute entries (0 to 55).
		for (int i = 0; i < 24; i++) {
			hours.add(new String[] { String.valueOf(i), String.format("%02d", i) });
		}
		for (int i = 0; i < 60; i += 5) {
			minuts.add(new String[] { String.valueOf(i), String.format("%02d", i) });
		}
	}

	public static String formatDate(Date date, String pattern) {
		// A new formatter is built on every call because SimpleDateFormat is not thread-safe and
		// these methods are static.
		return new SimpleDateFormat(pattern).format(date);
	}

	/** yyyy-MM-dd */
	public static String formatDateToDay(Date date) {
		return formatDate(date, "yyyy-MM-dd");
	}

	/** yyyy-MM-dd HH:mm */
	public static String formatDateToMinute(Date date) {
		return formatDate(date, "yyyy-MM-dd HH:mm");
	}

	/** yyyy-MM-dd HH:mm:ss */
	public static String formatDateToSecond(Date date) {
		return formatDate(date, "yyyy-MM-dd HH:mm:ss");
	}

	/** HH:mm */
	public static String formatDateToHHmm(Date date) {
		return formatDate(date, "HH:mm");
	}

	/** HH:mm:ss */
	public static String formatDateToHHmmss(Date date) {
		return formatDate(date, "HH:mm:ss");
	}

	/** yyyy-MM */
	public static String formatDateToyyyyMM(Date date) {
		return formatDate(date, "yyyy-MM");
	}

	/** 日历控件用的本地时间, 如 2024-05-01T09:30 (时间已换算到目标时区, 不带偏移) */
	public static String formatDateToMinuteByTimeZone(Date date) {
		return formatDate(date, "yyyy-MM-dd'T'HH:mm");
	}

	/** 前端 js new Date() 可解析的格式 yyyy/MM/dd HH:mm:ss */
	public static String formatByJsDate(Date date) {
		return formatDate(date, "yyyy/MM/dd HH:mm:ss");
	}

	/** 按格式解析; 格式不符时抛出 IllegalArgumentException */
	public static Date parseDate(String str, String pattern) {
		try {
			// The default formatter is lenient, so an out-of-range field such as month 13 rolls
			// into the next year instead of failing.
			return new SimpleDateFormat(pattern).parse(str);
		} catch (ParseException e) {
			throw new IllegalArgumentException("日期格式不对: " + str, e);
		}
	}

	/** 解析 yyyy-MM-dd HH:mm:ss (日期与时间之间可有多个空格) */
	public static Date parseDateToSecond(String str) throws ParseException {
		// Unlike parseDate, this throws the checked ParseException itself.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str);
	}

	/** 当前时间的秒数 (用作逻辑删除标记) */
	public static Integer getNowSeconds() {
		// Milliseconds divided by 1000, with the fraction dropped.
		return (int) (System.currentTimeMillis() / 1000);
	}

	/** 在 date 上按 Calendar 字段 type 加 amount */
	public static Date addTimeByType(Date date, int type, int amount) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Calendar.add carries into larger fields: adding 90 minutes to 23:00 gives 00:30 the next
		// day. Adding months clamps the day, so Mar 31 minus one month gives the end of February.
		c.add(type, amount);
		return c.getTime();
	}

	public static Date getDateToAddDays(Date date, int days) {
		return addTimeByType(date, Calendar.DATE, days);
	}

	/** 把 from 时区的钟点时间换算成 to 时区的钟点时间 */
	public static Date convertTimezone(Date date, TimeZone from, TimeZone to) {
		long time = date.getTime();
		// Shifts the instant by the difference of the two offsets taken at that instant. From
		// GMT+8 to GMT-5 the shift is -13 h, so 20:00 read in the source zone becomes 07:00.
		return new Date(time - from.getOffset(time) + to.getOffset(time));
	}

	/** 星期几: 1..7, 1 = 星期日 (同 Calendar.DAY_OF_WEEK) */
	public static Integer getWeekNumberFromOneOfDate(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.DAY_OF_WEEK);
	}

	/** 星期几: 0..6, 0 = 星期日 */
	public static Integer getWeekNumberOfDate(Date date) {
		// The 0..6 result is used directly as the index into the week-name arrays.
		return getWeekNumberFromOneOfDate(date) - 1;
	}

	public static String getChineseWeekNumberOfDate(Date date) {
		return CHINESE_WEEK[getWeekNumberOfDate(date)];
	}

	public static String getEnglishWeekNumberOfDate(Date date) {
		return ENGLISH_WEEK[getWeekNumberOfDate(date)];
	}

	/** 上课时段 HH:mm-HH:mm, duration 为分钟 */
	public static String getHHmmString(Date start, int duration) {
		// A start of 09:30 with a duration of 90 gives "09:30-11:00".
		return formatDateToHHmm(start) + "-" + formatDateToHHmm(addTimeByType(start, Calendar.MINUTE, duration));
	}

	public static Integer getHourOfDate(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.HOUR_OF_DAY);
	}

	public static Integer getMinuterOfDate(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.MINUTE);
	}

	/** 今天 00:00:00 */
	public static Date getTodayBeginDate() {
		return getDayBegin(new Date());
	}

	/** 当天 23:59:59 */
	public static Date getDateEnd(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(getDayBegin(date));
		c.add(Calendar.DATE, 1);
		// Next day's 00:00 minus one second gives 23:59:59 with milliseconds 0.
		c.add(Calendar.SECOND, -1);
		return c.getTime();
	}

	public static Date get3MinuteBeforeTime() {
		return addTimeByType(new Date(), Calendar.MINUTE, -3);
	}

	public static Date get48HourBeforeTime() {
		return addTimeByType(new Date(), Calendar.HOUR_OF_DAY, -48);
	}

	public static Date getOneMonthBeforeTime() {
		return addTimeByType(new Date(), Calendar.MONTH, -1);
	}

	/** date 是否在现在的 12 小时之后 */
	public static boolean isAfter12Hours(Date date) {
		// True only when date is strictly after now plus 12 hours.
		return date.after(addTimeByType(new Date(), Calendar.HOUR_OF_DAY, 12));
	}

	/** date 所在日到今天相隔的天数 (date 在过去为正) */
	public static long getDaysNearbyToday(Date date) {
		long diff = getTodayBeginDate().getTime() - getDayBegin(date).getTime();
		// Rounding absorbs 23- or 25-hour days around daylight-saving changes. Yesterday at 15:00
		// gives 1, and a future date gives a negative number.
		return Math.round(diff / (24 * 3600 * 1000.0));
	}

	/** 由年龄推算生日: 今天往前 age 年 */
	public static Date getBirthdayFromAge(Integer age) {
		// Shifts the start of today back by age whole years.
		return addTimeByType(getTodayBeginDate(), Calendar.YEAR, -age);
	}

	/** month (yyyy-MM 或 yyyy-MM-dd) 所在月的第一天 yyyy-MM-dd */
	public static String getMonthFirstDay(String month) throws ParseException {
		Calendar c = Calendar.getInstance();
		// Parsing with yyyy-MM leaves day 1 at 00:00, so only the year and month of the input
		// count.
		c.setTime(new SimpleDateFormat("yyyy-MM").parse(month));
		return formatDateToDay(c.getTime());
	}

	/** month (yyyy-MM 或 yyyy-MM-dd) 所在月的最后一天 yyyy-MM-dd */
	public static String getMonthEndDay(String month) throws ParseException {
		Calendar c = Calendar.getInstance();
		c.setTime(new SimpleDateFormat("yyyy-MM").parse(month));
		// getActualMaximum gives 28 to 31, e.g. 28 for February of a non-leap year.
		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		return formatDateToDay(c.getTime());
	}

	/** 今年第一天 yyyy-01-01 00:00:00 */
	public static String getThisYearFirstDay() {
		Calendar c = monthStart(0);
		// The start of this month with the month set to January is Jan 1 00:00 of this year.
		c.set(Calendar.MONTH, Calendar.JANUARY);
		return formatDateToSecond(c.getTime());
	}

	/** 今年最后一天 yyyy-12-31 23:59:59 */
	public static String getThisYearLastDay() {
		Calendar c = monthStart(0);
		c.set(Calendar.MONTH, Calendar.JANUARY);
		c.add(Calendar.YEAR, 1);
		// Next Jan 1 00:00 minus one second is Dec 31 23:59:59.
		c.add(Calendar.SECOND, -1);
		return formatDateToSecond(c.getTime());
	}

	/** 本月第一天 00:00:00 */
	public static String getThisMonthFirstDay() {
		return formatDateToSecond(monthStart(0).getTime());
	}

	/** 本月最后一天 23:59:59 */
	public static String getThisMonthLastDay() {
		Calendar c = monthStart(1);
		// The start of next month minus one second gives the last day whether the month has 28 or
		// 31 days.
		c.add(Calendar.SECOND, -1);
		return formatDateToSecond(c.getTime());
	}

	/** 上月第一天 00:00:00 */
	public static String getLastMonthFirstDay() {
		return formatDateToSecond(monthStart(-1).getTime());
	}

	/** 上月最后一天 23:59:59 */
	public static String getLastMonthLastDay() {
		Calendar c = monthStart(0);
		// The start of this month minus one second falls on the last day of the previous month.
		c.add(Calendar.SECOND, -1);
		return formatDateToSecond(c.getTime());
	}

	/** 本月加 months 个月后那个月的 1 日 00:00:00 */
	private static Calendar monthStart(int months) {
		Calendar c = Calendar.getInstance();
		c.setTime(getTodayBeginDate());
		// The day is set to 1 before adding months, so the add never has to clamp a day such as
		// the 31st.
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.MONTH, months);
		return c;
	}

	/**
	 * Zeroes hour, minute, second and millisecond in the default zone, giving 00:00:00.000 of the
	 * same day.
	 */
	private static Date getDayBegin(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}
}
