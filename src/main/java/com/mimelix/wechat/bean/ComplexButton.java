/*
 * Top-level menu button holding an array of sub-buttons.
 */
package com.mimelix.wechat.bean;

/**
 * 带子菜单的一级菜单按钮
 */
public class ComplexButton extends Button {

	private Button[] sub_button;

	public Button[] getSub_button() {
		return sub_button;
	}

	public void setSub_button(Button[] sub_button) {
		this.sub_button = sub_button;
	}
}
