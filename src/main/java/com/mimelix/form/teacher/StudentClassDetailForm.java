/*
 * Pairs a boxed Integer student id with a class id held as a String, both passed through
 * unchanged.
 */
package com.mimelix.form.teacher;

/**
 * 学生在某课程的详情
 */
public class StudentClassDetailForm {
	private Integer stuId;
	private String classid;

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}

	public String getClassid() {
		return classid;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}
}
