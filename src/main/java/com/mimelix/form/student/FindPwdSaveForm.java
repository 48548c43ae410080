/*
 * Carries a phone-based password reset: the number, the texted code, the new password and the
 * password entered again.
 */
package com.mimelix.form.student;

/**
 * 微信端 手机号找回密码表单
 */
public class FindPwdSaveForm {

	/** 手机号 */
	private String mobile;
	/** 短信验证码 */
	private String code;
	/** 新密码 */
	private String password;
	/** 确认密码 */
	private String confirmPassword;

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
	 * The form keeps both password entries side by side, and nothing in this class checks that
	 * they are equal.
	 */
	public void setConfirmPassword(String confirmPassword) {
		this.confirmPassword = confirmPassword;
	}
}
