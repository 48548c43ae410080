/*
 * Holds seven values, three Integers, three Strings and one Date, through plain accessors.
 */
package com.mimelix.mysql.domain;

import java.util.Date;

public class TStudentConsultant {
	private Integer id;

	private Integer stuId;

	private Integer consultantId;

	/**
	 * consultantName and consultantEmail are Strings held directly, not looked up from
	 * consultantId, so they stay as set even if that number changes.
	 */
	private String consultantName;

	private String consultantEmail;

	private String mobile;

	/**
	 * updateTime is not refreshed by any other setter here; it changes only when setUpdateTime is
	 * called.
	 */
	private Date updateTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}

	public Integer getConsultantId() {
		return consultantId;
	}

	public void setConsultantId(Integer consultantId) {
		this.consultantId = consultantId;
	}

	public String getConsultantName() {
		return consultantName;
	}

	public void setConsultantName(String consultantName) {
		this.consultantName = consultantName;
	}

	public String getConsultantEmail() {
		return consultantEmail;
	}

	public void setConsultantEmail(String consultantEmail) {
		this.consultantEmail = consultantEmail;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
