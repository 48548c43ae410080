/*
 * Holds a type code and an id as boxed Integers, either possibly null, behind pass-through
 * accessors.
 */
package com.mimelix.form.teacher;

/**
 * 获取头像：type 1 学生，2 老师；uid 为学生或老师的id
 */
public class GetAvatarForm {
	private Integer type;
	private Integer uid;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}
}
