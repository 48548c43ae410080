package com.mimelix.form.student;

/**
 * 找回密码表单
 */
public class FindpwdForm {

	/** 登录名(邮箱) */
	private String loginname;

	/** 邮件中的验证码 (the code mailed to the login name) */
	private String code;

	public String getLoginname() {
		return loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
