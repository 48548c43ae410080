/*
 * Holds a make-up slot as two strings. timeLength is minutes as text, so parse it, for example
 * "45" to 45, before arithmetic.
 */
package com.mimelix.result;

/**
 * 请假后补课的时间安排
 */
public class LeaveCourseResult {

	/** 开始时间 */
	private String startTime;
	/** 时长(分钟) */
	private String timeLength;

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getTimeLength() {
		return timeLength;
	}

	public void setTimeLength(String timeLength) {
		this.timeLength = timeLength;
	}
}
