/*
 * Bean for one course-count change entry: whom it concerns, linked ids, amounts, type codes, a
 * comment and a creation time.
 */
package com.mimelix.mysql.domain;

import java.util.Date;

public class TAwardCourseRecord {
	private Integer id;

	private Integer stuId;

	private Integer cid;

	private Integer recommendId;

	/**
	 * courseNum and courseTotal are Doubles, so fractional amounts fit but decimal arithmetic is
	 * not exact; nothing here keeps courseTotal consistent with courseNum.
	 */
	private Double courseNum;

	private Double courseTotal;

	/**
	 * Both type fields are bare Integer codes whose meanings are not defined in this class.
	 */
	private Integer courseType;

	private Integer recordType;

	private String comment;

	private Date createTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public Integer getRecommendId() {
		return recommendId;
	}

	public void setRecommendId(Integer recommendId) {
		this.recommendId = recommendId;
	}

	public Double getCourseNum() {
		return courseNum;
	}

	public void setCourseNum(Double courseNum) {
		this.courseNum = courseNum;
	}

	public Double getCourseTotal() {
		return courseTotal;
	}

	public void setCourseTotal(Double courseTotal) {
		this.courseTotal = courseTotal;
	}

	public Integer getCourseType() {
		return courseType;
	}

	public void setCourseType(Integer courseType) {
		this.courseType = courseType;
	}

	public Integer getRecordType() {
		return recordType;
	}

	public void setRecordType(Integer recordType) {
		this.recordType = recordType;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Date getCreateTime() {
		return createTime;
	}

	/**
	 * Stores the Date reference given, so mutating it afterwards changes this record's createTime
	 * too.
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
