/*
 * One row of the admin course list. It joins a course with one student and one teacher, each by id
 * and display name, plus total hours, pending hours and a teaching status. It is a plain bean with
 * no logic, and each field is null until set.
 */
package com.mimelix.result.admin;

/**
 * 后台课程列表的一行
 */
public class AdminFindAllCoursesResult {

	/** 课程id */
	private Integer cid;
	/** 课程名称 */
	private String classname;
	/** 学生id */
	private Integer stuId;
	/** 学生英文名 */
	private String stuEnName;
	/** 老师id */
	private Integer teacherId;
	/** 老师姓名 */
	private String teacherName;
	/** 总课时 */
	private Double totalhour;
	/** 待完成课时 */
	private Double hourpending;
	/** 授课状态 */
	private Integer teachStatus;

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

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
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

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	/**
	 * Returns a Double wrapper, so a row with no total yet gives null. Check it before unboxing or
	 * doing arithmetic with it.
	 */
	public Double getTotalhour() {
		return totalhour;
	}

	public void setTotalhour(Double totalhour) {
		this.totalhour = totalhour;
	}

	public Double getHourpending() {
		return hourpending;
	}

	public void setHourpending(Double hourpending) {
		this.hourpending = hourpending;
	}

	/**
	 * The status is a bare Integer code, passed through unchecked.
	 */
	public Integer getTeachStatus() {
		return teachStatus;
	}

	public void setTeachStatus(Integer teachStatus) {
		this.teachStatus = teachStatus;
	}
}
