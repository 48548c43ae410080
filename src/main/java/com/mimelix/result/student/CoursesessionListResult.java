/*
 * Holds one row of the session list of a student's course. Several values come in pairs filled by
 * separate setters: the start time as a Date and as text, the status as a code and a name, and the
 * teacher as name parts and a full name. Nothing here keeps a pair in step, so whoever fills the
 * row sets both halves.
 */
package com.mimelix.result.student;

import java.util.Date;

/**
 * 学生课程的课次列表的一行
 */
public class CoursesessionListResult {

	/** 课次id */
	private Integer sessionid;
	/** 课程id */
	private Integer cid;
	/** 开始时间 */
	private Date starttime;
	/** 开始时间(yyyy-MM-dd HH:mm) */
	private String starttimeStr;
	/** 时长(分钟) */
	private Integer duration;
	/** 课次状态 */
	private Integer status;
	/** 课次状态名 */
	private String statusStr;
	/** 老师 名 */
	private String firstName;
	/** 老师 姓 */
	private String lastName;
	/** 老师姓名 */
	private String teachername;
	/** 学生反馈 */
	private String feeback;
	/** 老师评语 */
	private String comments;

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

	public Date getStarttime() {
		return starttime;
	}

	public void setStarttime(Date starttime) {
		this.starttime = starttime;
	}

	public String getStarttimeStr() {
		return starttimeStr;
	}

	/**
	 * The pattern yyyy-MM-dd HH:mm uses a 24-hour clock, so 3:05 in the afternoon reads 15:05
	 * after the date.
	 */
	public void setStarttimeStr(String starttimeStr) {
		this.starttimeStr = starttimeStr;
	}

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

	public String getStatusStr() {
		return statusStr;
	}

	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getTeachername() {
		return teachername;
	}

	/**
	 * A full name stored separately from firstName and lastName, not built from them.
	 */
	public void setTeachername(String teachername) {
		this.teachername = teachername;
	}

	public String getFeeback() {
		return feeback;
	}

	/**
	 * The spelling feeback is the bean property name; renaming it changes the mapped keys.
	 */
	public void setFeeback(String feeback) {
		this.feeback = feeback;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
