/*
 * Holds an admin award of course hours to one student: the student id, the hour count and a
 * comment.
 */
package com.mimelix.form.admin;

/**
 * 后台奖励课时
 */
public class StudentAwardForm {

	private Integer stuId;
	/**
	 * A Double allows fractional counts such as 0.5.
	 */
	private Double courseNum;
	private String comment;

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}

	public Double getCourseNum() {
		return courseNum;
	}

	public void setCourseNum(Double courseNum) {
		this.courseNum = courseNum;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

}
