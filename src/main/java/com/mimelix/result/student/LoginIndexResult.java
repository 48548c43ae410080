/*
 * Holds a student's home page after login: the current course name, counts of completed, pending
 * and unanswered-feedback sessions, and calendar entries. Each calendar entry is a Course object
 * with a session id, a title, a colour, and start and end times as text.
 */
package com.mimelix.result.student;

import java.util.List;

/**
 * 学生登录首页: 当前课程、课次统计与日历
 */
public class LoginIndexResult {

	/** 当前课程名 */
	private String classname;
	/** 完成课次 */
	private Integer completeCount;
	/** 未完成课次 */
	private Integer pendingCount;
	/** 未反馈课次 */
	private Integer noFeedbackCount;
	/** 日历课次 */
	private List<Course> calenderList;

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public Integer getCompleteCount() {
		return completeCount;
	}

	public void setCompleteCount(Integer completeCount) {
		this.completeCount = completeCount;
	}

	public Integer getPendingCount() {
		return pendingCount;
	}

	public void setPendingCount(Integer pendingCount) {
		this.pendingCount = pendingCount;
	}

	public Integer getNoFeedbackCount() {
		return noFeedbackCount;
	}

	public void setNoFeedbackCount(Integer noFeedbackCount) {
		this.noFeedbackCount = noFeedbackCount;
	}

	public List<Course> getCalenderList() {
		return calenderList;
	}

	public void setCalenderList(List<Course> calenderList) {
		this.calenderList = calenderList;
	}

	/**
	 * A non-static inner class, so each Course must be built from an existing LoginIndexResult
	 * instance, as outer.new Course(), and cannot be created on its own.
	 */
	public class Course {

		/** 课次id */
		private Integer sessionid;
		/** 标题 */
		private String title;
		/** 颜色 */
		private String color;
		/** 开始时间 */
		private String starTimeStr;
		/** 结束时间 */
		private String endTimeStr;

		public Integer getSessionid() {
			return sessionid;
		}

		public void setSessionid(Integer sessionid) {
			this.sessionid = sessionid;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		/**
		 * Colour kept as a string; no format is enforced here.
		 */
		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}

		/**
		 * The spelling starTimeStr forms the property name; both times are plain text, not parsed.
		 */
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
	}
}
