/*
 * Adds a list of detail image strings to the inherited sell-course fields, so one object carries
 * both.
 */
package com.mimelix.result.student;

import com.mimelix.mysql.domain.TSellCourse;
import java.util.List;

/**
 * 售卖课程详情
 */
public class SellCourseDetailResult extends TSellCourse {
	/** 详情图片 */
	private List<String> imgList;

	public List<String> getImgList() {
		return imgList;
	}

	public void setImgList(List<String> imgList) {
		this.imgList = imgList;
	}
}
