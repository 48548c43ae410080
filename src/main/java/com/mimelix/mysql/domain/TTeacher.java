/*
 * Holds twenty-eight values, eight Integers, fourteen Strings, three Doubles and three Dates,
 * behind getters and setters that store and return arguments unchanged. No field is derived from
 * another, no constructor sets defaults, and no method checks ranges, so each value starts null
 * and stays as the last setter left it.
 */
package com.mimelix.mysql.domain;

import java.util.Date;

public class TTeacher {
	private Integer teacherId;

	private Integer loginId;

	private String firstName;

	private String lastName;

	private Integer gender;

	/**
	 * country is an Integer while city is a String; the two are unrelated here, and setting one
	 * leaves the other as it was.
	 */
	private Integer country;

	private String city;

	/**
	 * timezone is free text, neither parsed nor checked here, so any string, including an invalid
	 * zone name, is stored.
	 */
	private String timezone;

	private String avatar;

	private String skypeid;

	/**
	 * skypeid, zoomId, zhumuId and joinurl are independent strings; any combination may be null,
	 * and nothing here chooses among them.
	 */
	private String zoomId;

	private String zhumuId;

	private String joinurl;

	private String paypalAccount;

	private Integer teacherType;

	/**
	 * foreignServiceId is a plain Integer, not a TForeignService reference, so the numbered record
	 * is neither loaded nor checked for existence.
	 */
	private Integer foreignServiceId;

	/**
	 * The three Double fields use binary floating point, so sums drift, as 0.1 + 0.2 gives
	 * 0.30000000000000004; being boxed, a null one also throws NullPointerException when unboxed.
	 */
	private Double oneOnOne;

	private Double oneOnMultiple;

	private Double managementCost;

	/**
	 * teachingSinceYear has no bounds; computing a span by subtracting it from another year needs
	 * a null check first.
	 */
	private Integer teachingSinceYear;

	private String workExperience;

	private String aboutMyself;

	private String certificates;

	private String desUrl;

	/**
	 * cutoffDate, createTime and updateTime are each returned as the stored mutable Date, so
	 * setTime on a returned value changes this object; updateTime is never refreshed by the other
	 * setters.
	 */
	private Date cutoffDate;

	private Integer isDelete;

	private Date createTime;

	private Date updateTime;

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public Integer getLoginId() {
		return loginId;
	}

	public void setLoginId(Integer loginId) {
		this.loginId = loginId;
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

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getSkypeid() {
		return skypeid;
	}

	public void setSkypeid(String skypeid) {
		this.skypeid = skypeid;
	}

	public String getZoomId() {
		return zoomId;
	}

	public void setZoomId(String zoomId) {
		this.zoomId = zoomId;
	}

	public String getZhumuId() {
		return zhumuId;
	}

	public void setZhumuId(String zhumuId) {
		this.zhumuId = zhumuId;
	}

	public String getJoinurl() {
		return joinurl;
	}

	public void setJoinurl(String joinurl) {
		this.joinurl = joinurl;
	}

	public String getPaypalAccount() {
		return paypalAccount;
	}

	public void setPaypalAccount(String paypalAccount) {
		this.paypalAccount = paypalAccount;
	}

	public Integer getTeacherType() {
		return teacherType;
	}

	public void setTeacherType(Integer teacherType) {
		this.teacherType = teacherType;
	}

	public Integer getForeignServiceId() {
		return foreignServiceId;
	}

	public void setForeignServiceId(Integer foreignServiceId) {
		this.foreignServiceId = foreignServiceId;
	}

	public Double getOneOnOne() {
		return oneOnOne;
	}

	public void setOneOnOne(Double oneOnOne) {
		this.oneOnOne = oneOnOne;
	}

	public Double getOneOnMultiple() {
		return oneOnMultiple;
	}

	public void setOneOnMultiple(Double oneOnMultiple) {
		this.oneOnMultiple = oneOnMultiple;
	}

	public Double getManagementCost() {
		return managementCost;
	}

	public void setManagementCost(Double managementCost) {
		this.managementCost = managementCost;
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

	public String getCertificates() {
		return certificates;
	}

	public void setCertificates(String certificates) {
		this.certificates = certificates;
	}

	public String getDesUrl() {
		return desUrl;
	}

	public void setDesUrl(String desUrl) {
		this.desUrl = desUrl;
	}

	public Date getCutoffDate() {
		return cutoffDate;
	}

	public void setCutoffDate(Date cutoffDate) {
		this.cutoffDate = cutoffDate;
	}

	public Integer getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
