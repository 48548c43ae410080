/*
 * Carries one sign-up payload shared by student web sign-up and teacher sign-up. It covers account
 * fields (login email, the password twice, the image captcha answer and a phone number) and
 * student fields (real and English names, birthday, and a referrer id and type). It also covers
 * teacher profile fields: names, gender, country, city, time zone, two call ids, a payout account,
 * a bio, a starting year, certificates and work history. Fields a request leaves out stay null,
 * and the numeric ones are boxed so they never default to zero.
 */
package com.mimelix.form.student;

import java.util.Date;

/**
 * 注册表单(学生网页注册与老师注册共用)
 */
public class RegisterForm {

	/** 登录名(邮箱) */
	private String username;
	/** 密码 */
	private String password;
	/** 确认密码 */
	private String confirmPassword;
	/** 图片验证码 */
	private String rand;
	/** 手机号 */
	private String phone;
	/** 真实姓名 */
	private String realName;
	/** 英文名 */
	private String englishname;
	/** 生日 */
	private Date birthday;
	/** 推荐人id */
	private Integer tid;
	/** 推荐人类型 */
	private Integer tlevel;
	/** 老师 名 */
	private String firstName;
	/** 老师 姓 */
	private String lastName;
	/** 老师 性别 */
	private Integer gender;
	/** 老师 国籍 */
	private Integer country;
	/** 老师 城市 */
	private String city;
	/** 老师 时区 */
	private String timezone;
	/** 老师 skype */
	private String skypeId;
	/** 老师 zoom */
	private String zoomId;
	/** 老师 paypal账号 */
	private String paypalAccount;
	/** 老师 自我介绍 */
	private String aboutmyself;
	/** 老师 开始教学年份 */
	private Integer teachingsinceyear;
	/** 老师 证书 */
	private String certificates;
	/** 老师 工作经历 */
	private String workexperience;

	public String getUsername() {
		return username;
	}

	/**
	 * The login email is stored as given; nothing in this class checks its format.
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getConfirmPassword() {
		return confirmPassword;
	}

	/**
	 * This is stored beside password without any comparison, so checking that the two match is up
	 * to the code that reads the form.
	 */
	public void setConfirmPassword(String confirmPassword) {
		this.confirmPassword = confirmPassword;
	}

	public String getRand() {
		return rand;
	}

	/**
	 * The captcha answer is kept as raw text, and nothing here compares it with the issued image.
	 */
	public void setRand(String rand) {
		this.rand = rand;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getEnglishname() {
		return englishname;
	}

	public void setEnglishname(String englishname) {
		this.englishname = englishname;
	}

	public Date getBirthday() {
		return birthday;
	}

	/**
	 * java.util.Date is mutable, and the setter keeps the caller's object rather than a copy.
	 */
	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public Integer getTid() {
		return tid;
	}

	/**
	 * tid alone does not say what kind of referrer it points to; it has to be read together with
	 * tlevel.
	 */
	public void setTid(Integer tid) {
		this.tid = tid;
	}

	public Integer getTlevel() {
		return tlevel;
	}

	public void setTlevel(Integer tlevel) {
		this.tlevel = tlevel;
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

	/**
	 * Gender is a numeric code, and this class gives it no labels and no range.
	 */
	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public Integer getCountry() {
		return country;
	}

	/**
	 * Country is also an Integer code rather than a name, so turning it into a name happens
	 * elsewhere.
	 */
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

	/**
	 * The time zone is free text, and nothing here checks it against known zone ids.
	 */
	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public String getSkypeId() {
		return skypeId;
	}

	public void setSkypeId(String skypeId) {
		this.skypeId = skypeId;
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

	public String getAboutmyself() {
		return aboutmyself;
	}

	public void setAboutmyself(String aboutmyself) {
		this.aboutmyself = aboutmyself;
	}

	public Integer getTeachingsinceyear() {
		return teachingsinceyear;
	}

	/**
	 * This is a boxed Integer with no bound, so a missing year stays null and a future year is not
	 * rejected here.
	 */
	public void setTeachingsinceyear(Integer teachingsinceyear) {
		this.teachingsinceyear = teachingsinceyear;
	}

	public String getCertificates() {
		return certificates;
	}

	public void setCertificates(String certificates) {
		this.certificates = certificates;
	}

	public String getWorkexperience() {
		return workexperience;
	}

	/**
	 * Certificates and work history are single free-text strings, not lists.
	 */
	public void setWorkexperience(String workexperience) {
		this.workexperience = workexperience;
	}
}
