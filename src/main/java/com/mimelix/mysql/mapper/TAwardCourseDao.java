/*
 * Creates award course balance rows, adjusts a balance by a signed Double amount, and reads one
 * student's current balance.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TAwardCourse;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TAwardCourseDao {

	int insertSelective(TAwardCourse record);

	/** 余额加上 courseNum (负数为扣减), 最少为 0 */
	int addCourseNum(@Param("id") Integer id, @Param("courseNum") Double courseNum);

	/** 学生的奖励课时余额 */
	TAwardCourse findOneByStuId(Integer stuId);
}
