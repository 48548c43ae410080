/*
 * Manages the students attached to each course session. It supports batch or single inserts,
 * removes a set of students from one session, and looks students up by one session or by many.
 */
package com.mimelix.mysql.mapper;
import org.apache.ibatis.annotations.Param;

import com.mimelix.mysql.domain.TCourseSessionStudent;
import java.util.List;

public interface TCourseSessionStudentDao {

	/**
	 * 批量插入课次学生(空列表时不插入)
	 */
	int batchInsert(List<TCourseSessionStudent> list);
	int insertSelective(TCourseSessionStudent record);

	/** 删除课次中的这些学生(updater 为操作人) */
	int deleteBySessionIdAndStuIdList(@org.apache.ibatis.annotations.Param("sessionId") Integer sessionId, @org.apache.ibatis.annotations.Param("stuIdList") List<Integer> stuIdList, @org.apache.ibatis.annotations.Param("updater") String updater);

	/**
	 * 课次的学生
	 */
	List<TCourseSessionStudent> findListBySessionId(Integer sessionId);
	/**
	 * The list is bound as sessionIds, so students for many sessions come back in one call.
	 */
	List<TCourseSessionStudent> findBySessionIds(@Param("sessionIds") List<Integer> sessionIds);
}
