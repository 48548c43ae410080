/*
 * Holds an admin's confirmation of one lesson: its id, the chosen status code, a note and the
 * acting login id.
 */
package com.mimelix.form.admin;

/**
 * 后台确认课次状态
 */
public class AdminTeachingRecordEditSaveForm {

	private Integer sessionid;
	/**
	 * There is no range check here, so any Integer, or null, passes through.
	 */
	private Integer status;
	private String note;
	private Integer loginId;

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

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Integer getLoginId() {
		return loginId;
	}

	public void setLoginId(Integer loginId) {
		this.loginId = loginId;
	}

}
