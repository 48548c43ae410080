/*
 * Holds one row of a teacher's session record: the session and course ids, the class name, the
 * type and status each as a code and a label, the start time as a Date and as text, the length,
 * the students' English names and the fee for that session.
 */
package com.mimelix.result.teacher;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 老师上课记录的一行：money 为该节课的课时费，stunames 为上课学生的英文名
 */
public class CourseTeachingResult {
	private Integer sessionid;
	private Integer cid;
	private String classname;
	private Integer type;
	/**
	 * A label for type, set separately, so it can drift from the code if only one of them is
	 * updated.
	 */
	private String typeStr;
	private Integer status;
	private String statusStr;
	private Date starttime;
	private String starttimeStr;
	private Integer duration;
	/**
	 * All student names in one String, not a list; splitting it needs the separator its builder
	 * used.
	 */
	private String stunames;
	/**
	 * BigDecimal keeps fees exact, so adding them into a page total has no rounding drift.
	 */
	private BigDecimal money;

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

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getTypeStr() {
		return typeStr;
	}

	public void setTypeStr(String typeStr) {
		this.typeStr = typeStr;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getStatusStr() {
		return statusStr;
	}

	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
	}

	public Date getStarttime() {
		return starttime;
	}

	public void setStarttime(Date starttime) {
		this.starttime = starttime;
	}

	public String getStarttimeStr() {
		return starttimeStr;
	}

	public void setStarttimeStr(String starttimeStr) {
		this.starttimeStr = starttimeStr;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public String getStunames() {
		return stunames;
	}

	public void setStunames(String stunames) {
		this.stunames = stunames;
	}

	public BigDecimal getMoney() {
		return money;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}
}
