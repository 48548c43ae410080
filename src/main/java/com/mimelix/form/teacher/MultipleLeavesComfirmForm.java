/*
 * Collects the input for one leave confirmation covering several sessions: a raw id string, a note
 * and a teacher object held by reference.
 */
package com.mimelix.form.teacher;

import com.mimelix.mysql.domain.TTeacher;

/**
 * 老师多节课请假确认：sessionIdStr 为逗号分隔的课次id
 */
public class MultipleLeavesComfirmForm {
	/**
	 * Stored unsplit; this class does no splitting or number parsing of the ids.
	 */
	private String sessionIdStr;
	private String leaveNote;
	private TTeacher teacher;

	public String getSessionIdStr() {
		return sessionIdStr;
	}

	public void setSessionIdStr(String sessionIdStr) {
		this.sessionIdStr = sessionIdStr;
	}

	public String getLeaveNote() {
		return leaveNote;
	}

	public void setLeaveNote(String leaveNote) {
		this.leaveNote = leaveNote;
	}

	public TTeacher getTeacher() {
		return teacher;
	}

	public void setTeacher(TTeacher teacher) {
		this.teacher = teacher;
	}
}
