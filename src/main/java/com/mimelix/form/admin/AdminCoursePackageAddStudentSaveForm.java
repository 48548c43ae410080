/*
 * Input for adding students to an existing group course package picked by cid: the new student
 * ids, the teacher and classroom, the price added to the package, and a login id.
 */
package com.mimelix.form.admin;

/**
 * 小组课添加学生: stuids 以逗号结尾, 如 "12,13,"
 */
public class AdminCoursePackageAddStudentSaveForm {
	private Integer cid;
	/**
	 * With String.split(","), "12,13," gives only 12 and 13, because the trailing comma produces
	 * no empty element.
	 */
	private String stuids;
	private Integer teacherId;
	private String classRoom;
	private Double addPackageprice;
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

	public Double getAddPackageprice() {
		return addPackageprice;
	}

	public void setAddPackageprice(Double addPackageprice) {
		this.addPackageprice = addPackageprice;
	}

	public Integer getLoginId() {
		return loginId;
	}

	public void setLoginId(Integer loginId) {
		this.loginId = loginId;
	}
}
