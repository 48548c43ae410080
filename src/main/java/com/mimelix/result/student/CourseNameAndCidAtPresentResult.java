/*
 * Holds a student's current courses as two strings, one of ids and one of names, each
 * comma-separated when there are several, so readers split on commas to get single courses.
 */
package com.mimelix.result.student;

/**
 * 学生当前课程: 课程id与课程名称, 多个时以逗号分隔
 */
public class CourseNameAndCidAtPresentResult {

	/** 课程id */
	private String cidStr;
	/** 课程名称 */
	private String courceNameStr;

	public String getCidStr() {
		return cidStr;
	}

	public void setCidStr(String cidStr) {
		this.cidStr = cidStr;
	}

	public String getCourceNameStr() {
		return courceNameStr;
	}

	public void setCourceNameStr(String courceNameStr) {
		this.courceNameStr = courceNameStr;
	}
}
