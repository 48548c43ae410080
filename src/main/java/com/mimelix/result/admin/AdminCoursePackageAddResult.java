/*
 * Bundles the data for the page that creates a course package: hour and minute choice lists, the
 * teacher list, a class id, an order record, a course record, and the student's id and name.
 */
package com.mimelix.result.admin;

import com.mimelix.mysql.domain.TSellCourse;
import com.mimelix.mysql.domain.TSellCourseOrder;
import java.util.List;

/**
 * 新建课程包页面数据
 */
public class AdminCoursePackageAddResult {
	private List<String[]> hours;
	/**
	 * Spelled minuts, and the accessors keep that spelling, so the property is minuts, not
	 * minutes.
	 */
	private List<String[]> minuts;
	private List<AdminFindAllTeacherListResult> teacherList;
	private String classid;
	private TSellCourseOrder sellCourseOrder;
	private TSellCourse sellCourse;
	/**
	 * The property name is stuid in lower case, unlike stuId in the other result classes.
	 */
	private Integer stuid;
	private String stuname;

	/**
	 * Returns the stored list itself, not a copy, so changes made through it show in this result.
	 */
	public List<String[]> getHours() {
		return hours;
	}

	public void setHours(List<String[]> hours) {
		this.hours = hours;
	}

	public List<String[]> getMinuts() {
		return minuts;
	}

	public void setMinuts(List<String[]> minuts) {
		this.minuts = minuts;
	}

	public List<AdminFindAllTeacherListResult> getTeacherList() {
		return teacherList;
	}

	public void setTeacherList(List<AdminFindAllTeacherListResult> teacherList) {
		this.teacherList = teacherList;
	}

	public String getClassid() {
		return classid;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public TSellCourseOrder getSellCourseOrder() {
		return sellCourseOrder;
	}

	public void setSellCourseOrder(TSellCourseOrder sellCourseOrder) {
		this.sellCourseOrder = sellCourseOrder;
	}

	public TSellCourse getSellCourse() {
		return sellCourse;
	}

	public void setSellCourse(TSellCourse sellCourse) {
		this.sellCourse = sellCourse;
	}

	public Integer getStuid() {
		return stuid;
	}

	public void setStuid(Integer stuid) {
		this.stuid = stuid;
	}

	public String getStuname() {
		return stuname;
	}

	public void setStuname(String stuname) {
		this.stuname = stuname;
	}
}
