/*
 * Holds two Integers and two Strings through plain accessors.
 */
package com.mimelix.mysql.domain;

public class TMenu {
	private Integer menuId;

	private String menuName;

	private String menuUrl;

	/**
	 * Only a number is held, not a parent object, so nothing here prevents an entry from naming
	 * its own menuId as parentId.
	 */
	private Integer parentId;

	public Integer getMenuId() {
		return menuId;
	}

	public void setMenuId(Integer menuId) {
		this.menuId = menuId;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getMenuUrl() {
		return menuUrl;
	}

	public void setMenuUrl(String menuUrl) {
		this.menuUrl = menuUrl;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}
}
