/*
 * Manages the students enrolled in a course. It reads their ids or full TStudent rows by cid, adds
 * a batch of them, or removes a given set in one call.
 */
package com.mimelix.mysql.mapper;

import java.util.List;

public interface TCourseStudentDao {

	/**
	 * 课程的学生id
	 */
	List<Integer> findStudentIdListByCid(Integer cid);

	/** 批量插入课程学生(空列表时不插入) */
	int batchInsert(List<com.mimelix.mysql.domain.TCourseStudent> list);

	/** 从课程中删除这些学生(updater 为操作人) */
	int deleteByCidAndStuIdList(@org.apache.ibatis.annotations.Param("cid") Integer cid, @org.apache.ibatis.annotations.Param("stuIdList") List<Integer> stuIdList, @org.apache.ibatis.annotations.Param("updater") String updater);

	/** 课程的学生 */
	List<com.mimelix.mysql.domain.TStudent> findStudentListByCid(Integer cid);
}
