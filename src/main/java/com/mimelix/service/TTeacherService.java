package com.mimelix.service;

import com.mimelix.form.admin.AdminTeacherAddBonusForm;
import com.mimelix.form.student.QueryTeacherByTempCourseForm;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.admin.TeacherListResult;
import com.mimelix.result.admin.base.PageObj;

import java.util.List;

import org.apache.commons.httpclient.util.DateParseException;

/**
 * 学生 与 老师 的关联接口
 * 
 */
public interface TTeacherService {
	
	/**
	 * 根据主键查询老师
	 * @param id 主键
	 * @return
	 */
	public TTeacher findOne(Integer id);

	/**
	 * Returns all teachers without paging, unlike getTeacherList.
	 */
	List<TeacherListResult> getAllTeachers();


	/**
	 * 获取老师列表_年龄降序排列
	 *
	 * @param form
	 * @return
	 */
	PageObj getTeacherList(QueryTeacherByTempCourseForm form);


	/**
	 * 获取老师列表
	 *
	 * @param teacherIds
	 * @return
	 */
	List<TTeacher> findByTeacherIds(List<Integer> teacherIds);

	/**
	 * 老师打赏
	 * @param form
	 */
    ReturnMessageResult addTeacherBonus(AdminTeacherAddBonusForm form) throws DateParseException;
}
