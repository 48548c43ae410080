/*
 * Appends change records for a course's sessions and reads a course's records back by cid.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TCoursesessionChangeRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TCoursesessionChangeRecordDAO {

	int insertSelective(TCoursesessionChangeRecord record);

	/** 课程的课时变更记录, 新记录在前 */
	List<TCoursesessionChangeRecord> findRecordsByCid(Integer cid);
}
