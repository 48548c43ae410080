/*
 * Both ids are boxed Integers, so each stays null until set. Check stuId for null before using it
 * as a student id.
 */
package com.mimelix.otherbean;

/**
 * 当前登录用户
 */
public class UserDto {

	/** 登录id */
	private Integer loginId;
	/** 学生id(学生登录时) */
	private Integer stuId;

	public Integer getLoginId() {
		return loginId;
	}

	public void setLoginId(Integer loginId) {
		this.loginId = loginId;
	}

	public Integer getStuId() {
		return stuId;
	}

	public void setStuId(Integer stuId) {
		this.stuId = stuId;
	}
}
