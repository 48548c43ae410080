/*
 * Holds a time zone's names and hour offsets together with its daylight-saving rule. The rule is
 * stored as a flag, inClude, and two month/week/weekday triples, fst and sec. The class only
 * stores these values. Choosing between delay and disIncludeDelay when converting a time is up to
 * the code that reads it.
 */
package com.mimelix.otherbean;

/**
 * 自定义时区及其夏令时规则 (由 TCustTimezone 转来)
 */
public class CustomerTimerDto {

	private Integer id;

	/** 1: 有夏令时 */
	private Integer inClude;

	/** 有夏令时的时区名 */
	private String newTimeZone;

	/** 没有夏令时的时区名 */
	private String timezone;

	/** 夏令时内与北京时间相差的小时数 */
	private Integer delay;

	/** 夏令时外与北京时间相差的小时数 */
	private Integer disIncludeDelay;

	/**
	 * fstMonth, fstWeek and fstWeekDay form one triple; secMonth, secWeek and secWeekDay form the
	 * other. All six are boxed Integers, so an unset part is null and must be checked before
	 * unboxing.
	 */
	private Integer fstMonth;

	private Integer fstWeek;

	private Integer fstWeekDay;

	private Integer secMonth;

	private Integer secWeek;

	private Integer secWeekDay;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * The accessors keep the spelling InClude, so the introspected property name is inClude.
	 */
	public Integer getInClude() {
		return inClude;
	}

	public void setInClude(Integer inClude) {
		this.inClude = inClude;
	}

	public String getNewTimeZone() {
		return newTimeZone;
	}

	public void setNewTimeZone(String newTimeZone) {
		this.newTimeZone = newTimeZone;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public Integer getDelay() {
		return delay;
	}

	public void setDelay(Integer delay) {
		this.delay = delay;
	}

	public Integer getDisIncludeDelay() {
		return disIncludeDelay;
	}

	public void setDisIncludeDelay(Integer disIncludeDelay) {
		this.disIncludeDelay = disIncludeDelay;
	}

	public Integer getFstMonth() {
		return fstMonth;
	}

	public void setFstMonth(Integer fstMonth) {
		this.fstMonth = fstMonth;
	}

	public Integer getFstWeek() {
		return fstWeek;
	}

	public void setFstWeek(Integer fstWeek) {
		this.fstWeek = fstWeek;
	}

	public Integer getFstWeekDay() {
		return fstWeekDay;
	}

	public void setFstWeekDay(Integer fstWeekDay) {
		this.fstWeekDay = fstWeekDay;
	}

	public Integer getSecMonth() {
		return secMonth;
	}

	public void setSecMonth(Integer secMonth) {
		this.secMonth = secMonth;
	}

	public Integer getSecWeek() {
		return secWeek;
	}

	public void setSecWeek(Integer secWeek) {
		this.secWeek = secWeek;
	}

	public Integer getSecWeekDay() {
		return secWeekDay;
	}

	public void setSecWeekDay(Integer secWeekDay) {
		this.secWeekDay = secWeekDay;
	}
}
