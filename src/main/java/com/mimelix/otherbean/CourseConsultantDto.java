/*
 * Holds one consultant choice for a selection list: id, two names, email and mobile.
 */
package com.mimelix.otherbean;

/**
 * 课程顾问下拉列表
 */
public class CourseConsultantDto {

	private Integer consultantId;
	private String name;
	private String eName;
	private String email;
	private String mobile;

	public Integer getConsultantId() {
		return consultantId;
	}

	public void setConsultantId(Integer consultantId) {
		this.consultantId = consultantId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The accessors are spelled geteName and seteName, which JavaBeans introspection maps to the
	 * property eName.
	 */
	public String geteName() {
		return eName;
	}

	public void seteName(String eName) {
		this.eName = eName;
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

}
