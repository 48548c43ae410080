/*
 * Carries the detail of a student's referrer, which the type code marks as either a student or a
 * school, as plain fields behind getters and setters; nothing is computed or checked.
 */
package com.mimelix.result.admin;

/**
 * 学生推荐人详情(学生或学校)
 */
public class StudentRecommendDetailResult {

	/**
	 * Boxed, so null means no type has been set; only codes 1 and 2 are named.
	 */
	private Integer type; // 1 学生 2 学校
	private String name;
	private String email;
	private String phone;
	private String parentName;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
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

}
