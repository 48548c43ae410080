/*
 * Bean linking a course id to a student id with a creator string. equals and hashCode are not
 * overridden, so collections treat two beans with the same ids as distinct.
 */
package com.mimelix.mysql.domain;

public class TCourseStudent {
	private Integer id;

	private Integer courseId;

	private Integer studentId;

	private String creater;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCourseId() {
		return courseId;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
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
