/*
 * Lists a course's weekly scheduling rules by cid, inserts or updates one rule, and marks all of a
 * course's rules deleted in one call.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TCourseRule;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TCourseRuleDao {

	/** 课程的每周排课规则 */
	List<TCourseRule> findOneByCid(Integer cid);
	int insertSelective(TCourseRule record);
	int updateByIdSelective(TCourseRule record);

	/** 将课程的排课规则标记为删除 */
	int deleteTCourseRuleByCid(Integer cid);
}
