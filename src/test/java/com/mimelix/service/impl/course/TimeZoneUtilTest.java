package com.mimelix.service.impl.course;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;

import org.junit.jupiter.api.Test;

import com.mimelix.mysql.domain.TCustTimezone;
import com.mimelix.serviceUtils.TimeZoneUtil;
import com.mimelix.utils.DateUtils;

/** Beijing times to a custom daylight-saving zone and back (the rule the teacher and job time displays rest on). */
class TimeZoneUtilTest {

	/**
	 * With isinclude 1, delay applies inside the window and unincludedelay outside; weekday 1 is
	 * Calendar.SUNDAY.
	 */
	static TCustTimezone zone(int delay, int unincluded, int fstmonth, int fstweek, int secmonth, int secweek) {
		TCustTimezone z = new TCustTimezone();
		z.setIsinclude(1);
		z.setDelay(delay);
		z.setUnincludedelay(unincluded);
		z.setFstmonth(fstmonth);
		z.setFstweek(fstweek);
		z.setFstweekday(1);
		z.setSecmonth(secmonth);
		z.setSecweek(secweek);
		z.setSecweekday(1);
		return z;
	}

	static String local(String beijing, TCustTimezone z) {
		return DateUtils.formatDateToMinute(TimeZoneUtil.findTimeByCustomerDate(DateUtils.parseDate(beijing, "yyyy-MM-dd HH:mm"), z));
	}

	@Test
	void customZonesFollowTheirDaylightSavingWindow() {
		// New York: summer from the 2nd Sunday of March (2030-03-10) to the 1st Sunday of November
		TCustTimezone newYork = zone(-12, -13, 3, 2, 11, 1);
		// 20:00 Beijing gives 07:00 (−13) the day before the window and 08:00 (−12) on its first
		// Sunday.
		assertEquals("2030-03-09 07:00", local("2030-03-09 20:00", newYork));
		assertEquals("2030-03-10 08:00", local("2030-03-10 20:00", newYork));
		// On the end Sunday, 20:00 Beijing is already outside the window (−13).
		assertEquals("2030-11-03 07:00", local("2030-11-03 20:00", newYork));
		// Sydney: summer from the 1st Sunday of October across the new year
		TCustTimezone sydney = zone(3, 2, 10, 1, 4, 1);
		assertEquals("2030-01-15 23:00", local("2030-01-15 20:00", sydney));
		assertEquals("2030-07-15 22:00", local("2030-07-15 20:00", sydney));
		// With isinclude 0, unincludedelay (+2) applies even in January.
		sydney.setIsinclude(0);
		assertEquals("2030-01-15 22:00", local("2030-01-15 20:00", sydney));

		Date localTime = DateUtils.parseDate("2030-07-01 08:00", "yyyy-MM-dd HH:mm");
		// The reverse adds the offset back: 08:00 in July +12 gives 20:00.
		assertEquals("2030-07-01 20:00", DateUtils.formatDateToMinute(TimeZoneUtil.reversalTimeByCustomerDate(localTime, newYork)));
	}

	@Test
	void plainZonesUseJavaRules() {
		Date beijing = DateUtils.parseDate("2030-07-01 20:00", "yyyy-MM-dd HH:mm");
		// Java zone rules: New York in July is 12 hours behind Beijing, Manila is level with it.
		assertEquals("2030-07-01 08:00", DateUtils.formatDateToMinute(TimeZoneUtil.Date2TimezoneDefault(beijing, "America/New_York")));
		assertEquals("2030-07-01 20:00", DateUtils.formatDateToMinute(TimeZoneUtil.Date2TimezoneDefault(beijing, "Asia/Manila")));
	}
}
