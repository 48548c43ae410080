/*
 * Holds one edit to an after-class summary: the record id, the new summary text and a status code,
 * with no validation in this class.
 */
package com.mimelix.form.admin;

/**
 * 修改学生课后总结
 */
public class AdminStudentSummaryEditForm {

	private Integer id;
	private String summary;
	private Integer status;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

}
