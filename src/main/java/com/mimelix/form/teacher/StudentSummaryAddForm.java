/*
 * Holds a student id and a free-text summary, and the summary is stored without length checks or
 * trimming.
 */
package com.mimelix.form.teacher;

/**
 * 学情反馈添加
 */
public class StudentSummaryAddForm {
	private Integer stuId;
	private String summary;

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
