/*
 * Bean for a teacher's evaluation page holding the teacher's identity and avatar, a country and a
 * teacher type each as both a code and text, an average star value, and a list of
 * StudentSumaryInfo entries. The paired code and text fields are set independently, and
 * averageStar is stored rather than computed from the list.
 */
package com.mimelix.result.wechat;

import java.util.List;

/**
 * 微信端 老师的学生评价页
 */
public class StudentSummarysResult {

	/** 老师id */
	private Integer teacherId;
	/** 名 */
	private String firstName;
	/** 姓 */
	private String lastName;
	/** 头像 */
	private String avatar;
	/** 国籍id */
	private Integer country;
	/** 国籍 */
	private String countryName;
	/** 老师类型 */
	private Integer teacherType;
	/** 老师类型描述 */
	private String teacherTypeDesc;
	/** 平均星级 */
	private Integer averageStar;
	/** 评价 */
	private List<StudentSumaryInfo> studentSumaryInfoList;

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

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/**
	 * country holds the numeric id and countryName the text; updating one leaves the other as it
	 * was.
	 */
	public Integer getCountry() {
		return country;
	}

	public void setCountry(Integer country) {
		this.country = country;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public Integer getTeacherType() {
		return teacherType;
	}

	public void setTeacherType(Integer teacherType) {
		this.teacherType = teacherType;
	}

	public String getTeacherTypeDesc() {
		return teacherTypeDesc;
	}

	public void setTeacherTypeDesc(String teacherTypeDesc) {
		this.teacherTypeDesc = teacherTypeDesc;
	}

	/**
	 * An Integer, so the average can hold only a whole number, and any rounding happens before it
	 * is set.
	 */
	public Integer getAverageStar() {
		return averageStar;
	}

	public void setAverageStar(Integer averageStar) {
		this.averageStar = averageStar;
	}

	/**
	 * The setter keeps the caller's list object rather than a copy.
	 */
	public List<StudentSumaryInfo> getStudentSumaryInfoList() {
		return studentSumaryInfoList;
	}

	public void setStudentSumaryInfoList(List<StudentSumaryInfo> studentSumaryInfoList) {
		this.studentSumaryInfoList = studentSumaryInfoList;
	}
}
