/*
 * Base menu button with only its display name.
 */
package com.mimelix.wechat.bean;

/**
 * 微信自定义菜单按钮
 */
public class Button {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
