/*
 * Pairs a start with a length in minutes. The end is date plus duration: a 09:00 start with 45
 * gives 09:45.
 */
package com.mimelix.otherbean;

import java.util.Date;

/**
 * 排课时间: 上课开始时间和时长(分钟)
 */
public class DateBean {
	private Date date;
	private Integer duration;

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}
}
