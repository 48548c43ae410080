package com.mimelix.service;

import com.mimelix.mysql.domain.TCourse;
import com.mimelix.otherbean.StudentDto;
import com.mimelix.result.admin.AdminFindAllCoursesResult;
import com.mimelix.result.student.CourseNameAndCidAtPresentResult;

import java.util.List;

public interface TCourseService {

	/**
	 * 根据学生 ID 查询该学生购买过的课程
	 * @param studentId  学生id
	 * @param coursetype 课程类型
	 * @return
	 */
	List<TCourse> findCourceListByStudentId(Integer studentId,Integer coursetype);
	
	/**
	 * 根据课程id 查询课程信息
	 * @param id
	 * @return
	 */
	TCourse findOne(Integer id);
	
	/**
	 * 根据学生 id 查询该学生当前的课程名称与cid
	 * @param studentId 学生id
	 * @return
	 */
    CourseNameAndCidAtPresentResult findCourceNameAtPresent(Integer studentId);
    
    /**
     * 查询该课程下已结束的课时次数
     * @param cid 课程id          
     * @return
     */
    Integer findCourcesessionCompleted(String cid);
    
    /**
     * 查询该课程下未结束的课时次数
     * @param cid 课程id          
     * @return
     */
    Integer findCourcesessionUnCompleted(String cid);
    
    /**
     * 查询该课程下已结束未评价的课时次数
     * @param cid 课程id          
     * @return
     */
    Integer findCourcessionCompletedNoFeedback(String cid);


    /**
     * Returns one StudentDto for a course, so a course maps to a single student here.
     */
    StudentDto findStudentsByCid(Integer cid);

    /**
     * 获取所有课程列表
     *
     * @return
     */
    List<AdminFindAllCoursesResult> findAllCourses();

	/**
	 * The count is a Double, so fractional session counts are allowed.
	 */
	void processCourseCount(Integer cid, Double count, Integer processType);
}
