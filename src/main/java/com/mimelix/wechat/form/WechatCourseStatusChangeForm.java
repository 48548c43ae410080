/*
 * Holds the values for a course status change notice as a mutable bean, filled through setters and
 * read through getters with no checks in between. Fields start null except className and
 * addComment, which start as empty strings.
 */
package com.mimelix.wechat.form;

public class WechatCourseStatusChangeForm {

	private String studentRealName;
	private String teacherFirstName;
	private String startTime;
	private String week;
	private String consultantName;
	/**
	 * The field, getter and setter all use onsultantPhone, so the bean property carries exactly
	 * that name.
	 */
	private String onsultantPhone;
	private String openId;
	private String courseStatusDesc;
	private String comments;
	/**
	 * With these empty defaults, the two getters return an empty string rather than null unless a
	 * setter is later given null.
	 */
	private String className = "";
	private String addComment = "";
    /**
     * Boxed Integer, so an unassigned session id reads as null, not 0.
     */
    private Integer sessionid;
    
	
	  public String getStudentRealName() {
		return studentRealName;
	}
	public void setStudentRealName(String studentRealName) {
		this.studentRealName = studentRealName;
	}
	public String getTeacherFirstName() {
		return teacherFirstName;
	}
	public void setTeacherFirstName(String teacherFirstName) {
		this.teacherFirstName = teacherFirstName;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getWeek() {
		return week;
	}
	public void setWeek(String week) {
		this.week = week;
	}
	public String getConsultantName() {
		return consultantName;
	}
	public void setConsultantName(String consultantName) {
		this.consultantName = consultantName;
	}
	public String getOnsultantPhone() {
		return onsultantPhone;
	}
	public void setOnsultantPhone(String onsultantPhone) {
		this.onsultantPhone = onsultantPhone;
	}
	public String getOpenId() {
		return openId;
	}
	public void setOpenId(String openId) {
		this.openId = openId;
	}
	public String getCourseStatusDesc() {
		return courseStatusDesc;
	}
	public void setCourseStatusDesc(String courseStatusDesc) {
		this.courseStatusDesc = courseStatusDesc;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public String getAddComment() {
		return addComment;
	}
	public void setAddComment(String addComment) {
		this.addComment = addComment;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		// Replaces the empty default, and passing null here makes getClassName return null.
		this.className = className;
	}
	public Integer getSessionid() {
		return sessionid;
	}
	public void setSessionid(Integer sessionid) {
		this.sessionid = sessionid;
	}
}
