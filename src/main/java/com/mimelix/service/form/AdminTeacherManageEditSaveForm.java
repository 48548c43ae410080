/*
 * A plain mutable bean carrying one admin save of a teacher profile. teacherId selects the
 * teacher, and the other fields carry the new values. Nothing here validates or defaults a value,
 * so each may arrive null.
 */
package com.mimelix.service.form;

import java.util.Date;

/**
 * 后台保存老师信息: 与 TTeacher 同名的属性整体复制到老师上
 */
public class AdminTeacherManageEditSaveForm {

	/**
	 * Boxed Integer, so an absent id is null rather than 0.
	 */
	private Integer teacherId;
	private String firstName;
	private String lastName;
	private Integer gender;
	private Integer country;
	private String city;
	/**
	 * Kept as free text; nothing here checks it against known time-zone ids.
	 */
	private String timezone;
	private String skypeid;
	private String paypalAccount;
	/**
	 * A plain Integer year; no range is enforced, so any int value can be set.
	 */
	private Integer teachingSinceYear;
	private String workExperience;
	private String aboutMyself;
	private String avatar; // 原头像路径
	private String zhumuId; // 不为空时同时作为 zoomId
	/**
	 * Stored as the caller's own Date instance, so later changes to that object show through in
	 * this form.
	 */
	private Date cutoffDate;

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

	public Integer getCountry() {
		return country;
	}

	public void setCountry(Integer country) {
		this.country = country;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public String getSkypeid() {
		return skypeid;
	}

	public void setSkypeid(String skypeid) {
		this.skypeid = skypeid;
	}

	public String getPaypalAccount() {
		return paypalAccount;
	}

	public void setPaypalAccount(String paypalAccount) {
		this.paypalAccount = paypalAccount;
	}

	public Integer getTeachingSinceYear() {
		return teachingSinceYear;
	}

	public void setTeachingSinceYear(Integer teachingSinceYear) {
		this.teachingSinceYear = teachingSinceYear;
	}

	public String getWorkExperience() {
		return workExperience;
	}

	public void setWorkExperience(String workExperience) {
		this.workExperience = workExperience;
	}

	public String getAboutMyself() {
		return aboutMyself;
	}

	public void setAboutMyself(String aboutMyself) {
		this.aboutMyself = aboutMyself;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getZhumuId() {
		return zhumuId;
	}

	public void setZhumuId(String zhumuId) {
		this.zhumuId = zhumuId;
	}

	/**
	 * Returns the stored Date itself, so a caller that modifies it also changes this form's value.
	 */
	public Date getCutoffDate() {
		return cutoffDate;
	}

	public void setCutoffDate(Date cutoffDate) {
		this.cutoffDate = cutoffDate;
	}

}
