package com.mimelix.serviceUtils;

import com.mimelix.mysql.domain.TCustTimezone;
import com.mimelix.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时区转换: 系统中的时间为北京时间(GMT+08:00).
 * 自定义时区(TCustTimezone)带夏令时: 夏令时从 fstmonth 月第 fstweek 个星期 fstweekday 开始,
 * 到 secmonth 月第 secweek 个星期 secweekday 结束(月 1-12, 星期同 Calendar.DAY_OF_WEEK 1=星期日,
 * 第 5 个即最后一个); 夏令时内与北京时间相差 delay 小时, 其余时间相差 unincludedelay 小时.
 * isinclude 不为 1 的时区没有夏令时, 总是相差 unincludedelay 小时.
 */
public class TimeZoneUtil {

	/**
	 * A fixed +8 offset with no daylight saving, so system times convert the same way all year.
	 */
	private static final TimeZone BEIJING = TimeZone.getTimeZone("GMT+08:00");

	/**
	 * 北京时间转为自定义时区的当地时间
	 */
	public static Date findTimeByCustomerDate(Date date, TCustTimezone custTimezone) {
		return DateUtils.addTimeByType(date, Calendar.HOUR_OF_DAY, getDelay(date, custTimezone));
	}

	/**
	 * 自定义时区的当地时间转为北京时间
	 */
	public static Date reversalTimeByCustomerDate(Date date, TCustTimezone custTimezone) {
		// The delay is looked up at the local time being converted, not at the resulting Beijing
		// time.
		return DateUtils.addTimeByType(date, Calendar.HOUR_OF_DAY, -getDelay(date, custTimezone));
	}

	/**
	 * 北京时间转为 timezone(如 America/New_York, GMT-05:00) 的当地时间
	 */
	public static Date Date2TimezoneDefault(Date date, String timezone) {
		return DateUtils.convertTimezone(date, BEIJING, getTimeZone(timezone));
	}

	/**
	 * 时区名对应的时区, 无法识别的名称为 GMT
	 */
	public static TimeZone getTimeZone(String timezone) {
		return TimeZone.getTimeZone(timezone);
	}

	/**
	 * 按生日计算周岁, 没有生日时为 0
	 */
	public static int getAge(Date birthday) {
		if (birthday == null) {
			return 0;
		}
		Calendar now = Calendar.getInstance();
		Calendar birth = Calendar.getInstance();
		birth.setTime(birthday);
		int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		// Age drops by one while this year's day-of-year is still before the birth day-of-year.
		if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
			age--;
		}
		return age;
	}

	// date 所在时刻与北京时间相差的小时数
	private static int getDelay(Date date, TCustTimezone tz) {
		// A null isinclude, or any value other than 1, means unincludedelay is used whatever the
		// date.
		if (tz.getIsinclude() == null || tz.getIsinclude() != 1) {
			return tz.getUnincludedelay();
		}
		// Rule days are built in the JVM default zone, in the same year as date.
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		int year = c.get(Calendar.YEAR);
		Date start = ruleDay(year, tz.getFstmonth(), tz.getFstweek(), tz.getFstweekday());
		Date end = ruleDay(year, tz.getSecmonth(), tz.getSecweek(), tz.getSecweekday());
		boolean summer;
		// Start before end means summer is the half-open span [start, end). For example, if start
		// is in March and end in November, a date in July gives delay.
		if (start.before(end)) {
			summer = !date.before(start) && date.before(end);
		} else {
			// 南半球: 夏令时跨年
			summer = !date.before(start) || date.before(end);
		}
		return summer ? tz.getDelay() : tz.getUnincludedelay();
	}

	// year 年 month 月第 week 个星期 weekday 的零点
	private static Date ruleDay(int year, int month, int week, int weekday) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, month - 1);
		c.set(Calendar.DAY_OF_WEEK, weekday);
		// A week of 5 or more becomes -1, the last such weekday, because some months have only
		// four of it.
		c.set(Calendar.DAY_OF_WEEK_IN_MONTH, week >= 5 ? -1 : week);
		return c.getTime();
	}
}
