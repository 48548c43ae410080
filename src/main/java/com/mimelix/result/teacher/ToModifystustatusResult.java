/*
 * Bean for a teacher's page that sets a session's status. It holds session, course and teacher
 * ids, the status and duration, and the start time both as a Date and as a preformatted string. It
 * also holds a class id, name and type, a first and last name, comments, and the session's
 * students as StudentNameInfo entries. These are plain get/set properties with no derived values,
 * so every paired field must be filled explicitly.
 */
package com.mimelix.result.teacher;

import java.util.Date;
import java.util.List;

/**
 * 老师设置课次状态页：课次（属性名同 TCoursesession）、课程、老师、评语和上课学生
 */
public class ToModifystustatusResult {
	private Integer sessionid;
	private Integer cid;
	private Integer teacherId;
	private Integer status;
	private Integer duration;
	/**
	 * starttime and startTimeStr are independent fields; setting one does not update the other,
	 * and the string's format is whatever the filler chose.
	 */
	private Date starttime;
	private String startTimeStr;
	/**
	 * classid is a String while cid is an Integer; they are separate values and neither is derived
	 * from the other.
	 */
	private String classid;
	private String className;
	/**
	 * type is numeric and classType is a string; nothing here keeps the pair consistent.
	 */
	private Integer type;
	private String classType;
	private String firstName;
	private String lastName;
	private String comments;
	/**
	 * The setter keeps the caller's list object, so later changes to that list show through here.
	 */
	private List<StudentNameInfo> studentList;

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

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public Date getStarttime() {
		return starttime;
	}

	public void setStarttime(Date starttime) {
		this.starttime = starttime;
	}

	public String getStartTimeStr() {
		return startTimeStr;
	}

	public void setStartTimeStr(String startTimeStr) {
		this.startTimeStr = startTimeStr;
	}

	public String getClassid() {
		return classid;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getClassType() {
		return classType;
	}

	public void setClassType(String classType) {
		this.classType = classType;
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

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public List<StudentNameInfo> getStudentList() {
		return studentList;
	}

	public void setStudentList(List<StudentNameInfo> studentList) {
		this.studentList = studentList;
	}
}
