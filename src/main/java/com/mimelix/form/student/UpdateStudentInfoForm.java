/*
 * Collects the profile fields a student may edit: names, gender, birthday, parent name, a chat id,
 * a call id, a province, city and district triple, and a self-introduction.
 */
package com.mimelix.form.student;

import java.util.Date;

/**
 * 学生修改个人资料表单(属性名与 TStudent 一致)
 */
public class UpdateStudentInfoForm {

	/** 真实姓名 */
	private String realName;
	/** 英文名 */
	private String englishName;
	/** 性别 */
	private Integer gender;
	/** 生日 */
	private Date birthday;
	/** 家长姓名 */
	private String parentName;
	/** 微信号 */
	private String weixinhao;
	/** skype */
	private String skypeid;
	/** 省id */
	private Integer provinceId;
	/** 市id */
	private Integer cityId;
	/** 区id */
	private Integer districtId;
	/** 自我介绍 */
	private String introduce;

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

	/**
	 * Gender is a numeric code, and this class gives it no labels and no range.
	 */
	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public Date getBirthday() {
		return birthday;
	}

	/**
	 * java.util.Date is mutable, and the setter keeps the caller's object rather than a copy, so
	 * later changes to that object show through.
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

	public Integer getProvinceId() {
		return provinceId;
	}

	/**
	 * Province, city and district are three separate ids, and nothing here checks that the city
	 * lies in the province or the district in the city.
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

	public String getIntroduce() {
		return introduce;
	}

	/**
	 * The introduction is free text with no length limit in this class.
	 */
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
}
