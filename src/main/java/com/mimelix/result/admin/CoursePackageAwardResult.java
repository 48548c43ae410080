/*
 * Identifies the course package that an award of hours targets: the package's numeric id, its
 * class id and name, and the student and teacher, each by id and name. Plain bean with no logic;
 * each field is null until set.
 */
package com.mimelix.result.admin;

/**
 * 课程包奖励课时页面数据
 */
public class CoursePackageAwardResult {
	private Integer cid;
	/**
	 * The fields here are classId and className, unlike classid and classname in the sibling
	 * beans. Code that copies values between them must map the names.
	 */
	private String classId;
	private String className;
	private Integer stuId;
	private String stuName;
	private Integer teacherId;
	private String teacherName;

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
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
}
