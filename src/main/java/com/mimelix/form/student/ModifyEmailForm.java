/*
 * Pairs a login id with the new email that replaces its login name.
 */
package com.mimelix.form.student;

/**
 * 修改邮箱(登录名)表单
 */
public class ModifyEmailForm {

	/** 登录id */
	private Integer loginId;
	/** 新邮箱 */
	private String email;

	public Integer getLoginId() {
		return loginId;
	}

	public void setLoginId(Integer loginId) {
		this.loginId = loginId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
