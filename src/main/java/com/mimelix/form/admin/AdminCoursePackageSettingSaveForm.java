/*
 * Carries one settings change for a course package: cid picks the package, operateType picks the
 * action, and the other fields give the values used, from class name, room and notes to the four
 * hour counts, the price and the teaching, renewal and report statuses.
 */
package com.mimelix.form.admin;

/**
 * 课程包设置: operateType 0/1 清空未上课时, 2 结课, 3 修改课时和价格, 33 修改课时(不改购买、奖励课时和价格)
 */
public class AdminCoursePackageSettingSaveForm {
	private Integer cid;
	/**
	 * Codes 0 and 1 mean the same action, so a test for clearing pending hours has to accept both;
	 * 33 is a code of its own, not a variant of 3.
	 */
	private Integer operateType;
	private String classRoom;
	private String classname;
	private String notes;
	/**
	 * Purchased, awarded, completed and pending hours are Doubles, so half hours such as 0.5 fit;
	 * the type 33 rule leaves hourcomplete and hourpending as the hour values it changes.
	 */
	private Double hourpurchase;
	private Double hourawarded;
	private Double hourcomplete;
	private Double hourpending;
	private Double packageprice;
	private Integer teachStatus;
	private Integer renewStatus;
	private Integer reportStatus;

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public Integer getOperateType() {
		return operateType;
	}

	public void setOperateType(Integer operateType) {
		this.operateType = operateType;
	}

	public String getClassRoom() {
		return classRoom;
	}

	public void setClassRoom(String classRoom) {
		this.classRoom = classRoom;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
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

	public Double getPackageprice() {
		return packageprice;
	}

	public void setPackageprice(Double packageprice) {
		this.packageprice = packageprice;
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

	public Integer getReportStatus() {
		return reportStatus;
	}

	public void setReportStatus(Integer reportStatus) {
		this.reportStatus = reportStatus;
	}
}
