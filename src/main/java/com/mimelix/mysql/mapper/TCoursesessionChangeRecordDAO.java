package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TCoursesessionChangeRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TCoursesessionChangeRecordDAO {

	int insertSelective(TCoursesessionChangeRecord record);
}
