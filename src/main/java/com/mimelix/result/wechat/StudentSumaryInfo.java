/*
 * Bean for one student evaluation a teacher received: ids, the student name, a star rating, the
 * evaluation text, the session start as a Date with its duration, and a display string for the
 * time range. These are plain properties, and starttimeDesc is not computed from starttime and
 * duration here.
 */
package com.mimelix.result.wechat;

import java.util.Date;

/**
 * 老师收到的一条学生评价
 */
public class StudentSumaryInfo {

	/** 评价id */
	private Integer feebackid;
	/** 课次id */
	private Integer sessionid;
	/** 学生id */
	private Integer stuId;
	/** 学生姓名 */
	private String stuName;
	/** 星级 */
	private Integer star;
	/** 评价内容 */
	private String feeback;
	/** 上课时间 */
	private Date starttime;
	/** 时长(分钟) */
	private Integer duration;
	/** 上课时间段 */
	private String starttimeDesc;

	/**
	 * The accessor names keep the feeback spelling, so the property names are feebackid and
	 * feeback.
	 */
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

	public String getStuName() {
		return stuName;
	}

	public void setStuName(String stuName) {
		this.stuName = stuName;
	}

	/**
	 * A boxed Integer with no range check here, so any value, or null, can be stored.
	 */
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

	public Date getStarttime() {
		return starttime;
	}

	public void setStarttime(Date starttime) {
		this.starttime = starttime;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public String getStarttimeDesc() {
		return starttimeDesc;
	}

	public void setStarttimeDesc(String starttimeDesc) {
		this.starttimeDesc = starttimeDesc;
	}
}
