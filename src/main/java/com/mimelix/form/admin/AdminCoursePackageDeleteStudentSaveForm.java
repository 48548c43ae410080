/*
 * Input for removing students from a group course package. Its fields match the add-student form
 * one for one, except that reducePackageprice holds the amount taken off the package price rather
 * than added.
 */
package com.mimelix.form.admin;

/**
 * 小组课删除学生: stuids 以逗号结尾, 如 "12,13,"
 */
public class AdminCoursePackageDeleteStudentSaveForm {
	private Integer cid;
	/**
	 * Split on commas, "12,13," names students 12 and 13; String.split drops the empty piece after
	 * the last comma.
	 */
	private String stuids;
	private Integer teacherId;
	private String classRoom;
	private Double reducePackageprice;
	private Integer loginId;

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public String getStuids() {
		return stuids;
	}

	public void setStuids(String stuids) {
		this.stuids = stuids;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public String getClassRoom() {
		return classRoom;
	}

	public void setClassRoom(String classRoom) {
		this.classRoom = classRoom;
	}

	public Double getReducePackageprice() {
		return reducePackageprice;
	}

	public void setReducePackageprice(Double reducePackageprice) {
		this.reducePackageprice = reducePackageprice;
	}

	public Integer getLoginId() {
		return loginId;
	}

	public void setLoginId(Integer loginId) {
		this.loginId = loginId;
	}
}
