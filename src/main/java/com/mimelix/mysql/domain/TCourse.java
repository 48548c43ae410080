/*
 * Bean holding one course's full set of values: identifiers, student and teacher links, scheduling
 * figures, hour counters, price and rate, status flags and audit fields. Every field is private,
 * with a getter that returns it and a setter that assigns it, and there are no derived values,
 * checks or cross-field rules, so this class does not keep the hour counters in step with one
 * another. The counters use Double while the rate uses BigDecimal, so the two kinds of amount
 * follow different arithmetic rules.
 */
package com.mimelix.mysql.domain;

import java.math.BigDecimal;
import java.util.Date;

public class TCourse {
	/**
	 * cid is the Integer key, while classid is a separate String identifier, and nothing here ties
	 * the two together.
	 */
	private Integer cid;

	private String classid;

	private String classname;

	private Integer type;

	private Integer stuId;

	/**
	 * Student names are stored on the course itself as plain strings, independent of any student
	 * bean.
	 */
	private String stuName;

	private String stuEnName;

	private Integer teacherId;

	/**
	 * duration and frequency are Integers with no unit or range enforced here, and null means
	 * unset.
	 */
	private Integer duration;

	private Integer frequency;

	/**
	 * The hour fields are Doubles, so halves such as 1.5 are exact but values such as 0.1 are not,
	 * and repeated additions can build up tiny errors.
	 */
	private Double totalhour;

	private Double hourpurchase;

	private Double hourawarded;

	private Double hourcomplete;

	private Double hourpending;

	/**
	 * No setter recomputes unassigned or hourpending from the other counters; each holds whatever
	 * was last set.
	 */
	private Double unassigned;

	private Double packageprice;

	/**
	 * rate is a BigDecimal, which keeps decimal digits exactly; its equals also compares scale, so
	 * 1.0 and 1.00 are not equal, while compareTo treats them as equal.
	 */
	private BigDecimal rate;

	private String classRoom;

	/**
	 * delayday stores the caller's Date reference, not a copy, and so do createdate and
	 * updateTime.
	 */
	private Date delayday;

	private String trainingmaterials;

	private String notes;

	/**
	 * These status and flag fields are bare Integer codes with no meanings defined in this class,
	 * and unboxing an unset one throws NullPointerException.
	 */
	private Integer teachStatus;

	private Integer renewStatus;

	private Integer isRenew;

	private Integer reportStatus;

	private Integer isReport;

	private Integer sellCourseOrderId;

	/**
	 * isDelete is only a stored value; setting it removes nothing by itself.
	 */
	private Integer isDelete;

	private String creater;

	private Date createdate;

	private Date updateTime;

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public String getClassid() {
		return classid;
	}

	public void setClassid(String classid) {
		this.classid = classid;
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

	public String getStuEnName() {
		return stuEnName;
	}

	public void setStuEnName(String stuEnName) {
		this.stuEnName = stuEnName;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public Integer getFrequency() {
		return frequency;
	}

	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
	}

	public Double getTotalhour() {
		return totalhour;
	}

	public void setTotalhour(Double totalhour) {
		this.totalhour = totalhour;
	}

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

	public Double getHourpending() {
		return hourpending;
	}

	public void setHourpending(Double hourpending) {
		this.hourpending = hourpending;
	}

	public Double getUnassigned() {
		return unassigned;
	}

	public void setUnassigned(Double unassigned) {
		this.unassigned = unassigned;
	}

	public Double getPackageprice() {
		return packageprice;
	}

	public void setPackageprice(Double packageprice) {
		this.packageprice = packageprice;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	public String getClassRoom() {
		return classRoom;
	}

	public void setClassRoom(String classRoom) {
		this.classRoom = classRoom;
	}

	public Date getDelayday() {
		return delayday;
	}

	public void setDelayday(Date delayday) {
		this.delayday = delayday;
	}

	public String getTrainingmaterials() {
		return trainingmaterials;
	}

	public void setTrainingmaterials(String trainingmaterials) {
		this.trainingmaterials = trainingmaterials;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public Integer getTeachStatus() {
		return teachStatus;
	}

	public void setTeachStatus(Integer teachStatus) {
		this.teachStatus = teachStatus;
	}

	public Integer getRenewStatus() {
		return renewStatus;
	}

	public void setRenewStatus(Integer renewStatus) {
		this.renewStatus = renewStatus;
	}

	public Integer getIsRenew() {
		return isRenew;
	}

	public void setIsRenew(Integer isRenew) {
		this.isRenew = isRenew;
	}

	public Integer getReportStatus() {
		return reportStatus;
	}

	public void setReportStatus(Integer reportStatus) {
		this.reportStatus = reportStatus;
	}

	public Integer getIsReport() {
		return isReport;
	}

	public void setIsReport(Integer isReport) {
		this.isReport = isReport;
	}

	public Integer getSellCourseOrderId() {
		return sellCourseOrderId;
	}

	public void setSellCourseOrderId(Integer sellCourseOrderId) {
		this.sellCourseOrderId = sellCourseOrderId;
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

	public Date getCreatedate() {
		return createdate;
	}

	public void setCreatedate(Date createdate) {
		this.createdate = createdate;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
