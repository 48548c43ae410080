/*
 * Mutable bean of six Integer fields with plain getters and setters; values are stored exactly as
 * given, without checks.
 */
package com.mimelix.mysql.domain;

public class TTeacherWorkTime {
	private Integer id;

	private Integer teacherId;

	/**
	 * weekDay and day are stored independently, and nothing here keeps them consistent with each
	 * other.
	 */
	private Integer weekDay;

	private Integer day;

	private Integer timeRangeId;

	/**
	 * status is a raw Integer with no allowed range enforced; null means it was never set.
	 */
	private Integer status;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public Integer getWeekDay() {
		return weekDay;
	}

	public void setWeekDay(Integer weekDay) {
		this.weekDay = weekDay;
	}

	public Integer getDay() {
		return day;
	}

	public void setDay(Integer day) {
		this.day = day;
	}

	public Integer getTimeRangeId() {
		return timeRangeId;
	}

	public void setTimeRangeId(Integer timeRangeId) {
		this.timeRangeId = timeRangeId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
