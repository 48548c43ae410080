/*
 * Reads, inserts and updates students, looks them up by login id, openid or id list, and runs list
 * queries for teachers and the admin side. Filters arrive three ways: as a form object, as a Map
 * whose missing keys drop out of the query, or as separate @Param strings that are left out when
 * null.
 */
package com.mimelix.mysql.mapper;
import com.mimelix.result.teacher.StudentDetailResult;
import com.mimelix.form.teacher.StudentListForm;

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

	/** 这些id的学生(空列表时无结果) */
	List<TStudent> findByStuIdList(@Param("stuIdList") List<Integer> stuIdList);

	/** 课程(querymap 的 cid)的学生及课程老师 */
	List<com.mimelix.otherbean.StudentCourseDto> findCourseStudentList(Map<String, Integer> querymap);

	/** 绑定了这个微信openid的学生 */
	TStudent findStudentByOpenId(String openid);

	/** 未删除的学生,去掉 form.removeIds 中的 */
	List<StudentDto> findListsbyRemoveIds(com.mimelix.form.SearchStudentsForm form);

	/** 由 form.pids 中的学生推荐来的学生(空列表时无结果) */
	List<StudentDto> findByPids(com.mimelix.form.SearchStudentsForm form);
	/**
	 * Student list for the filters carried in StudentListForm.
	 */
	List<TStudent> studentList(StudentListForm form);
	List<StudentDetailResult> studentDetailList(@Param("teacherId") Integer teacherId, @Param("stuId") Integer stuId);

	/** 后台学生列表; 为 null 的条件不参与查询 */
	List<StudentDto> findQueryStudentList(@Param("name") String name, @Param("phone") String phone,
			@Param("stugender") String stugender, @Param("tag") String tag, @Param("email") String email,
			@Param("startDate") String startDate, @Param("endDate") String endDate, @Param("eName") String eName,
			@Param("weixinhao") String weixinhao);

	/** 还没有课程的新学生 */
	List<StudentDto> findNewQuerysStudent(@Param("startDate") String startDate, @Param("endDate") String endDate);

	/** 后台学生课次列表; querymap 中没有的条件不参与查询 */
	List<com.mimelix.otherbean.StudentCourseDto> findStudentCourseList(Map<String, String> querymap);
}
