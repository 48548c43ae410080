/*
 * Query parameters for the WeChat token and oauth2 access_token calls. Field names match the
 * parameter names.
 */
package com.mimelix.wechat.form;

/**
 * 请求微信 token / oauth2 access_token 接口的参数,属性名即参数名
 */
public class WechatHttpsForm {

	private String appid;
	private String secret;
	private String code;
	private String grant_type;

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getGrant_type() {
		return grant_type;
	}

	public void setGrant_type(String grant_type) {
		this.grant_type = grant_type;
	}

	@Override
	public String toString() {
		// Leaves out secret, so logging the form does not print it.
		return "WechatHttpsForm [appid=" + appid + ", code=" + code + ", grant_type=" + grant_type + "]";
	}
}
