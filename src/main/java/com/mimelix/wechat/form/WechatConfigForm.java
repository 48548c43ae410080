/*
 * Values a page needs to set up the WeChat JS-SDK: page url, nonce string, timestamp and app id.
 */
package com.mimelix.wechat.form;

/**
 * JS-SDK 配置:页面地址、随机串和时间戳
 */
public class WechatConfigForm {

	private String url;
	private String noncestr;
	/**
	 * Kept as a String, so it is passed on as text.
	 */
	private String timestamp;
	private String appId;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
