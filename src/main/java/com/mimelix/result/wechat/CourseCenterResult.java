/*
 * Bean for the course centre: a list of inner Course entries with session counts, and one
 * CoursesessionCalender for the week. Course is non-static, so each entry is created from a
 * CourseCenterResult instance, as result.new Course().
 */
package com.mimelix.result.wechat;

import java.util.List;

/**
 * 微信端 课程中心: 课程与本周日历(课时换算成课次)
 */
public class CourseCenterResult {

	/** 课程 */
	private List<Course> courseList;
	/** 本周日历 */
	private CoursesessionCalender calender;

	public List<Course> getCourseList() {
		return courseList;
	}

	public void setCourseList(List<Course> courseList) {
		this.courseList = courseList;
	}

	/**
	 * A single week calendar whose inner types come from CoursesessionCalender, not from this
	 * class.
	 */
	public CoursesessionCalender getCalender() {
		return calender;
	}

	public void setCalender(CoursesessionCalender calender) {
		this.calender = calender;
	}

	public class Course {

		/** 课程id */
		private Integer cid;
		/** 课程名 */
		private String classname;
		/** 班级类型 */
		private Integer type;
		/** 每节时长(分钟) */
		private Integer duration;
		/** 购买课次 */
		private Double hourpurchase;
		/** 奖励课次 */
		private Double hourawarded;
		/** 待上课次 */
		private Double hourpending;

		public Integer getCid() {
			return cid;
		}

		public void setCid(Integer cid) {
			this.cid = cid;
		}

		public String getClassname() {
			return classname;
		}

		public void setClassname(String classname) {
			this.classname = classname;
		}

		public Integer getType() {
			return type;
		}

		public void setType(Integer type) {
			this.type = type;
		}

		/**
		 * Duration is kept beside the session counts, and this class does no conversion between
		 * them.
		 */
		public Integer getDuration() {
			return duration;
		}

		public void setDuration(Integer duration) {
			this.duration = duration;
		}

		/**
		 * The counts here are Double, so fractional session values can be held, unlike the Integer
		 * counts in CourseDetailResult.
		 */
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

		public Double getHourpending() {
			return hourpending;
		}

		public void setHourpending(Double hourpending) {
			this.hourpending = hourpending;
		}
	}
}
