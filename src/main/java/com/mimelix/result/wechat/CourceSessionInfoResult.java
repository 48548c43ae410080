/*
 * Bean for a session detail holding ids, a teacher name, a numeric status with its description,
 * the start time as a Date and as a display range, teacher comments and an evaluation flag. Each
 * value is set independently, and nothing here derives the description strings from the status or
 * the start time.
 */
package com.mimelix.result.wechat;

import java.util.Date;

/**
 * 微信端 课次详情
 */
public class CourceSessionInfoResult {

	/** 课次id */
	private Integer sessionid;
	/** 课程id */
	private Integer cid;
	/** 老师id */
	private Integer teacherId;
	/** 老师姓名 */
	private String teacherName;
	/** 课次状态 */
	private Integer status;
	/** 课次状态描述 */
	private String statusDesc;
	/** 开始时间 */
	private Date starttime;
	/** 上课时间段(yyyy-MM-dd HH:mm-HH:mm) */
	private String starttimeDesc;
	/** 老师评语 */
	private String teacherComments;
	/** 学生是否已评价老师 */
	private Boolean isEvaluateTeacher;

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

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public Integer getStatus() {
		return status;
	}

	/**
	 * status and statusDesc are written separately, so a caller that changes one must also set the
	 * other to keep them matching.
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public Date getStarttime() {
		return starttime;
	}

	public void setStarttime(Date starttime) {
		this.starttime = starttime;
	}

	public String getStarttimeDesc() {
		return starttimeDesc;
	}

	public void setStarttimeDesc(String starttimeDesc) {
		this.starttimeDesc = starttimeDesc;
	}

	public String getTeacherComments() {
		return teacherComments;
	}

	public void setTeacherComments(String teacherComments) {
		this.teacherComments = teacherComments;
	}

	/**
	 * A boxed Boolean, so null is a third state besides true and false. Because the field name
	 * starts with "is", the accessors are named getIsEvaluateTeacher and setIsEvaluateTeacher.
	 */
	public Boolean getIsEvaluateTeacher() {
		return isEvaluateTeacher;
	}

	public void setIsEvaluateTeacher(Boolean isEvaluateTeacher) {
		this.isEvaluateTeacher = isEvaluateTeacher;
	}
}
