/*
 * Carries an admin's edit of one existing lesson, chosen by sessionid: a replacement teacher,
 * date, hour and minute, and a rate.
 */
package com.mimelix.form.admin;

import java.util.Date;

/**
 * 后台修改单节课的时间、老师、单价
 */
public class AdminStudentCoursesessionInfoEditForm {

	private Integer sessionid;
	private Integer teacherId;
	private Date date;
	private Integer hour;
	private Integer minute;
	/**
	 * The rate is a boxed Double, so it stays null when the request leaves it out, and no bound is
	 * checked here.
	 */
	private Double rate;

	public Integer getSessionid() {
		return sessionid;
	}

	public void setSessionid(Integer sessionid) {
		this.sessionid = sessionid;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Integer getHour() {
		return hour;
	}

	public void setHour(Integer hour) {
		this.hour = hour;
	}

	public Integer getMinute() {
		return minute;
	}

	public void setMinute(Integer minute) {
		this.minute = minute;
	}

	public Double getRate() {
		return rate;
	}

	public void setRate(Double rate) {
		this.rate = rate;
	}

}
