/*
 * Holds four Integers and a comments string through plain accessors.
 */
package com.mimelix.mysql.domain;

public class TTeacherComments {
	private Integer id;

	/**
	 * sessionid, stuId and teacherId are independent numbers; nothing here checks that they match
	 * each other or that any is non-null.
	 */
	private Integer sessionid;

	private Integer stuId;

	private Integer teacherId;

	private String comments;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getSessionid() {
		return sessionid;
	}

	public void setSessionid(Integer sessionid) {
		this.sessionid = sessionid;
	}

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
