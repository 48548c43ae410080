/*
 * Carries new values for an existing course consultant, picked by id: names, gender, email,
 * mobile, Skype id and the status flag. Unlike the add form, it has no login name or password.
 */
package com.mimelix.form.admin;

/**
 * 编辑课程顾问: status 0 禁用, 1 启用
 */
public class AdminCourseConsultantEditSaveForm {
	private Integer id;
	private String name;
	private String eName;
	private Integer gender;
	private String email;
	private String mobile;
	private String skypeId;
	private Integer status;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Named geteName/seteName so that JavaBeans introspection yields the property eName; the
	 * capitalized getEName would yield EName.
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
}
