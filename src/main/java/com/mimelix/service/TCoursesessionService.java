package com.mimelix.service;

import com.mimelix.mysql.domain.TCoursesession;
import com.mimelix.result.CoursesessionInfoResult;
import com.mimelix.result.LeaveCourseResult;

import java.util.List;

public interface TCoursesessionService {

	
	/**
	 * 根据查找日期 来查找该日起往后的五天内的课程
	 * @param studentId  学生id
	 * @param searchDate 查找的时间
	 * @return
	 */
	List<TCoursesession> findCoursesessionListByStudentIdAndSearchDate(Integer studentId,String searchDate);

	
	/**
	 * 根据课程id 查询课时信息
	 * @param id   课时id
	 * @return
	 */
	TCoursesession findOne(Integer id);

	/**
	 * 修改
	 * @param tCoursesession
	 * @return
	 */
	int updateByIdSelective(TCoursesession tCoursesession);

	/**
	 * 根据课程ID获取课时列表
	 * @param cid
	 * @return
     */
	List<TCoursesession> findListByCid(Integer cid);

	/**
	 * 根据课程id查询课程规划
	 * @param cidstr
	 * @return
     */
	List<CoursesessionInfoResult> findListBycidStr(String cidstr);

    /**
     * Builds the leave plan for a student's course.
     */
    List<LeaveCourseResult> leaveCoursePlan(Integer cid, Integer count);

	/**
	 * 校验课时状态
	 * @param status
	 * @return
	 */
    Boolean checkCoursesessionStatus(Integer sessionid, Integer status);

	/**
	 * 根据课程ID获取课时列表
	 * @param cid
	 * @return
	 */
	List<TCoursesession> findListByCidAsc(Integer cid);

}
