/*
 * Describes one course session as a calendar entry, with a Date start, ready-made start and end
 * strings for display, a title, a type and a colour. Nothing here derives the strings from
 * startTime and duration, so whoever fills the entry must keep them consistent. For example, a
 * 14:00:00 start with a duration of 90 should give an end string at 15:30:00.
 */
package com.mimelix.otherbean;

import java.util.Date;

/**
 * 日历上的一个课次
 */
public class CalendarDto {

	/** 课次id */
	private Integer sessionid;
	/** 课程id */
	private Integer cid;
	/** 课程名 */
	private String classname;
	/** 时长(分钟) */
	private Integer duration;
	/** 开始时间 */
	private Date startTime;
	/** 课次状态 */
	private Integer status;
	/** 老师名 */
	private String firstName;
	/** 显示标题 */
	private String title;
	/** 开始时间(yyyy-MM-dd HH:mm:ss) */
	private String starTimeStr;
	/** 结束时间(yyyy-MM-dd HH:mm:ss) */
	private String endTimeStr;
	/** 日历项类型 */
	private String type;
	/** 显示颜色 */
	private String color;

	public Integer getSessionid() {
		return sessionid;
	}

	public void setSessionid(Integer sessionid) {
		this.sessionid = sessionid;
	}

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	/**
	 * status is a bare Integer whose codes this class does not define.
	 */
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * The property is spelled starTimeStr in the field and both accessors, so code that reads it
	 * by name must use that exact spelling.
	 */
	public String getStarTimeStr() {
		return starTimeStr;
	}

	public void setStarTimeStr(String starTimeStr) {
		this.starTimeStr = starTimeStr;
	}

	public String getEndTimeStr() {
		return endTimeStr;
	}

	public void setEndTimeStr(String endTimeStr) {
		this.endTimeStr = endTimeStr;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
}
