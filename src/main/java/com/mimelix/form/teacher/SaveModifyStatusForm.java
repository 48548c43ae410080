/*
 * Holds a session id, a status code and a comment for one status change; the status is not checked
 * against any set of allowed codes here.
 */
package com.mimelix.form.teacher;

/**
 * 老师设置课次状态
 */
public class SaveModifyStatusForm {
	private Integer sessionid;
	private Integer status;
	private String comments;

	public Integer getSessionid() {
		return sessionid;
	}

	public void setSessionid(Integer sessionid) {
		this.sessionid = sessionid;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
