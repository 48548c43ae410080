package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TConsultant;
import com.mimelix.mysql.domain.TStudentConsultant;

public interface TStudentConsultantDao {
	int insertSelective(TStudentConsultant record);
	/**
	 * Single result. A student with two consultant relations makes MyBatis throw.
	 */
	TStudentConsultant findByStudentId(Integer stuId);

	/**
	 * 学生的课程顾问
	 */
	TConsultant findConsultantByStudentId(Integer stuId);
	int updateByIdSelective(TStudentConsultant record);

	/** 顾问的学生顾问关系 */
	java.util.List<TStudentConsultant> findByConsultantId(Integer consultantId);
}
