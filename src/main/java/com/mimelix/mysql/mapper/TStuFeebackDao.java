/*
 * Inserts, updates and deletes student feedback on sessions. It fetches feedback by session and
 * student, and lists it by student and course, by teacher, or by one or many sessions.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TStuFeeback;
import com.mimelix.result.wechat.StudentSumaryInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TStuFeebackDao {
	int insert(TStuFeeback record);
	int insertSelective(TStuFeeback record);
	int updateByIdSelective(TStuFeeback record);
	/**
	 * Returns a single object, so MyBatis raises an error if more than one row matches the
	 * sessionid and stuId pair.
	 */
	TStuFeeback findBySessionidAndStuId(@Param("sessionid") Integer sessionid, @Param("stuId") Integer stuId);

	/**
	 * 学生对某课程各课次的评价
	 */
	List<TStuFeeback> findByStuIdAndCid(@Param("stuId") Integer stuId, @Param("cid") Integer cid);
	int deleteById(Integer feebackid);

	/**
	 * 老师收到的学生评价(带课次时间与学生姓名), 新的在前
	 */
	List<StudentSumaryInfo> findListByTeacherId(Integer teacherId);
	List<TStuFeeback> findBySessionid(Integer sessionid);

	/** 多个课次的学生评价; sessionids 形如 "(12,15,0)" */
	List<TStuFeeback> findBySessionids(String sessionids);
}
