/*
 * Carries paging values, a teacher filter and three date strings for a listing query, and every
 * accessor passes its value through unchanged.
 */
package com.mimelix.form.teacher;

/**
 * 上课列表查询：date 为月份（yyyy-MM），startDate/endDate 为查询的起止时间
 */
public class CourseTeachingListForm {
	private Integer pageNo;
	private Integer pageSize;
	private Integer teacherId;
	/**
	 * Kept as String, so the month and the start and end values are never parsed or checked here,
	 * and a malformed value reaches whatever consumes it.
	 */
	private String date;
	private String startDate;
	private String endDate;

	public Integer getPageNo() {
		return pageNo;
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
