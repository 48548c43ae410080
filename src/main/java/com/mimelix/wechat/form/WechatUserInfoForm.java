/*
 * Names the user whose WeChat profile is wanted, by openid, and the app id that openid belongs to.
 */
package com.mimelix.wechat.form;

/**
 * 获取微信用户信息:用户的 openid
 */
public class WechatUserInfoForm {

	private String openId;
	private String appId;

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
