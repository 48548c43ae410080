/*
 * Plain bean holding one student's profile details, including contact handles, an avatar and an
 * introduction, plus both a city value and a city display name. Every field is private with a
 * same-named getter and setter. Nothing is validated or derived, and each value stays null until
 * its setter runs.
 */
package com.mimelix.result.teacher;

import java.util.Date;

/**
 * 学生信息详情（属性名同 TStudent），cityName 为城市名
 */
public class StudentInfoDetailResult {
	/**
	 * Boxed Integer, so an unset id reads as null rather than 0, and callers that unbox it must
	 * check for null first.
	 */
	private Integer stuId;
	private String realName;
	private String englishName;
	private Integer gender;
	/**
	 * The setter keeps the caller's Date object itself, so later changes to that object show
	 * through here.
	 */
	private Date birthday;
	private String phone;
	private String parentName;
	private String weixinhao;
	private String skypeid;
	private String avatar;
	private String introduce;
	/**
	 * city and cityName are set separately and nothing here keeps them matched, so the code that
	 * fills this bean has to set both.
	 */
	private String city;
	private String cityName;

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

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
