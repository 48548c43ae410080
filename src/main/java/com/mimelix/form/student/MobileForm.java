/*
 * Pairs a login id with the phone number it should be changed to.
 */
package com.mimelix.form.student;

/**
 * 修改绑定手机号表单
 */
public class MobileForm {

	/** 登录id */
	private Integer loginId;
	/** 新手机号 */
	private String mobile;

	public Integer getLoginId() {
		return loginId;
	}

	public void setLoginId(Integer loginId) {
		this.loginId = loginId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
