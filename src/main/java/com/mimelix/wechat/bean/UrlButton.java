/*
 * Menu button with a type and a link url to open.
 */
package com.mimelix.wechat.bean;

/**
 * 跳转链接的菜单按钮(type = view)
 */
public class UrlButton extends Button {

	private String type;
	private String url;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
