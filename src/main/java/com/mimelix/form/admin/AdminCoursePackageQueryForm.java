/*
 * Paging and filter input for the course package list: page number and size, a class code, a
 * student name matched against either the Chinese or the English name, and a teaching status.
 */
package com.mimelix.form.admin;

/**
 * 课程包列表查询条件, 为空的条件不参与查询
 */
public class AdminCoursePackageQueryForm {
	/**
	 * pageNo and pageSize are wrappers, so a request that sends neither leaves both null.
	 */
	private Integer pageNo;
	private Integer pageSize;
	private String classid;
	private String stuname; // 学生中文名或英文名
	private Integer teachStatus;

	public Integer getPageNo() {
		return pageNo;
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public String getClassid() {
		return classid;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public String getStuname() {
		return stuname;
	}

	public void setStuname(String stuname) {
		this.stuname = stuname;
	}

	public Integer getTeachStatus() {
		return teachStatus;
	}

	public void setTeachStatus(Integer teachStatus) {
		this.teachStatus = teachStatus;
	}
}
