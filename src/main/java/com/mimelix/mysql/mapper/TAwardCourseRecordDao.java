package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TAwardCourseRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TAwardCourseRecordDao {

	int insertSelective(TAwardCourseRecord record);
}
