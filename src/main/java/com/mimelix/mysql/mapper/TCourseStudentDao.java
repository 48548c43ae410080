package com.mimelix.mysql.mapper;

import java.util.List;

public interface TCourseStudentDao {

	/**
	 * 课程的学生id
	 */
	List<Integer> findStudentIdListByCid(Integer cid);
}
