package com.mimelix.form.student;

/**
 * 找回密码表单
 */
public class FindpwdForm {

	/** 登录名(邮箱) */
	private String loginname;

	public String getLoginname() {
		return loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}
}
