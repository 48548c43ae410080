/*
 * Holds nine values, six Integers, two Strings and one Date, through getters and setters that
 * store and return them unchanged.
 */
package com.mimelix.mysql.domain;

import java.util.Date;

public class TStuFeeback {
	private Integer feebackid;

	private Integer sessionid;

	private Integer stuId;

	private Integer teacherId;

	/**
	 * star accepts any Integer or null; no bound is enforced, so averaging stored values must skip
	 * nulls to avoid a NullPointerException on unboxing.
	 */
	private Integer star;

	private String feeback;

	private Integer isDelete;

	private String creater;

	/**
	 * createTime is returned as the same mutable Date that was set, so changes made through either
	 * reference show in both.
	 */
	private Date createTime;

	public Integer getFeebackid() {
		return feebackid;
	}

	public void setFeebackid(Integer feebackid) {
		this.feebackid = feebackid;
	}

	public Integer getSessionid() {
		return sessionid;
	}

	public void setSessionid(Integer sessionid) {
		this.sessionid = sessionid;
	}

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public Integer getStar() {
		return star;
	}

	public void setStar(Integer star) {
		this.star = star;
	}

	public String getFeeback() {
		return feeback;
	}

	public void setFeeback(String feeback) {
		this.feeback = feeback;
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
