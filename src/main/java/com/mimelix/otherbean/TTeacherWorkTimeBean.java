/*
 * Extends a stored work-time slot with a count of the sessions occupying it. An instance is built
 * by copying a slot, by cloning onto another date, or as a new occupied cell.
 */
package com.mimelix.otherbean;

import com.mimelix.mysql.domain.TTeacherWorkTime;
import com.mimelix.utils.DateUtils;

import java.util.Date;

/**
 * 老师工作日历中的一格（day 为 yyyyMMdd，timeRangeId 为半小时时段：1 为 00:00-00:30）。
 * status 10 每周可预约，20 当天关闭，30 已被课程占用；studentCourseTime 为占用该格的课次数。
 */
public class TTeacherWorkTimeBean extends TTeacherWorkTime {

	/** 被课程占用（占课） */
	public static final int STATUS_ZHAN_KE = 30;

	/**
	 * Is 0 after either constructor; clone copies it and getZhanKeBean starts it at 1.
	 */
	private int studentCourseTime;

	public TTeacherWorkTimeBean() {
	}

	/**
	 * Copies six fields one by one and does not copy studentCourseTime. Any field added to
	 * TTeacherWorkTime must be added here too.
	 */
	public TTeacherWorkTimeBean(TTeacherWorkTime workTime) {
		setId(workTime.getId());
		setTeacherId(workTime.getTeacherId());
		setWeekDay(workTime.getWeekDay());
		setDay(workTime.getDay());
		setTimeRangeId(workTime.getTimeRangeId());
		setStatus(workTime.getStatus());
	}

	/**
	 * 复制到指定日期
	 */
	public TTeacherWorkTimeBean clone(Date date) {
		TTeacherWorkTimeBean bean = new TTeacherWorkTimeBean(this);
		// Only day changes; weekDay and the other copied fields keep this cell's values.
		bean.setDay(Integer.valueOf(DateUtils.formatDate(date, "yyyyMMdd")));
		bean.studentCourseTime = studentCourseTime;
		return bean;
	}

	/**
	 * 课程占用的一格
	 */
	public static TTeacherWorkTimeBean getZhanKeBean(int weekDay, int day, int timeRangeId) {
		TTeacherWorkTimeBean bean = new TTeacherWorkTimeBean();
		bean.setWeekDay(weekDay);
		bean.setDay(day);
		bean.setTimeRangeId(timeRangeId);
		bean.setStatus(STATUS_ZHAN_KE);
		// Starts at 1 because the cell is created for its first occupying session; each later one
		// calls addStudentCourseTime.
		bean.studentCourseTime = 1;
		return bean;
	}

	/**
	 * 该格又被一节课占用
	 */
	public void addStudentCourseTime() {
		studentCourseTime++;
	}

	public int getStudentCourseTime() {
		return studentCourseTime;
	}
}
