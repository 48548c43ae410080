/*
 * Carries a course id plus lesson ids and evaluation texts, for saving a student's reviews of the
 * teacher.
 */
package com.mimelix.form.student;

/**
 * 保存学生对老师评价表单(两个数组按下标对应)
 */
public class StudentCourseDetailSaveForm {

	/** 课程id */
	private Integer cid;
	/** 课次id */
	private Integer[] sid;
	/** 评价内容 */
	private String[] feeback;

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public Integer[] getSid() {
		return sid;
	}

	/**
	 * The arrays are kept by reference, and their lengths are not checked against each other.
	 */
	public void setSid(Integer[] sid) {
		this.sid = sid;
	}

	public String[] getFeeback() {
		return feeback;
	}

	public void setFeeback(String[] feeback) {
		this.feeback = feeback;
	}
}
