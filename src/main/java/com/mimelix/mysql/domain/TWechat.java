/*
 * Mutable bean pairing an Integer id with an openid String; both stay null until set.
 */
package com.mimelix.mysql.domain;

public class TWechat {
	private Integer id;

	private String openid;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}
}
