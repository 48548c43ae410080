/*
 * Identifies one lesson a student asks leave for: the course id, the lesson id, the student id and
 * the login id making the request.
 */
package com.mimelix.form.student;

/**
 * 学生请假表单
 */
public class ModifyStatusForm {

	/** 课程id */
	private Integer cid;
	/** 课次id */
	private Integer sessionid;
	/** 学生id */
	private Integer stuId;
	/** 登录id */
	private Integer loginId;

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public Integer getSessionid() {
		return sessionid;
	}

	/**
	 * All four ids are boxed and unchecked here, so any of them may arrive as null.
	 */
	public void setSessionid(Integer sessionid) {
		this.sessionid = sessionid;
	}

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}

	public Integer getLoginId() {
		return loginId;
	}

	public void setLoginId(Integer loginId) {
		this.loginId = loginId;
	}
}
