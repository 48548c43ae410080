/*
 * Collects what a course package detail view shows: course name, teacher and student identity with
 * phone and image, hour totals by kind, the session list and the students. Every hour figure is a
 * Double in hours, so a 45-minute session counts as 0.75. The totals are separate fields, and
 * nothing here relates one to another.
 */
package com.mimelix.result.admin;

import com.mimelix.mysql.domain.TCoursesession;
import com.mimelix.mysql.domain.TStudent;
import java.util.List;

/**
 * 课程包详情: 课时汇总(小时)、请假缺课课时、课时列表和学生
 */
public class AdminCoursePackageDetailResult {
	private String classname;
	private Integer teacherId;
	private String firstName;
	private String lastName;
	private Integer stuId;
	/**
	 * stuNames is a String alongside the single stuId and the full studentList; nothing here keeps
	 * them in step.
	 */
	private String stuNames;
	private String phone;
	private String img;
	/**
	 * Purchased and awarded hours are stored apart, so a combined figure needs their sum: 20 + 2 =
	 * 22.
	 */
	private Double hourpurchase;
	private Double hourawarded;
	private Double hourcomplete;
	private Double hourpending;
	/**
	 * The four leave and absence totals are boxed Doubles and are null until set. Check each
	 * before unboxing or summing.
	 */
	private Double hourStudentLeave;
	private Double hourTeacherLeave;
	private Double hourStudentAbsent;
	private Double hourTeacherAbsent;
	private List<TCoursesession> items;
	private List<TStudent> studentList;

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}

	public String getStuNames() {
		return stuNames;
	}

	public void setStuNames(String stuNames) {
		this.stuNames = stuNames;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public Double getHourpurchase() {
		return hourpurchase;
	}

	public void setHourpurchase(Double hourpurchase) {
		this.hourpurchase = hourpurchase;
	}

	public Double getHourawarded() {
		return hourawarded;
	}

	public void setHourawarded(Double hourawarded) {
		this.hourawarded = hourawarded;
	}

	public Double getHourcomplete() {
		return hourcomplete;
	}

	public void setHourcomplete(Double hourcomplete) {
		this.hourcomplete = hourcomplete;
	}

	public Double getHourpending() {
		return hourpending;
	}

	public void setHourpending(Double hourpending) {
		this.hourpending = hourpending;
	}

	public Double getHourStudentLeave() {
		return hourStudentLeave;
	}

	public void setHourStudentLeave(Double hourStudentLeave) {
		this.hourStudentLeave = hourStudentLeave;
	}

	public Double getHourTeacherLeave() {
		return hourTeacherLeave;
	}

	public void setHourTeacherLeave(Double hourTeacherLeave) {
		this.hourTeacherLeave = hourTeacherLeave;
	}

	public Double getHourStudentAbsent() {
		return hourStudentAbsent;
	}

	public void setHourStudentAbsent(Double hourStudentAbsent) {
		this.hourStudentAbsent = hourStudentAbsent;
	}

	public Double getHourTeacherAbsent() {
		return hourTeacherAbsent;
	}

	public void setHourTeacherAbsent(Double hourTeacherAbsent) {
		this.hourTeacherAbsent = hourTeacherAbsent;
	}

	/**
	 * Returns the stored list itself, so changes made through it show in this result.
	 */
	public List<TCoursesession> getItems() {
		return items;
	}

	/**
	 * Keeps the caller's list, not a copy, so later changes the caller makes appear here.
	 */
	public void setItems(List<TCoursesession> items) {
		this.items = items;
	}

	public List<TStudent> getStudentList() {
		return studentList;
	}

	/**
	 * Like setItems, keeps the caller's list rather than copying it.
	 */
	public void setStudentList(List<TStudent> studentList) {
		this.studentList = studentList;
	}
}
