/*
 * Holds a phone sign-up as the client sends it: the number, the texted code, an English name and
 * an age.
 */
package com.mimelix.form.student;

/**
 * 手机号注册表单
 */
public class MobileRegisterForm {

	/** 手机号 */
	private String mobile;
	/** 短信验证码 */
	private String code;
	/** 英文名 */
	private String englishName;
	/** 年龄 */
	private Integer age;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public Integer getAge() {
		return age;
	}

	/**
	 * Age is a boxed Integer with no range check, so null or a negative value passes through.
	 */
	public void setAge(Integer age) {
		this.age = age;
	}
}
