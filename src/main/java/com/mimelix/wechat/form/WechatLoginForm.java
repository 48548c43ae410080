/*
 * Carries the code that WeChat web authorization returns, together with the app id it was issued
 * for, using plain accessors only.
 */
package com.mimelix.wechat.form;

/**
 * 微信网页授权登录:授权后得到的 code
 */
public class WechatLoginForm {

	private String code;
	private String appId;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
