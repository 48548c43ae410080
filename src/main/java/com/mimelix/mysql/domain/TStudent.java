/*
 * Holds twenty values, nine Integers, nine Strings and two Dates, behind getters and setters with
 * no validation, defaults or derived fields. The class declares no equals or hashCode, so two
 * instances with identical values are still unequal and a HashSet keeps both.
 */
package com.mimelix.mysql.domain;

import java.util.Date;

public class TStudent {
	private Integer stuId;

	private Integer loginId;

	private String realName;

	private String englishName;

	/**
	 * gender is an unconstrained Integer; no mapping from numbers to meanings exists in this
	 * class.
	 */
	private Integer gender;

	/**
	 * birthday is a java.util.Date, a full instant rather than a calendar day, so formatting it in
	 * different time zones can show adjacent days; the getter returns the stored object, not a
	 * copy.
	 */
	private Date birthday;

	private String phone;

	private String parentName;

	private String weixinhao;

	private String skypeid;

	private String avatar;

	private String introduce;

	/**
	 * The String city and the Integer cityId are separate fields; setting one never updates the
	 * other, so they can disagree.
	 */
	private String city;

	/**
	 * provinceId, cityId and districtId are independent; nothing here checks that they are nested
	 * or all present.
	 */
	private Integer provinceId;

	private Integer cityId;

	private Integer districtId;

	/**
	 * recommendId and recommendType are set separately, so either may be null while the other
	 * holds a value.
	 */
	private Integer recommendId;

	private Integer recommendType;

	private Integer isDelete;

	private Date createTime;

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

	public Integer getRecommendId() {
		return recommendId;
	}

	public void setRecommendId(Integer recommendId) {
		this.recommendId = recommendId;
	}

	public Integer getRecommendType() {
		return recommendType;
	}

	public void setRecommendType(Integer recommendType) {
		this.recommendType = recommendType;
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
}
