/*
 * Carries the data for renewing a course package. It has the same course, student, teacher and
 * time-list fields as the edit page, plus a duration, a total hours figure and one ClassRule per
 * weekday. No logic runs here: a caller sets the fields and a view reads them, and any field that
 * is not set is null.
 */
package com.mimelix.result.admin;

import com.mimelix.mysql.domain.TCourse;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.otherbean.StudentCourseDto;
import java.util.List;

/**
 * 续费课程包页面数据: classRule1..classRule7 依次为周日..周六的上课规则, total8 为排课总小时数
 */
public class AdminCoursePackageRenewResult {
	private List<String[]> hours;
	private List<String[]> minuts;
	private List<AdminFindAllTeacherListResult> teacherList;
	private String classid;
	private TCourse course;
	private TStudent student;
	private List<StudentCourseDto> studentDtos;
	/**
	 * This is an Integer wrapper, so it is null until set, and unboxing it in a caller before
	 * setDuration has run throws NullPointerException.
	 */
	private Integer duration;
	/**
	 * As a Double it can hold fractional hours such as 1.5, and like the other wrappers it starts
	 * as null.
	 */
	private Double total8;
	/**
	 * The seven rules are separate fields, not an array. A loop over weekdays must therefore call
	 * getClassRule1 through getClassRule7 by name, and a day with no rule set reads as null.
	 */
	private ClassRule classRule1;
	private ClassRule classRule2;
	private ClassRule classRule3;
	private ClassRule classRule4;
	private ClassRule classRule5;
	private ClassRule classRule6;
	private ClassRule classRule7;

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

	public TCourse getCourse() {
		return course;
	}

	public void setCourse(TCourse course) {
		this.course = course;
	}

	public TStudent getStudent() {
		return student;
	}

	public void setStudent(TStudent student) {
		this.student = student;
	}

	public List<StudentCourseDto> getStudentDtos() {
		return studentDtos;
	}

	public void setStudentDtos(List<StudentCourseDto> studentDtos) {
		this.studentDtos = studentDtos;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public Double getTotal8() {
		return total8;
	}

	public void setTotal8(Double total8) {
		this.total8 = total8;
	}

	public ClassRule getClassRule1() {
		return classRule1;
	}

	public void setClassRule1(ClassRule classRule1) {
		this.classRule1 = classRule1;
	}

	public ClassRule getClassRule2() {
		return classRule2;
	}

	public void setClassRule2(ClassRule classRule2) {
		this.classRule2 = classRule2;
	}

	public ClassRule getClassRule3() {
		return classRule3;
	}

	public void setClassRule3(ClassRule classRule3) {
		this.classRule3 = classRule3;
	}

	public ClassRule getClassRule4() {
		return classRule4;
	}

	public void setClassRule4(ClassRule classRule4) {
		this.classRule4 = classRule4;
	}

	public ClassRule getClassRule5() {
		return classRule5;
	}

	public void setClassRule5(ClassRule classRule5) {
		this.classRule5 = classRule5;
	}

	public ClassRule getClassRule6() {
		return classRule6;
	}

	public void setClassRule6(ClassRule classRule6) {
		this.classRule6 = classRule6;
	}

	public ClassRule getClassRule7() {
		return classRule7;
	}

	public void setClassRule7(ClassRule classRule7) {
		this.classRule7 = classRule7;
	}

	/**
	 * 某个星期几的上课规则: time_1 时, time_2 分, time_3 重复次数
	 */
	public static class ClassRule {
		/**
		 * All three parts are Integer wrappers that start as null. A rule that was created but
		 * only partly filled can hold a null hour, minute or count, so check each part before
		 * unboxing it.
		 */
		private Integer time_1;
		private Integer time_2;
		private Integer time_3;

		public Integer getTime_1() {
			return time_1;
		}

		public void setTime_1(Integer time_1) {
			this.time_1 = time_1;
		}

		public Integer getTime_2() {
			return time_2;
		}

		public void setTime_2(Integer time_2) {
			this.time_2 = time_2;
		}

		public Integer getTime_3() {
			return time_3;
		}

		public void setTime_3(Integer time_3) {
			this.time_3 = time_3;
		}
	}
}
