/*
 * Reads, inserts and updates courses on sale, lists them and shows the edit view as admin result
 * objects, and returns every row as TSellCourse.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.form.admin.AdminSellCourseListForm;
import com.mimelix.mysql.domain.TSellCourse;
import com.mimelix.result.admin.AdminSellCourseListResult;

import java.util.List;

public interface TSellCourseDao {

	TSellCourse findOne(Integer id);

	int insertSelective(TSellCourse record);

	int updateByIdSelective(TSellCourse record);

	/** 后台销售课程列表, 新课程在前 */
	List<AdminSellCourseListResult> sellCourseList(AdminSellCourseListForm form);

	/** 销售课程(编辑页) */
	AdminSellCourseListResult findById(Integer id);
	List<TSellCourse> findAllList();
}
