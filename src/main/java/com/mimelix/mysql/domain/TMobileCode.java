/*
 * Pairs an Integer id with two strings through plain accessors; code is a String, so leading zeros
 * as in "0425" are kept.
 */
package com.mimelix.mysql.domain;

public class TMobileCode {
	private Integer id;

	private String mobile;

	private String code;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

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
}
