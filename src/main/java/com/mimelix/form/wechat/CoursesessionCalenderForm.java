/*
 * Holds a student id and a date string for a calendar lookup, and the date is stored as given, not
 * parsed.
 */
package com.mimelix.form.wechat;

/**
 * 课程日历查询条件
 */
public class CoursesessionCalenderForm {

	/** 学生id */
	private Integer studentId;
	/** 查找的日期 yyyy-MM-dd */
	private String searchDate;

	public Integer getStudentId() {
		return studentId;
	}

	public void setStudentId(Integer studentId) {
		this.studentId = studentId;
	}

	public String getSearchDate() {
		return searchDate;
	}

	public void setSearchDate(String searchDate) {
		this.searchDate = searchDate;
	}
}
