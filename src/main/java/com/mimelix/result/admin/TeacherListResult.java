/*
 * Holds one row of the admin teacher list as plain fields with getters and setters. The class
 * comment promises longer-serving teachers first, yet no sorting happens here, so row order is
 * whatever the code filling the list produces.
 */
package com.mimelix.result.admin;

/**
 * 老师列表的一行(教龄长的在前)
 */
public class TeacherListResult {

	/** 老师id */
	private Integer teacherId;
	/** 名 */
	private String firstName;
	/** 姓 */
	private String lastName;
	/** 性别 */
	private Integer gender;
	/** 国籍id */
	private Integer country;
	/** 头像 */
	private String avatar;
	/** 老师类型 */
	private Integer teacherType;
	/** 开始教学年份 */
	private Integer teachingSinceYear;
	/** 自我介绍 */
	private String aboutMyself;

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

	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	/**
	 * country is a nationality id, not a name; looking up the name is left to whoever reads the
	 * row.
	 */
	public Integer getCountry() {
		return country;
	}

	public void setCountry(Integer country) {
		this.country = country;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public Integer getTeacherType() {
		return teacherType;
	}

	public void setTeacherType(Integer teacherType) {
		this.teacherType = teacherType;
	}

	/**
	 * A start year, not a length of service, so a smaller value means a longer career and sorts
	 * first for the promised order.
	 */
	public Integer getTeachingSinceYear() {
		return teachingSinceYear;
	}

	public void setTeachingSinceYear(Integer teachingSinceYear) {
		this.teachingSinceYear = teachingSinceYear;
	}

	public String getAboutMyself() {
		return aboutMyself;
	}

	public void setAboutMyself(String aboutMyself) {
		this.aboutMyself = aboutMyself;
	}
}
