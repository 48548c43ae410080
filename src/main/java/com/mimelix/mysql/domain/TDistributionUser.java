/*
 * Holds nine values, from numeric identifiers to contact strings and a creation date, through
 * plain getters and setters that store and return their arguments unchanged.
 */
package com.mimelix.mysql.domain;

import java.util.Date;

public class TDistributionUser {
	private Integer id;

	/**
	 * parentId is just another Integer; no link to another instance is resolved or checked here.
	 */
	private Integer parentId;

	private Integer level;

	private String name;

	private String phone;

	private String email;

	private Integer isDelete;

	private String updater;

	/**
	 * The Date is kept by reference: getCreateTime returns the same object that setCreateTime
	 * received, so calling setTime(1000L) on either changes what this instance holds.
	 */
	private Date createTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Integer getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}

	public String getUpdater() {
		return updater;
	}

	public void setUpdater(String updater) {
		this.updater = updater;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
