/*
 * Holds one row of a student's course list as plain fields. The class comment says the four hour
 * amounts are converted to session counts before the row goes out. No conversion happens here, so
 * the values read depend on whether that step has already run.
 */
package com.mimelix.result.student;

import java.util.Date;

/**
 * 学生课程列表的一行(课时为小时,返回前换算成课次)
 */
public class CourseListResult {

	/** 课程id */
	private Integer cid;
	/** 课程名 */
	private String classname;
	/** 班级类型 */
	private Integer type;
	/** 老师姓名 */
	private String teacherName;
	/** 每节时长(分钟) */
	private Integer duration;
	/** 购买 */
	private Double hourpurchase;
	/** 奖励 */
	private Double hourawarded;
	/** 完成 */
	private Double hourcomplete;
	/** 待上 */
	private Double hourpending;
	/** 创建时间 */
	private Date createdate;

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	/**
	 * Minutes per session, held apart from the four amount fields below.
	 */
	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	/**
	 * Doubles, so amounts may be fractional. Purchased and awarded amounts are kept apart, so any
	 * total held must add both.
	 */
	public Double getHourpurchase() {
		return hourpurchase;
	}

	public void setHourpurchase(Double hourpurchase) {
		this.hourpurchase = hourpurchase;
	}

	public Double getHourawarded() {
		return hourawarded;
	}

	public void setHourawarded(Double hourawarded) {
		this.hourawarded = hourawarded;
	}

	public Double getHourcomplete() {
		return hourcomplete;
	}

	public void setHourcomplete(Double hourcomplete) {
		this.hourcomplete = hourcomplete;
	}

	/**
	 * Stored as given, not derived from the other amounts here.
	 */
	public Double getHourpending() {
		return hourpending;
	}

	public void setHourpending(Double hourpending) {
		this.hourpending = hourpending;
	}

	public Date getCreatedate() {
		return createdate;
	}

	public void setCreatedate(Date createdate) {
		this.createdate = createdate;
	}
}
