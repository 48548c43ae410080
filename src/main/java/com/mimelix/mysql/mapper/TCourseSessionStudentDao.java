package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TCourseSessionStudent;
import java.util.List;

public interface TCourseSessionStudentDao {

	/**
	 * 批量插入课次学生(空列表时不插入)
	 */
	int batchInsert(List<TCourseSessionStudent> list);
}
