/*
 * Mutable record bean with five fields, each behind a plain getter and setter; nothing is
 * validated, derived or copied, so every field stays null until its setter is called.
 */
package com.mimelix.mysql.domain;

public class TTeacherMultipleLeavesRecordWithBLOBs {
	/**
	 * Boxed Integer, so an unset id reads as null rather than 0.
	 */
	private Integer id;

	private Integer teacherId;

	private String sessionIdStr;

	private String notes;

	private String creater;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public String getSessionIdStr() {
		return sessionIdStr;
	}

	public void setSessionIdStr(String sessionIdStr) {
		this.sessionIdStr = sessionIdStr;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getCreater() {
		return creater;
	}

	public void setCreater(String creater) {
		this.creater = creater;
	}
}
