/*
 * Carries just the course id for a student's course detail request.
 */
package com.mimelix.form.student;

/**
 * 学生课程详情表单
 */
public class StudentCourseDetailForm {

	/** 课程id */
	private Integer cid;

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}
}
