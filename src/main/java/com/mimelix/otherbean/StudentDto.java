/*
 * Holds one student's profile for listings: student and login ids, login name, names, gender,
 * birthday, contact details and registration time. Two fields are stored text rather than derived
 * values. age is a String set independently of birthday, and createTimeStr is a preformatted copy
 * of createTime. Both must be set alongside their sources or they drift apart.
 */
package com.mimelix.otherbean;

import java.util.Date;

/**
 * 学生信息
 */
public class StudentDto {

	/** 学生id */
	private Integer stuId;
	/** 登录id */
	private Integer loginId;
	/** 登录名(邮箱) */
	private String loginName;
	/** 姓名 */
	private String realName;
	/** 英文名 */
	private String englishName;
	/** 性别 */
	private Integer gender;
	/** 生日 */
	private Date birthday;
	/** 年龄 */
	private String age;
	/** 电话 */
	private String phone;
	/** 家长名字 */
	private String parentName;
	/** 微信号 */
	private String weixinhao;
	/** 注册时间 */
	private Date createTime;
	/** 注册时间 yyyy-MM-dd */
	private String createTimeStr;

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}

	public Integer getLoginId() {
		return loginId;
	}

	public void setLoginId(Integer loginId) {
		this.loginId = loginId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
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

	/**
	 * gender is an Integer whose codes this class does not define; null means unset.
	 */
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

	/**
	 * Returns whatever string was stored. Nothing here recomputes it from birthday.
	 */
	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * Returns the stored text as is. With the yyyy-MM-dd pattern from the field comment it is ten
	 * characters: four for the year, two each for month and day, and two hyphens.
	 */
	public String getCreateTimeStr() {
		return createTimeStr;
	}

	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}
}
