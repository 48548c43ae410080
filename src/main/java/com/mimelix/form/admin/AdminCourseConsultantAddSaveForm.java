/*
 * Collects the fields for creating a course consultant: login name and password, Chinese and
 * English names, gender, mobile and Skype id, each a nullable wrapper or String.
 */
package com.mimelix.form.admin;

/**
 * 新增课程顾问: 登录名即邮箱
 */
public class AdminCourseConsultantAddSaveForm {
	private String loginName;
	private String loginPwd;
	private String name;
	private String eName;
	private Integer gender;
	private String mobile;
	private String skypeId;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getLoginPwd() {
		return loginPwd;
	}

	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The lowercase e in geteName and seteName makes JavaBeans introspection report the property
	 * as eName, matching the field; getEName would report it as EName instead.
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
}
