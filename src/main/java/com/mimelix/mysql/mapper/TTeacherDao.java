package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TTeacher;

public interface TTeacherDao {
	TTeacher findOne(Integer teacherId);

	/** 教师下拉列表(未删除) */
	java.util.List<com.mimelix.result.admin.AdminFindAllTeacherListResult> findAllTeacherList();
}
