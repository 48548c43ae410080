/*
 * Holds one session of a student's course together with the student's feedback and the teacher's
 * comments, as plain fields with getters and setters.
 */
package com.mimelix.result.student;

import java.util.Date;

/**
 * 学生课程详情: 课程的一个课次及评价
 */
public class CourseDetailResult {

	/** 课次id */
	private Integer sessionid;
	/** 课程id */
	private Integer cid;
	/** 课程名 */
	private String classname;
	/** 开始时间 */
	private Date starttime;
	/** 时长(分钟) */
	private Integer duration;
	/** 课次状态 */
	private Integer status;
	/** 老师 名 */
	private String firstName;
	/** 老师 姓 */
	private String lastName;
	/** 学生评价 */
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

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	/**
	 * A Date with no format applied; turning it into display text is left to the reader.
	 */
	public Date getStarttime() {
		return starttime;
	}

	public void setStarttime(Date starttime) {
		this.starttime = starttime;
	}

	/**
	 * Length in minutes, so 90 is an hour and a half.
	 */
	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	/**
	 * Raw status code only; this class holds no name for it.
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

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/**
	 * The spelling feeback is part of the bean property name, so renaming these accessors changes
	 * the property that any mapping or JSON output uses.
	 */
	public String getFeeback() {
		return feeback;
	}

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
