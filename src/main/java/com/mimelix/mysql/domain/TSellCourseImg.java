/*
 * Holds two Integers and an image string; sellCourseId is a plain number, so no existence check
 * happens here.
 */
package com.mimelix.mysql.domain;

public class TSellCourseImg {
	private Integer id;

	private Integer sellCourseId;

	private String img;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getSellCourseId() {
		return sellCourseId;
	}

	public void setSellCourseId(Integer sellCourseId) {
		this.sellCourseId = sellCourseId;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
