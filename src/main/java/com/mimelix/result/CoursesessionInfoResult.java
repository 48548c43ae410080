/*
 * Holds one course session joined with its course name and the student's English name. type and
 * status are bare Integers whose codes this class does not define. The end time is starttime plus
 * duration: a 10:00 start with 50 minutes ends at 10:50.
 */
package com.mimelix.result;

import java.util.Date;

/**
 * 课时信息(含课程名称与学生英文名)
 */
public class CoursesessionInfoResult {

	/** 课时id */
	private Integer sessionid;
	/** 课程名称 */
	private String classname;
	/** 课程类型 */
	private Integer type;
	/** 开始时间 */
	private Date starttime;
	/** 时长(分钟) */
	private Integer duration;
	/** 课时状态 */
	private Integer status;
	/** 学生英文名 */
	private String englishName;

	public Integer getSessionid() {
		return sessionid;
	}

	public void setSessionid(Integer sessionid) {
		this.sessionid = sessionid;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Date getStarttime() {
		return starttime;
	}

	public void setStarttime(Date starttime) {
		this.starttime = starttime;
	}

	/**
	 * Boxed, so null when unset; check it before adding it to starttime.
	 */
	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}
}
