/*
 * Carries a student profile edit as a mutable bean whose getters return their field and whose
 * setters assign it, with no checks, defaults or conversion. Whatever the binder supplies, null
 * included, is what a reader gets back. The ids and gender are boxed Integer, so unboxing an unset
 * one throws NullPointerException.
 */
package com.mimelix.form.student;

import java.util.Date;

/**
 * 微信端 修改学生资料表单
 */
public class UserInfoModifySaveForm {

	/** 学生id */
	private Integer stuId;
	/** 学生姓名 */
	private String stuName;
	/** 英文名 */
	private String englishName;
	/** 性别 */
	private Integer gender;
	/** 生日 */
	private Date birthday;
	/** 家长姓名 */
	private String parentName;
	/** 微信号 */
	private String weixin;
	/** 头像 */
	private String avatar;
	/** 省id */
	private Integer provinceId;
	/** 市id */
	private Integer cityId;
	/** 区id */
	private Integer districtId;

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}

	public String getStuName() {
		return stuName;
	}

	public void setStuName(String stuName) {
		this.stuName = stuName;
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
	 * Stores the caller's Date reference itself, not a copy, so later mutation of that Date object
	 * also changes this form's birthday.
	 */
	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String getWeixin() {
		return weixin;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public Integer getProvinceId() {
		return provinceId;
	}

	/**
	 * Province, city and district ids are set independently, and nothing here checks that they
	 * agree with one another.
	 */
	public void setProvinceId(Integer provinceId) {
		this.provinceId = provinceId;
	}

	public Integer getCityId() {
		return cityId;
	}

	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}

	public Integer getDistrictId() {
		return districtId;
	}

	public void setDistrictId(Integer districtId) {
		this.districtId = districtId;
	}
}
