/*
 * Gathers what an admin enters to add one lesson to a student's course: the course and teacher
 * ids, a calendar date with a separate hour and minute, the length, whether it is charged, whether
 * it draws on award hours, a note and the acting login id.
 */
package com.mimelix.form.admin;

import java.util.Date;

/**
 * 后台给学生课程新增单节课
 */
public class AdminStudentCoursesessionAddSaveForm {

	private Integer cid;
	private Integer teacherId;
	/**
	 * The date, hour and minute are kept as separate fields, and nothing in this class combines
	 * them into one start time.
	 */
	private Date date;
	/**
	 * This is a boxed Integer with no range check, so null or a value outside 0 to 23 passes
	 * through unchanged.
	 */
	private Integer hour;
	private Integer minute;
	private Integer duration; // 分钟
	private Integer ispay; // 0 免费 1 付费
	private Integer isUseAward; // 1 使用奖励池课时
	private String note;
	private Integer loginId;

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Integer getHour() {
		return hour;
	}

	public void setHour(Integer hour) {
		this.hour = hour;
	}

	public Integer getMinute() {
		return minute;
	}

	public void setMinute(Integer minute) {
		this.minute = minute;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public Integer getIspay() {
		return ispay;
	}

	public void setIspay(Integer ispay) {
		this.ispay = ispay;
	}

	public Integer getIsUseAward() {
		return isUseAward;
	}

	public void setIsUseAward(Integer isUseAward) {
		this.isUseAward = isUseAward;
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
