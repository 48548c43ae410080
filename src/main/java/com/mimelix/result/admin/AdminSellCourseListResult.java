/*
 * Extends the sold-course record with a list of its image records, so one object carries both the
 * course's own fields and its images.
 */
package com.mimelix.result.admin;

import com.mimelix.mysql.domain.TSellCourse;
import com.mimelix.mysql.domain.TSellCourseImg;
import java.util.List;

/**
 * 销售课程(列表行及编辑页, imgs 为详情图片)
 */
public class AdminSellCourseListResult extends TSellCourse {
	private List<TSellCourseImg> imgs;

	public List<TSellCourseImg> getImgs() {
		return imgs;
	}

	public void setImgs(List<TSellCourseImg> imgs) {
		this.imgs = imgs;
	}
}
