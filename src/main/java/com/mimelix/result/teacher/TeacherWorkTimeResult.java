/*
 * Models a work-time grid: TimeRangeId rows label half-hour slots, DateTitle columns are built
 * from dates, and TimeItem cells are copied from TTeacherWorkTimeBean records. Rows and cells
 * share the slot number, and columns and cells share the yyyyMMdd day value, which lets a reader
 * line them up. The outer class only stores the three collections.
 */
package com.mimelix.result.teacher;

import com.mimelix.otherbean.TTeacherWorkTimeBean;
import com.mimelix.utils.DateUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 老师工作日历表格：行为半小时时段（按老师时区显示），列为日期，timeList 按 "yyyyMMdd-时段" 给出每一格。
 */
public class TeacherWorkTimeResult {
	private List<TimeRangeId> timeRangeIds;
	private List<DateTitle> dateTitles;
	private Map<String, List<TimeItem>> timeList;

	/**
	 * 时段：id 为时段号，timeStr 为老师时区的起止时间（between 为老师时区与服务器时间相差的分钟数）
	 */
	public class TimeRangeId {
		private Integer id;
		private String timeStr;

		/**
		 * The slot id is 1-based: slot n spans minutes (n-1)*30 to n*30, shifted by between. For
		 * example, id 1 with between 480 gives 08:00-08:30, and id 48 with between 0 gives
		 * 23:30-00:00.
		 */
		public TimeRangeId(int id, long between) {
			this.id = id;
			this.timeStr = toTime((id - 1) * 30 + between) + "-" + toTime(id * 30 + between);
		}

		private String toTime(long minutes) {
			// Wraps into 0..1439 even for negative input, because Java's % keeps the sign: -60
			// stays -60, then becomes 1380, shown as 23:00.
			long m = ((minutes % 1440) + 1440) % 1440;
			return String.format("%02d:%02d", m / 60, m % 60);
		}

		public Integer getId() {
			return id;
		}

		public String getTimeStr() {
			return timeStr;
		}
	}

	/**
	 * 日期列：day 为 yyyyMMdd，weekDay 为英文星期
	 */
	public static class DateTitle {
		private Integer day;
		private String dateStr;
		private String weekDay;

		public DateTitle(Date date) {
			// The eight digits are parsed as an int, so days sort numerically in calendar order.
			this.day = Integer.valueOf(DateUtils.formatDate(date, "yyyyMMdd"));
			this.dateStr = DateUtils.formatDate(date, "MM-dd");
			this.weekDay = DateUtils.getEnglishWeekNumberOfDate(date);
		}

		public Integer getDay() {
			return day;
		}

		public String getDateStr() {
			return dateStr;
		}

		public String getWeekDay() {
			return weekDay;
		}
	}

	/**
	 * 表格中的一格
	 */
	public static class TimeItem {
		private String id;
		private Integer day;
		private Integer timeRangeId;
		private Integer status;
		/**
		 * A primitive int, so it defaults to 0 and can never hold null.
		 */
		private int studentCourseTime;

		public TimeItem(TTeacherWorkTimeBean bean) {
			// Joins the day and the slot with a hyphen, the same day-slot form the grid uses to
			// name its cells.
			this.id = bean.getDay() + "-" + bean.getTimeRangeId();
			this.day = bean.getDay();
			this.timeRangeId = bean.getTimeRangeId();
			this.status = bean.getStatus();
			this.studentCourseTime = bean.getStudentCourseTime();
		}

		public String getId() {
			return id;
		}

		public Integer getDay() {
			return day;
		}

		public Integer getTimeRangeId() {
			return timeRangeId;
		}

		public Integer getStatus() {
			return status;
		}

		public int getStudentCourseTime() {
			return studentCourseTime;
		}
	}

	public List<TimeRangeId> getTimeRangeIds() {
		return timeRangeIds;
	}

	public void setTimeRangeIds(List<TimeRangeId> timeRangeIds) {
		this.timeRangeIds = timeRangeIds;
	}

	public List<DateTitle> getDateTitles() {
		return dateTitles;
	}

	public void setDateTitles(List<DateTitle> dateTitles) {
		this.dateTitles = dateTitles;
	}

	public Map<String, List<TimeItem>> getTimeList() {
		return timeList;
	}

	public void setTimeList(Map<String, List<TimeItem>> timeList) {
		this.timeList = timeList;
	}
}
