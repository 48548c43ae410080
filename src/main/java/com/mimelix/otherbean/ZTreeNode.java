/*
 * Represents one menu entry as a flat node. A tree is formed by matching each node's pId to
 * another node's id.
 */
package com.mimelix.otherbean;

/**
 * 菜单树节点(zTree)
 */
public class ZTreeNode {

	/** 菜单id */
	private String id;
	/** 父菜单id */
	private String pId;
	/** 菜单名 */
	private String name;
	/** 菜单地址 */
	private String url;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The getter is spelled getpId, so JavaBeans introspection names the property pId.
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
