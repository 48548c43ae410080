/*
 * Returns a JS-SDK configuration to the page: the signature plus the ticket, nonce string,
 * timestamp and url that went into it, so the client can pass the same values on.
 */
package com.mimelix.wechat.result;

/**
 * JS-SDK 配置:签名及参与签名的值
 */
public class WeChatConfigResult {

	/**
	 * The field keeps its underscore, so under BeanUtils.getPropertiesMap the getter
	 * getJsapi_ticket yields the property name jsapi_ticket.
	 */
	private String jsapi_ticket;
	private String noncestr;
	private String timestamp;
	private String url;
	private String sign;

	public String getJsapi_ticket() {
		return jsapi_ticket;
	}

	public void setJsapi_ticket(String jsapi_ticket) {
		this.jsapi_ticket = jsapi_ticket;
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
