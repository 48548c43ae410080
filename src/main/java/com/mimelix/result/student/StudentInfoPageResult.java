/*
 * Holds a student's profile page as plain fields with getters and setters. Birthday comes both as
 * a Date and as yyyy-MM-dd text. Location comes both as a city string and as province, city and
 * district ids. Each pair is set separately, so nothing here keeps the halves matched.
 */
package com.mimelix.result.student;

import java.util.Date;

/**
 * 学生个人资料页
 */
public class StudentInfoPageResult {

	/** 学生id */
	private Integer stuId;
	/** 登录id */
	private Integer loginId;
	/** 真实姓名 */
	private String realName;
	/** 英文名 */
	private String englishName;
	/** 性别 */
	private Integer gender;
	/** 生日 */
	private Date birthday;
	/** 生日(yyyy-MM-dd) */
	private String birthdayStr;
	/** 手机号 */
	private String phone;
	/** 家长姓名 */
	private String parentName;
	/** 微信号 */
	private String weixinhao;
	/** skype */
	private String skypeid;
	/** 头像 */
	private String avatar;
	/** 自我介绍 */
	private String introduce;
	/** 城市 */
	private String city;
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

	/**
	 * The login id is separate from the student id; they are distinct keys and need not be equal.
	 */
	public Integer getLoginId() {
		return loginId;
	}

	public void setLoginId(Integer loginId) {
		this.loginId = loginId;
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

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public String getBirthdayStr() {
		return birthdayStr;
	}

	/**
	 * MM and dd are zero-padded two-digit fields, so a single-digit month or day gains a leading
	 * 0.
	 */
	public void setBirthdayStr(String birthdayStr) {
		this.birthdayStr = birthdayStr;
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

	/**
	 * The avatar is stored as a string; its form is not checked here.
	 */
	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	/**
	 * Free-text city, separate from the numeric province, city and district ids below; cityId is
	 * the id, and this field is text.
	 */
	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * Boxed Integers, so each of the three area ids may be null.
	 */
	public Integer getProvinceId() {
		return provinceId;
	}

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
