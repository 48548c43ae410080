/*
 * Carries a teacher's editable profile values as private fields behind plain get/set pairs with no
 * validation, so null, empty or out-of-range values pass through untouched. Country is an Integer
 * id, while city and timezone are free strings, and timezone is not checked against any list of
 * zones here.
 */
package com.mimelix.form.teacher;

/**
 * 老师修改个人资料，属性名与 TTeacher 相同；avatar 为原头像路径
 */
public class PersonalInfoUpdateForm {
	private String firstName;
	private String lastName;
	private Integer gender;
	private Integer country;
	private String city;
	private String timezone;
	/**
	 * The accessor names follow the field spellings skypeid and zoomId exactly, and anything that
	 * binds by accessor name depends on those spellings.
	 */
	private String skypeid;
	private String zoomId;
	private String paypalAccount;
	private String aboutMyself;
	/**
	 * A boxed Integer year with no range check; a null value throws NullPointerException if
	 * unboxed to int.
	 */
	private Integer teachingSinceYear;
	private String certificates;
	private String workExperience;
	/**
	 * Only a path string; this form carries no file content.
	 */
	private String avatar;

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

	public String getPaypalAccount() {
		return paypalAccount;
	}

	public void setPaypalAccount(String paypalAccount) {
		this.paypalAccount = paypalAccount;
	}

	public String getAboutMyself() {
		return aboutMyself;
	}

	public void setAboutMyself(String aboutMyself) {
		this.aboutMyself = aboutMyself;
	}

	public Integer getTeachingSinceYear() {
		return teachingSinceYear;
	}

	public void setTeachingSinceYear(Integer teachingSinceYear) {
		this.teachingSinceYear = teachingSinceYear;
	}

	public String getCertificates() {
		return certificates;
	}

	public void setCertificates(String certificates) {
		this.certificates = certificates;
	}

	public String getWorkExperience() {
		return workExperience;
	}

	public void setWorkExperience(String workExperience) {
		this.workExperience = workExperience;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
