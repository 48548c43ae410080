/*
 * Holds four Integer, four String and one Date field behind plain accessors that do no validation
 * or conversion.
 */
package com.mimelix.mysql.domain;

import java.util.Date;

public class TLogin {
	private Integer loginId;

	private String loginName;

	/**
	 * The string is stored and returned exactly as passed; no encoding or comparison happens in
	 * this class.
	 */
	private String loginPwd;

	private String mobile;

	private Integer roleId;

	/**
	 * Incrementing with setLoginCount(getLoginCount() + 1) unboxes the current value, so it throws
	 * NullPointerException until a count has been set; from 3 it stores 4.
	 */
	private Integer loginCount;

	private Integer isDelete;

	private String creater;

	private Date updateTime;

	public Integer getLoginId() {
		return loginId;
	}

	public void setLoginId(Integer loginId) {
		this.loginId = loginId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getLoginPwd() {
		return loginPwd;
	}

	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public Integer getLoginCount() {
		return loginCount;
	}

	public void setLoginCount(Integer loginCount) {
		this.loginCount = loginCount;
	}

	public Integer getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}

	public String getCreater() {
		return creater;
	}

	public void setCreater(String creater) {
		this.creater = creater;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
