package com.mimelix.form.student;

/**
 * 修改绑定手机号表单
 */
public class MobileForm {

	/** 登录id */
	private Integer loginId;
	/** 新手机号 */
	private String mobile;
	/** 短信验证码 */
	private String code;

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

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
