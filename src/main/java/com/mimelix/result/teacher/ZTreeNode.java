/*
 * Plain bean for one menu tree node, holding id, pId, name and url strings with no logic.
 */
package com.mimelix.result.teacher;

/**
 * 菜单树节点
 */
public class ZTreeNode {
	private String id;
	private String pId;
	private String name;
	private String url;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The accessors spell it getpId and setpId with a lowercase p, which fixes the property name
	 * as pId; renaming them changes that name.
	 */
	public String getpId() {
		return pId;
	}

	public void setpId(String pId) {
		this.pId = pId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
