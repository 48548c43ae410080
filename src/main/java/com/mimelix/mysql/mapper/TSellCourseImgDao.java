/*
 * Adds a sale course image, deletes one by id, and lists them by sellCourseId.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TSellCourseImg;

import java.util.List;

public interface TSellCourseImgDao {

	int insertSelective(TSellCourseImg record);

	int deleteById(Integer id);

	/** 销售课程的图片, 按插入顺序 */
	List<TSellCourseImg> findListBySellCourseId(Integer sellCourseId);
}
