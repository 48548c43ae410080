/*
 * Holds one row of the back-office teacher list: profile and contact fields, login name, country
 * as an Integer plus a String form, category, photo, payment account, experience, rates for
 * one-to-one and one-to-many teaching, and a formatted creation date. Only onetoone and onetomany
 * start with a value, 0. Every other field stays null until set.
 */
package com.mimelix.otherbean;

/**
 * 后台老师列表行; 与 TTeacher 同名的属性由 BeanUtils 复制, 其余由服务逐个设置
 */
public class TeacherManagementActionQueryDto {

	private Integer teacherId;
	private Integer loginId;
	private String firstName;
	private String lastName;
	private Integer gender;
	private Integer country;
	private String city;
	private String timezone;
	/**
	 * skypeid and zoomId use different casing. For the BeanUtils copy to fill a field, its name
	 * must match the source property exactly. Renaming one here, for example skypeid to skypeId,
	 * leaves it unfilled unless the source matches.
	 */
	private String skypeid;
	private String zoomId;
	private Integer foreignServiceId;
	private Double managementCost;
	/**
	 * loginname is all lower case, unlike loginId, so matching by property name must use that
	 * exact spelling.
	 */
	private String loginname;
	/**
	 * countrystr is a String separate from the Integer country; nothing here derives one from the
	 * other.
	 */
	private String countrystr;
	private String fenlei; // 老师分类
	private String photopath;
	private String paypalaccount;
	private Integer teachingsinceyear;
	private String workexperience;
	private Double onetoone = 0D; // 一对一单价, 老师没有时为 0
	private Double onetomany = 0D; // 一对多单价, 老师没有时为 0
	/**
	 * Kept as text. A date formatted in this pattern is ten characters: four for the year and two
	 * each for month and day, plus two hyphens.
	 */
	private String createTime; // yyyy-MM-dd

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

	public Integer getForeignServiceId() {
		return foreignServiceId;
	}

	public void setForeignServiceId(Integer foreignServiceId) {
		this.foreignServiceId = foreignServiceId;
	}

	public Double getManagementCost() {
		return managementCost;
	}

	public void setManagementCost(Double managementCost) {
		this.managementCost = managementCost;
	}

	public String getLoginname() {
		return loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public String getCountrystr() {
		return countrystr;
	}

	public void setCountrystr(String countrystr) {
		this.countrystr = countrystr;
	}

	public String getFenlei() {
		return fenlei;
	}

	public void setFenlei(String fenlei) {
		this.fenlei = fenlei;
	}

	public String getPhotopath() {
		return photopath;
	}

	public void setPhotopath(String photopath) {
		this.photopath = photopath;
	}

	public String getPaypalaccount() {
		return paypalaccount;
	}

	public void setPaypalaccount(String paypalaccount) {
		this.paypalaccount = paypalaccount;
	}

	public Integer getTeachingsinceyear() {
		return teachingsinceyear;
	}

	public void setTeachingsinceyear(Integer teachingsinceyear) {
		this.teachingsinceyear = teachingsinceyear;
	}

	public String getWorkexperience() {
		return workexperience;
	}

	public void setWorkexperience(String workexperience) {
		this.workexperience = workexperience;
	}

	public Double getOnetoone() {
		return onetoone;
	}

	/**
	 * Stores whatever it receives. Passing null replaces the 0 default with null, and callers of
	 * getOnetoone must then null-check.
	 */
	public void setOnetoone(Double onetoone) {
		this.onetoone = onetoone;
	}

	public Double getOnetomany() {
		return onetomany;
	}

	/**
	 * Same as setOnetoone: passing null overrides the 0 default.
	 */
	public void setOnetomany(Double onetomany) {
		this.onetomany = onetomany;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

}
