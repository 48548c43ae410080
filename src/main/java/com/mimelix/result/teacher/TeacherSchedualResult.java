/*
 * Holds one teacher's schedule calendar: the teacher id and name, a course count, a current-date
 * string and a list of inner Course entries. Each entry has a title, a color, start and end
 * strings and a session id. The class has plain get/set properties only; nothing is computed or
 * checked.
 */
package com.mimelix.result.teacher;

import java.util.List;

/**
 * 老师排课日历（老师时区）
 */
public class TeacherSchedualResult {
	private Integer teacherId;
	private String teacherName;
	/**
	 * Kept independently of calenderList; nothing here makes it equal that list's size.
	 */
	private Integer courseCount;
	private String nowDate;
	private List<Course> calenderList;

	/**
	 * This is a different type from TeacherIndexResult.Course despite the same simple name, so
	 * entries of one can't go into the other's list. Because it is non-static, it is created from
	 * an instance, as result.new Course().
	 */
	public class Course {
		private String title;
		private String color;
		private String starTimeStr;
		private String endTimeStr;
		private Integer sessionid;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public String getStarTimeStr() {
			return starTimeStr;
		}

		public void setStarTimeStr(String starTimeStr) {
			this.starTimeStr = starTimeStr;
		}

		public String getEndTimeStr() {
			return endTimeStr;
		}

		public void setEndTimeStr(String endTimeStr) {
			this.endTimeStr = endTimeStr;
		}

		public Integer getSessionid() {
			return sessionid;
		}

		public void setSessionid(Integer sessionid) {
			this.sessionid = sessionid;
		}
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public Integer getCourseCount() {
		return courseCount;
	}

	public void setCourseCount(Integer courseCount) {
		this.courseCount = courseCount;
	}

	public String getNowDate() {
		return nowDate;
	}

	public void setNowDate(String nowDate) {
		this.nowDate = nowDate;
	}

	public List<Course> getCalenderList() {
		return calenderList;
	}

	public void setCalenderList(List<Course> calenderList) {
		this.calenderList = calenderList;
	}
}
