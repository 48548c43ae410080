/*
 * One row of the lesson record list. It holds ids and display names for session, course, student
 * and teacher; the start time, duration, status and note; a pay flag and a rate; and the teacher's
 * comments and the student's feedback as text. Plain bean, no logic; each field is null until set.
 */
package com.mimelix.result.admin;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 上课记录列表行
 */
public class AdminTeachingRecordListResult {

	private Integer sessionid;
	private Integer cid;
	private String classid;
	private String classname;
	private Integer stuId;
	private String stuName;
	/**
	 * stuName and stuEnName are two separate strings, and either can be set without the other.
	 */
	private String stuEnName;
	private Integer teacherId;
	private String firstName;
	private String lastName;
	/**
	 * The Date is mutable and returned by reference, so a caller that edits it changes the row.
	 */
	private Date starttime;
	private Integer duration;
	private Integer status;
	private String note;
	private Integer ispay;
	/**
	 * rate is a BigDecimal that keeps exact decimal digits, while ispay is a bare Integer flag;
	 * neither is checked here.
	 */
	private BigDecimal rate;
	private String comments; // 老师评语
	/**
	 * Several feedback entries share this one String, one entry per line. A reader splits on line
	 * breaks, then reads the star level from the leading parentheses. For example, the line
	 * "(5)Great lesson" gives level 5 and the text "Great lesson".
	 */
	private String feedbacks; // 学生反馈, 每行 "(星级)内容"

	public Integer getSessionid() {
		return sessionid;
	}

	public void setSessionid(Integer sessionid) {
		this.sessionid = sessionid;
	}

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public String getClassid() {
		return classid;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}

	public String getStuName() {
		return stuName;
	}

	public void setStuName(String stuName) {
		this.stuName = stuName;
	}

	public String getStuEnName() {
		return stuEnName;
	}

	public void setStuEnName(String stuEnName) {
		this.stuEnName = stuEnName;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public Date getStarttime() {
		return starttime;
	}

	public void setStarttime(Date starttime) {
		this.starttime = starttime;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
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

	public Integer getIspay() {
		return ispay;
	}

	public void setIspay(Integer ispay) {
		this.ispay = ispay;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getFeedbacks() {
		return feedbacks;
	}

	public void setFeedbacks(String feedbacks) {
		this.feedbacks = feedbacks;
	}

}
