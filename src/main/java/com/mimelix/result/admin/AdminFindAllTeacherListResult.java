/*
 * One teacher option for a picker: an id plus first and last names kept as separate fields. The
 * caller builds any display form, such as a full name, from them. Plain bean, no logic.
 */
package com.mimelix.result.admin;

/**
 * 教师下拉列表项
 */
public class AdminFindAllTeacherListResult {
	private Integer teacherId;
	private String firstName;
	private String lastName;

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
}
