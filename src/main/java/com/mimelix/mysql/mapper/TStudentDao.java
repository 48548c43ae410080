package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TStudent;
import com.mimelix.otherbean.StudentDto;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface TStudentDao {

	TStudent findOne(Integer stuId);
	int insertSelective(TStudent record);
	int updateByIdSelective(TStudent record);
	TStudent findStudentByLoginId(Integer loginId);
}
