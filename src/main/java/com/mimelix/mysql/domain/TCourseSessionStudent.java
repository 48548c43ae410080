/*
 * Bean linking a session id to a student id with a creator string. Since equals is not overridden,
 * two beans holding the same ids compare unequal, and nothing here enforces unique pairs.
 */
package com.mimelix.mysql.domain;

public class TCourseSessionStudent {
	private Integer id;

	private Integer courseSessionId;

	private Integer studentId;

	private String creater;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCourseSessionId() {
		return courseSessionId;
	}

	public void setCourseSessionId(Integer courseSessionId) {
		this.courseSessionId = courseSessionId;
	}

	public Integer getStudentId() {
		return studentId;
	}

	public void setStudentId(Integer studentId) {
		this.studentId = studentId;
	}

	public String getCreater() {
		return creater;
	}

	public void setCreater(String creater) {
		this.creater = creater;
	}
}
