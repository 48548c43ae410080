/*
 * Inserts and updates teacher comments on sessions. It reads comments for one session, for a
 * student across sessions, or for several sessions, and logically deletes them by session.
 */
package com.mimelix.mysql.mapper;

import java.util.List;
import org.apache.ibatis.annotations.Param;
import com.mimelix.mysql.domain.TTeacherComments;

public interface TTeacherCommentsDao {
	/**
	 * Returns a single object, so MyBatis raises an error if more than one row matches the
	 * sessionid.
	 */
	TTeacherComments findBySessionid(Integer sessionid);

	/**
	 * 学生在这些课次收到的老师评语
	 */
	List<TTeacherComments> findByStuIdAndSessionIds(@Param("stuId") Integer stuId, @Param("sessionIds") List<Integer> sessionIds);
	int insertSelective(TTeacherComments record);
	int updateByIdSelective(TTeacherComments record);

	/** 多个课次的老师评语(未删除); sessionids 形如 "(12,15,0)" */
	List<TTeacherComments> findBySessionids(String sessionids);

	/** 逻辑删除课次的老师评语: isDelete 记删除时间(秒) */
	int deleteBySessionid(@Param("sessionid") Integer sessionid, @Param("isDelete") Integer isDelete);
}
