/*
 * Carries the credentials of a login request; Example fills username with the mobile number it
 * registered, then tries a right and a wrong password.
 */
package com.mimelix.form;

/**
 * 用户登录表单(登录名或手机号 + 密码)
 */
public class UserLoginForm {

	/** 登录名或手机号 */
	private String username;
	/** 密码 */
	private String password;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
