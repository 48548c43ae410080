/*
 * Holds the dates as received and the search dates side by side, so the search pair can be filled
 * in without overwriting the input pair.
 */
package com.mimelix.form.teacher;

/**
 * 老师请假课次查询：startDataStr/endDataStr 为老师时区的日期，search* 为换算后的查询时间
 */
public class MultipleLeavesPageSearchForm {
	private Integer teacherId;
	private String startDataStr;
	private String endDataStr;
	/**
	 * Nothing links these to startDataStr and endDataStr; if the search pair is never set, it
	 * stays null whatever the input pair holds.
	 */
	private String searchStartDataStr;
	private String searchEndDataStr;

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public String getStartDataStr() {
		return startDataStr;
	}

	public void setStartDataStr(String startDataStr) {
		this.startDataStr = startDataStr;
	}

	public String getEndDataStr() {
		return endDataStr;
	}

	public void setEndDataStr(String endDataStr) {
		this.endDataStr = endDataStr;
	}

	public String getSearchStartDataStr() {
		return searchStartDataStr;
	}

	public void setSearchStartDataStr(String searchStartDataStr) {
		this.searchStartDataStr = searchStartDataStr;
	}

	public String getSearchEndDataStr() {
		return searchEndDataStr;
	}

	public void setSearchEndDataStr(String searchEndDataStr) {
		this.searchEndDataStr = searchEndDataStr;
	}
}
