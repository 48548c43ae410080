/*
 * JSON request body for the WeChat template message API. Field names use underscores to match the
 * API's keys. Each data entry holds a Data wrapper, so it serialises as {"value": ...}.
 */
package com.mimelix.wechat.base;

import java.util.Map;

/**
 * 微信模板消息接口(cgi-bin/message/template/send)的请求体
 */
public class WechatTemplateMessageRequest {

	private String touser;
	private String template_id;
	private String url;
	/**
	 * The key is the template field name, e.g. "first" maps to new Data("Hello").
	 */
	private Map<String, Data> data;

	public String getTouser() {
		return touser;
	}

	public void setTouser(String touser) {
		this.touser = touser;
	}

	public String getTemplate_id() {
		return template_id;
	}

	public void setTemplate_id(String template_id) {
		this.template_id = template_id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Map<String, Data> getData() {
		return data;
	}

	public void setData(Map<String, Data> data) {
		this.data = data;
	}

	/**
	 * 模板中一项的值
	 */
	public static class Data {

		/**
		 * Set only by the constructor; there is no setter.
		 */
		private String value;

		public Data(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}
}
