/*
 * Bean for one teacher summary that a student received: the teacher's first and last name, the
 * summary text, and a creation time already formatted as a String.
 */
package com.mimelix.result.wechat;

/**
 * 微信端 学生收到的老师总结
 */
public class StudentSummaryListResult {

	/** 老师 名 */
	private String teacherFirstName;
	/** 老师 姓 */
	private String teacherLastName;
	/** 总结 */
	private String summary;
	/** 时间 */
	private String createTime;

	public String getTeacherFirstName() {
		return teacherFirstName;
	}

	public void setTeacherFirstName(String teacherFirstName) {
		this.teacherFirstName = teacherFirstName;
	}

	public String getTeacherLastName() {
		return teacherLastName;
	}

	public void setTeacherLastName(String teacherLastName) {
		this.teacherLastName = teacherLastName;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * A String, not a Date, so sorting by this value compares text, which matches time order only
	 * if the format does.
	 */
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
