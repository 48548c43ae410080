/*
 * Admin view of one lesson session. It holds the session and course ids, the student and teacher,
 * the start time as both a Date and a formatted string, separate hour and minute fields, a
 * duration, a rate, a pay flag, a status and a note. Plain bean, no logic; each field is null
 * until set.
 */
package com.mimelix.result.admin;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 后台单节课信息
 */
public class AdminStudentCoursesessionInfoResult {

	private Integer sessionid;
	private Integer cid;
	private String classid;
	private String classname;
	private Integer stuId;
	private String realName;
	private Integer teacherId;
	private String firstName;
	private String lastName;
	/**
	 * starttime, starttimestr, hour and minute are four independent fields, and setting one does
	 * not update the others. A caller that changes the start must set every one of them it relies
	 * on.
	 */
	private Date starttime;
	private String starttimestr; // yyyy-MM-dd HH:mm
	/**
	 * hour and minute accept any Integer; no 0–23 or 0–59 range is enforced here.
	 */
	private Integer hour;
	private Integer minute;
	private Integer duration;
	/**
	 * rate is a BigDecimal, so it keeps exact decimal values such as 12.50 without binary
	 * rounding.
	 */
	private BigDecimal rate;
	/**
	 * ispay and status are bare Integer codes that are not checked here, and null is allowed.
	 */
	private Integer ispay;
	private Integer status;
	private String note;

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

	public String getClassid() {
		return classid;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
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

	public Date getStarttime() {
		return starttime;
	}

	public void setStarttime(Date starttime) {
		this.starttime = starttime;
	}

	public String getStarttimestr() {
		return starttimestr;
	}

	public void setStarttimestr(String starttimestr) {
		this.starttimestr = starttimestr;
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

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	public Integer getIspay() {
		return ispay;
	}

	public void setIspay(Integer ispay) {
		this.ispay = ispay;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

}
