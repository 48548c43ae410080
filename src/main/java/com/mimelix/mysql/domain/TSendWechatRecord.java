/*
 * Holds three Integers behind plain accessors; all start null, and none has a range or default
 * imposed here.
 */
package com.mimelix.mysql.domain;

public class TSendWechatRecord {
	private Integer id;

	private Integer cid;

	private Integer wechatType;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public Integer getWechatType() {
		return wechatType;
	}

	public void setWechatType(Integer wechatType) {
		this.wechatType = wechatType;
	}
}
