/*
 * Data for editing one lesson record: session and course ids, class name, the student's name and
 * English name, the teacher's id and split name, start time, duration, status and a note. Plain
 * bean with no logic; each field is null until set.
 */
package com.mimelix.result.admin;

import java.util.Date;

/**
 * 上课记录编辑页
 */
public class AdminTeachingRecordEditResult {

	/**
	 * sessionid identifies the record being edited. Because it is an Integer wrapper, a bean that
	 * never had it set reads null.
	 */
	private Integer sessionid;
	private Integer cid;
	private String classname;
	private String stuName;
	private String stuEnName;
	private Integer teacherId;
	private String firstName;
	private String lastName;
	/**
	 * The Date is mutable and passed through by reference in both directions, so editing the
	 * returned object changes this record's start time.
	 */
	private Date starttime;
	private Integer duration;
	/**
	 * status is a bare Integer code with no range check here.
	 */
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

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public String getStuName() {
		return stuName;
	}

	public void setStuName(String stuName) {
		this.stuName = stuName;
	}

	public String getStuEnName() {
		return stuEnName;
	}

	public void setStuEnName(String stuEnName) {
		this.stuEnName = stuEnName;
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

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

}
