/*
 * Holds a mobile number and a code as plain strings, with accessors that neither trim, validate
 * nor compare them.
 */
package com.mimelix.form.student;

/**
 * 微信端 手机号 + 短信验证码登录表单
 */
public class UserLoginByCodeForm {

	/** 手机号 */
	private String mobile;
	/** 短信验证码 */
	private String code;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
