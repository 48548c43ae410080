/*
 * Bean for a consultant, holding its own id, a separate login id, names, contact fields, a status
 * code and an update time, each behind plain accessors.
 */
package com.mimelix.mysql.domain;

import java.util.Date;

public class TConsultant {
	private Integer consultantId;

	private Integer loginId;

	private String name;

	private String eName;

	private Integer gender;

	private String email;

	private String mobile;

	private String skypeId;

	private Integer status;

	private Date updateTime;

	public Integer getConsultantId() {
		return consultantId;
	}

	public void setConsultantId(Integer consultantId) {
		this.consultantId = consultantId;
	}

	public Integer getLoginId() {
		return loginId;
	}

	public void setLoginId(Integer loginId) {
		this.loginId = loginId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The accessor pair is geteName and seteName, following the field eName; reflective binders
	 * derive the property name from these method names, so renaming either side changes the bound
	 * name.
	 */
	public String geteName() {
		return eName;
	}

	public void seteName(String eName) {
		this.eName = eName;
	}

	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getSkypeId() {
		return skypeId;
	}

	public void setSkypeId(String skypeId) {
		this.skypeId = skypeId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	/**
	 * The setter keeps the caller's Date object rather than a copy.
	 */
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
