/*
 * Carries the password step that follows a phone sign-up, keyed by the student id, with the
 * password entered twice.
 */
package com.mimelix.form.student;

/**
 * 手机号注册后设置密码表单
 */
public class MobileRegisterSavePWDForm {

	/** 学生id */
	private Integer stuId;
	/** 密码 */
	private String password;
	/** 确认密码 */
	private String confirmPassword;

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getConfirmPassword() {
		return confirmPassword;
	}

	/**
	 * Nothing in this class compares the two passwords.
	 */
	public void setConfirmPassword(String confirmPassword) {
		this.confirmPassword = confirmPassword;
	}
}
