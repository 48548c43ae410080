/*
 * Flat bean holding one course package's settings: ids and name, a type code, student and teacher
 * names as display strings, five hour figures, a price, a room, notes and three status codes. It
 * computes nothing, so whatever fills it decides every value. Each field stays null until its
 * setter is called.
 */
package com.mimelix.result.admin;

/**
 * 课程包设置页面数据
 */
public class AdminCoursePackageSettingResult {
	private Integer cid;
	private String classid;
	private String classname;
	private Integer type;
	/**
	 * This is a single String, not a list, so whoever sets it must already have joined several
	 * student names into one string.
	 */
	private String studentNames;
	private String teacherName;
	/**
	 * The hour figures are stored independently of one another. Nothing here keeps totalhour in
	 * step with the purchased, awarded, completed or pending values, so a caller that changes one
	 * must set the others itself.
	 */
	private Double totalhour;
	private Double hourpurchase;
	private Double hourawarded;
	private Double hourcomplete;
	private Double hourpending;
	private Double packageprice;
	private String classRoom;
	private String notes;
	/**
	 * The three status fields are bare Integer codes with no range check here; any value,
	 * including null, is accepted.
	 */
	private Integer teachStatus;
	private Integer renewStatus;
	private Integer reportStatus;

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

	public String getStudentNames() {
		return studentNames;
	}

	public void setStudentNames(String studentNames) {
		this.studentNames = studentNames;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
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

	public Double getPackageprice() {
		return packageprice;
	}

	public void setPackageprice(Double packageprice) {
		this.packageprice = packageprice;
	}

	public String getClassRoom() {
		return classRoom;
	}

	public void setClassRoom(String classRoom) {
		this.classRoom = classRoom;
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

	public Integer getReportStatus() {
		return reportStatus;
	}

	public void setReportStatus(Integer reportStatus) {
		this.reportStatus = reportStatus;
	}
}
