/*
 * Carries only the id of the lesson whose confirmation is to be undone.
 */
package com.mimelix.form.admin;

/**
 * 撤销课次的确认状态
 */
public class AdminTeachingRecordEditRecoverForm {

	private Integer sessionid;

	public Integer getSessionid() {
		return sessionid;
	}

	public void setSessionid(Integer sessionid) {
		this.sessionid = sessionid;
	}

}
