/*
 * Bundles a teacher id with a start and end time held as unparsed strings; nothing here ensures
 * the start precedes the end or that either is present.
 */
package com.mimelix.form.teacher;

/**
 * 老师收入查询：时间段内的课时费
 */
public class FindIncomeForm {
	private Integer teacherId;
	private String startTime;
	private String endTime;

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
