/*
 * Holds seven Integers and one email string through plain accessors, with no logic connecting
 * them.
 */
package com.mimelix.mysql.domain;

public class TSendEmailRecord {
	private Integer id;

	private Integer userType;

	private String email;

	/**
	 * userType, emailType and recordType are unconstrained Integers; compare them with equals or
	 * after unboxing, since == between two boxes is false for equal values outside -128 to 127.
	 */
	private Integer emailType;

	private Integer recordType;

	private Integer cid;

	/**
	 * stuId and teacherId can both be set, both be null, or either one alone; nothing here
	 * requires exactly one.
	 */
	private Integer stuId;

	private Integer teacherId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Integer getEmailType() {
		return emailType;
	}

	public void setEmailType(Integer emailType) {
		this.emailType = emailType;
	}

	public Integer getRecordType() {
		return recordType;
	}

	public void setRecordType(Integer recordType) {
		this.recordType = recordType;
	}

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}
}
