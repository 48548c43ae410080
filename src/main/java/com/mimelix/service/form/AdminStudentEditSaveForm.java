/*
 * A plain mutable bean carrying one admin save of a student. stuId picks the student, and the
 * other fields carry the new values. Nothing here checks or defaults a value, so any field may be
 * null or empty when the service reads it.
 */
package com.mimelix.service.form;

import java.util.Date;

/**
 * 后台保存学生信息: 与 TStudent 同名的属性整体复制到学生上
 */
public class AdminStudentEditSaveForm {

	/**
	 * Boxed Integer, so an id that was never set is null rather than 0.
	 */
	private Integer stuId;
	private String realName;
	private String englishName;
	private Integer gender;
	/**
	 * Held as a Date rather than text, so any parsing of the submitted date happens before the
	 * value reaches this bean.
	 */
	private Date birthday;
	private String phone;
	private String parentName;
	private String weixinhao;
	private String skypeid;
	private String city;
	private String introduce;
	private String avatar; // 原头像路径
	private String loginName; // 不为空时修改登录名
	private String consultantEmail; // 与 consultantName 同时给出时修改课程顾问
	private String consultantName;

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public Date getBirthday() {
		return birthday;
	}

	/**
	 * Keeps the caller's own Date instance, and getBirthday returns that same instance, so
	 * changing it on either side changes the form's value.
	 */
	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String getWeixinhao() {
		return weixinhao;
	}

	public void setWeixinhao(String weixinhao) {
		this.weixinhao = weixinhao;
	}

	public String getSkypeid() {
		return skypeid;
	}

	public void setSkypeid(String skypeid) {
		this.skypeid = skypeid;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getConsultantEmail() {
		return consultantEmail;
	}

	public void setConsultantEmail(String consultantEmail) {
		this.consultantEmail = consultantEmail;
	}

	public String getConsultantName() {
		return consultantName;
	}

	public void setConsultantName(String consultantName) {
		this.consultantName = consultantName;
	}

}
