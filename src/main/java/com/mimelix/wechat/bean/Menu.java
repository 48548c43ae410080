/*
 * Root of a custom menu: an array of top-level buttons.
 */
package com.mimelix.wechat.bean;

/**
 * 微信自定义菜单
 */
public class Menu {

	private Button[] button;

	public Button[] getButton() {
		return button;
	}

	public void setButton(Button[] button) {
		this.button = button;
	}
}
