/*
 * Holds what the admin course package edit page needs: the package's course record, its student,
 * the student's course rows, a teacher list, two lists of string arrays, a class id and an English
 * name. It is a mutable bean with no logic. Callers fill it through the setters and read it back
 * through the getters, and every field stays null until it is set.
 */
package com.mimelix.result.admin;

import com.mimelix.mysql.domain.TCourse;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.otherbean.StudentCourseDto;
import java.util.List;

/**
 * 编辑课程包页面数据
 */
public class AdminCoursePackageEditResult {
	/**
	 * Each element is a String array. The list is stored and returned by reference, not copied, so
	 * changes made through the getter show up here.
	 */
	private List<String[]> hours;
	private List<String[]> minuts;
	private List<AdminFindAllTeacherListResult> teacherList;
	private String classid;
	private String englishName;
	private TCourse course;
	private TStudent student;
	private List<StudentCourseDto> studentDtos;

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

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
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
}
