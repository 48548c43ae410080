/*
 * Holds a teacher's home-page figures: three fee totals, a course count, a current-date string and
 * a list of calendar entries. The entries are the non-static inner Course type, so each one is
 * tied to an enclosing TeacherIndexResult instance. All fields are plain get/set properties with
 * no computation, and whoever builds the object fills every part.
 */
package com.mimelix.result.teacher;

import java.math.BigDecimal;
import java.util.List;

/**
 * 老师首页：今年、上月、本月的收入和老师时区的课程日历
 */
public class TeacherIndexResult {
	/**
	 * BigDecimal equality counts scale, so compare these totals with compareTo; equals treats 1.0
	 * and 1.00 as different.
	 */
	private BigDecimal yearToDayTotalFee;
	private BigDecimal lastMonthFee;
	private BigDecimal thisMonthFee;
	/**
	 * Stored separately from calenderList, and nothing here ties it to that list's size.
	 */
	private Integer courseCount;
	private String nowDate;
	private List<Course> calenderList;

	/**
	 * Non-static inner class, so outside code must create it from an instance, as result.new
	 * Course(), and each entry keeps a reference to that instance.
	 */
	public class Course {
		private String classname;
		private Integer type;
		private String title;
		private String color;
		/**
		 * The property name is starTimeStr as spelled, so accessors must keep this spelling for
		 * anything that reads the bean by property name.
		 */
		private String starTimeStr;
		private String endTimeStr;
		private Integer sessionid;
		private String englishName;
		private String groupNames;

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

		public String getEnglishName() {
			return englishName;
		}

		public void setEnglishName(String englishName) {
			this.englishName = englishName;
		}

		public String getGroupNames() {
			return groupNames;
		}

		public void setGroupNames(String groupNames) {
			this.groupNames = groupNames;
		}
	}

	public BigDecimal getYearToDayTotalFee() {
		return yearToDayTotalFee;
	}

	public void setYearToDayTotalFee(BigDecimal yearToDayTotalFee) {
		this.yearToDayTotalFee = yearToDayTotalFee;
	}

	public BigDecimal getLastMonthFee() {
		return lastMonthFee;
	}

	public void setLastMonthFee(BigDecimal lastMonthFee) {
		this.lastMonthFee = lastMonthFee;
	}

	public BigDecimal getThisMonthFee() {
		return thisMonthFee;
	}

	public void setThisMonthFee(BigDecimal thisMonthFee) {
		this.thisMonthFee = thisMonthFee;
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
