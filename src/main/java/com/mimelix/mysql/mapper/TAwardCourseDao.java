package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TAwardCourse;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TAwardCourseDao {

	int insertSelective(TAwardCourse record);

	int updateByIdSelective(TAwardCourse record);

	/** 学生的奖励课时余额 */
	TAwardCourse findOneByStuId(Integer stuId);
}
