/*
 * Holds one template message request: the template id, the app id, the receiver's openid, the link
 * opened on click, and the message body as a title, a remark and a map of named values. The class
 * has only fields and accessors; how they become a WeChat request is settled by the code that
 * reads them.
 */
package com.mimelix.wechat.form;

import java.util.Map;

/**
 * 模板消息:模板id、接收人openid、点击跳转的地址、模板数据
 */
public class WechatTemplateMessageForm {

	private String templateId;
	private String appId;
	private String receiver;
	private String redirectUrl;
	private String title;
	private String remark;
	private String state;
	/**
	 * Template data keyed by field name; nothing here fills it in, so it stays null until set.
	 */
	private Map<String, String> param;

	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Map<String, String> getParam() {
		return param;
	}

	public void setParam(Map<String, String> param) {
		this.param = param;
	}
}
