/*
 * Adds a detail-image array to every field inherited from TSellCourse, so one object carries a
 * whole course edit.
 */
package com.mimelix.form.admin;

import com.mimelix.mysql.domain.TSellCourse;

/**
 * 销售课程新增/编辑: img 为主图, imgs 为详情图片(整体替换)
 */
public class AdminSellCourseEditSaveForm extends TSellCourse {
	private String[] imgs;

	public String[] getImgs() {
		return imgs;
	}

	public void setImgs(String[] imgs) {
		this.imgs = imgs;
	}
}
