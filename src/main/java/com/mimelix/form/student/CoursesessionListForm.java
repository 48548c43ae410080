/*
 * Pairs a student id with a course id to select that student's lessons in that course.
 */
package com.mimelix.form.student;

/**
 * 学生某课程的课次列表查询表单
 */
public class CoursesessionListForm {

	/** 学生id */
	private Integer stuId;
	/** 课程id */
	private Integer cid;

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}
}
