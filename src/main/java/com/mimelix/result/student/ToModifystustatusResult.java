/*
 * Holds what the leave page shows for one session: the course and class identifiers, the session
 * id and status, the start time, the teacher, the class type name and the course consultant. The
 * status and the teacher each come in two forms set by separate setters.
 */
package com.mimelix.result.student;

import com.mimelix.mysql.domain.TConsultant;

/**
 * 请假页面的课次信息
 */
public class ToModifystustatusResult {

	/** 课程id */
	private Integer cid;
	/** 班级编号 */
	private String classid;
	/** 课次id */
	private Integer sessionid;
	/** 课次状态 */
	private Integer status;
	/** 课次状态名 */
	private String statusValue;
	/** 开始时间(HH:mm) */
	private String starttime;
	/** 老师id */
	private Integer teacherId;
	/** 老师姓名 */
	private String teacherName;
	/** 老师 名 */
	private String firstName;
	/** 老师 姓 */
	private String lastName;
	/** 班级类型名 */
	private String classType;
	/** 课程顾问 */
	private TConsultant consultant;

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	/**
	 * classid is a String class number, distinct from the Integer course id cid.
	 */
	public String getClassid() {
		return classid;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public Integer getSessionid() {
		return sessionid;
	}

	public void setSessionid(Integer sessionid) {
		this.sessionid = sessionid;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getStatusValue() {
		return statusValue;
	}

	public void setStatusValue(String statusValue) {
		this.statusValue = statusValue;
	}

	/**
	 * Only HH:mm text with no date, so 14:30 tells the time of day but not which day.
	 */
	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public String getTeacherName() {
		return teacherName;
	}

	/**
	 * A full name stored apart from firstName and lastName; nothing here joins them.
	 */
	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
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

	public String getClassType() {
		return classType;
	}

	public void setClassType(String classType) {
		this.classType = classType;
	}

	/**
	 * The whole consultant entity rather than an id, so callers read its fields directly.
	 */
	public TConsultant getConsultant() {
		return consultant;
	}

	public void setConsultant(TConsultant consultant) {
		this.consultant = consultant;
	}
}
