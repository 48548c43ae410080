/*
 * Holds four Integers, a summary string and a creation Date through getters and setters that apply
 * no checks.
 */
package com.mimelix.mysql.domain;

import java.util.Date;

public class TStudentSummary {
	private Integer id;

	private Integer studentId;

	private Integer teacherId;

	private String summary;

	/**
	 * status has no default; a fresh instance reports null, so a check like getStatus() == 1
	 * unboxes and throws NullPointerException.
	 */
	private Integer status;

	private Date createTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getStudentId() {
		return studentId;
	}

	public void setStudentId(Integer studentId) {
		this.studentId = studentId;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
