/*
 * Bean for one week of sessions: a showDate label and a list of CourseInfo days, each with a
 * weekday, a day number and its CourseTime sessions. Both inner classes are non-static, so they
 * are created from a CoursesessionCalender instance, as calender.new CourseInfo(). Nothing here
 * orders the days or checks that there are seven; that is up to whoever builds the list.
 */
package com.mimelix.result.wechat;

import java.util.List;

/**
 * 微信端 一周的课次日历(周日到周六)
 */
public class CoursesessionCalender {

	/** 显示的日期范围 */
	private String showDate;
	/** 每天的课次 */
	private List<CourseInfo> dateList;

	/**
	 * showDate is a ready-made label string whose format is set by whoever fills it.
	 */
	public String getShowDate() {
		return showDate;
	}

	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}

	public List<CourseInfo> getDateList() {
		return dateList;
	}

	public void setDateList(List<CourseInfo> dateList) {
		this.dateList = dateList;
	}

	public class CourseInfo {

		/** 星期 */
		private String week;
		/** 日 */
		private Integer intDate;
		/** 当天的课次 */
		private List<CourseTime> courseTimeList;

		public String getWeek() {
			return week;
		}

		public void setWeek(String week) {
			this.week = week;
		}

		public Integer getIntDate() {
			return intDate;
		}

		public void setIntDate(Integer intDate) {
			this.intDate = intDate;
		}

		/**
		 * A day with no sessions can hold either an empty list or null, since nothing here sets a
		 * default, so readers should handle both.
		 */
		public List<CourseTime> getCourseTimeList() {
			return courseTimeList;
		}

		public void setCourseTimeList(List<CourseTime> courseTimeList) {
			this.courseTimeList = courseTimeList;
		}
	}

	public class CourseTime {

		/** 课次id */
		private Integer sessionid;
		/** 课程id */
		private Integer cid;
		/** 课程类型 */
		private Integer type;
		/** 课次状态 */
		private Integer status;
		/** 课次状态描述 */
		private String statusDesc;
		/** 老师名 */
		private String teacherName;
		/** 开始时间 */
		private String starTimeStr;
		/** 结束时间 */
		private String endTimeStr;
		/** 颜色 */
		private String color;

		public Integer getSessionid() {
			return sessionid;
		}

		public void setSessionid(Integer sessionid) {
			this.sessionid = sessionid;
		}

		public Integer getCid() {
			return cid;
		}

		public void setCid(Integer cid) {
			this.cid = cid;
		}

		public Integer getType() {
			return type;
		}

		public void setType(Integer type) {
			this.type = type;
		}

		/**
		 * status and statusDesc are set separately, and nothing here derives one from the other.
		 */
		public Integer getStatus() {
			return status;
		}

		public void setStatus(Integer status) {
			this.status = status;
		}

		public String getStatusDesc() {
			return statusDesc;
		}

		public void setStatusDesc(String statusDesc) {
			this.statusDesc = statusDesc;
		}

		public String getTeacherName() {
			return teacherName;
		}

		public void setTeacherName(String teacherName) {
			this.teacherName = teacherName;
		}

		/**
		 * Start and end are preformatted strings, so no time arithmetic is possible on them here;
		 * the property name starTimeStr keeps its spelling.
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

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}
	}
}
