/*
 * Serves courses and course-level views of their sessions. It covers single-row reads and updates,
 * with findOneForUpdate for locked reads inside a transaction, and per-student lists of completed
 * and open courses. Several counts take a cidStr of comma-separated course ids, weekly counts take
 * half-open Timestamp ranges, and the admin queries return result objects instead of TCourse.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.form.student.CourseListForm;
import com.mimelix.otherbean.CalendarDto;
import com.mimelix.result.student.CourseDetailResult;
import com.mimelix.result.student.CourseListResult;
import com.mimelix.mysql.domain.TCourse;
import com.mimelix.otherbean.StudentDto;
import com.mimelix.result.admin.AdminFindAllCoursesResult;
import com.mimelix.result.student.CourseNameAndCidAtPresentResult;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import java.sql.Timestamp;
import com.mimelix.form.admin.AdminNeedPayStudentListForm;
import com.mimelix.form.admin.AdminTeachingRecordsForm;
import com.mimelix.result.StudentLastCourseResult;
import com.mimelix.result.admin.AdminFindCourseResult;
import com.mimelix.result.admin.AdminTeachingRecordListResult;

public interface TCourseDao {

	/**
	 * Plain read with no lock. When the row is about to change in the same transaction, use
	 * findOneForUpdate instead, so two concurrent changes cannot both act on a stale copy.
	 */
	TCourse findOne(Integer cid);

	/** findOne with the course row locked until the transaction ends */
	TCourse findOneForUpdate(Integer cid);

	/**
	 * The int result is the affected row count, so 0 means nothing was updated.
	 */
	int updateByIdSelective(TCourse record);

	/** 学生已完成的课程 */
	List<TCourse> findCompletedCourceListByStudentId(Integer studentId);

	/** 学生未完成的课程 */
	List<TCourse> findNoCompletedCourceListByStudentId(Integer studentId);

	/** 学生当前(未完成)的课程: 课程id与名称, 逗号分隔 */
	CourseNameAndCidAtPresentResult findCourceNameAtPresent(Integer stuId);

	/** 课程(逗号分隔的课程id)下已结束的课次数 */
	Integer findCourcesessionCompleted(String cidStr);

	/** 课程(逗号分隔的课程id)下未结束的课次数 */
	Integer findCourcesessionUnCompleted(String cidStr);

	/** 课程(逗号分隔的课程id)下已结束未评价的课次数 */
	Integer findCourcessionCompletedNoFeedback(String cidStr);

	/** 课程的学生 */
	StudentDto findStudentByCid(Integer cid);

	/**
	 * Takes no form or paging argument, so every course is loaded as an admin result row at once.
	 */
	List<AdminFindAllCoursesResult> findAllCourses();

	/**
	 * 学生(登录id)正在上的课程名(还有待上课时的课程, 多个以逗号分隔)
	 */
	String getStudentNowClassname(Integer loginId);

	/**
	 * 学生(登录id)收到的老师评语数
	 */
	int countStudentComments(Integer loginId);

	/**
	 * 学生(登录id)的课程里还没有上(无状态)的课次数
	 */
	int countNotCompleteCoursessions(Integer loginId);

	/**
	 * 学生(登录id)所有课程的课次, 日历用
	 */
	List<CalendarDto> findStudentAllCalendarsByLoginId(Integer loginId);

	/**
	 * 学生的课程列表(分页由 PageHelper 加在外面)
	 */
	List<CourseListResult> courseList(CourseListForm form);

	/**
	 * 学生某课程的课次, 带学生评价与老师评语
	 */
	List<CourseDetailResult> getStudentCourseDetailById(@Param("stuId") Integer stuId, @Param("cid") Integer cid);
	/**
	 * The int result is the affected row count.
	 */
	int insertSelective(TCourse record);

	/** 学生(主学生)的课程包(未删除) */
	List<TCourse> findCourceByStuId(Integer stuId);

	/** 由该学生推荐的学生的课程包(未删除) */
	List<TCourse> findCourceByRecommendId(Integer recommendId);

	/** 由销售课程订单创建的课程包(未删除) */
	TCourse findCourceListBySellCourseOrderId(Integer sellCourseOrderId);

	/** 后台课程包列表(未删除), 新课程包在前 */
	List<TCourse> findCoursePackageQuerys(com.mimelix.form.admin.AdminCoursePackageQueryForm form);

	/** 后台异常课程包列表: 已完成与待完成课时之和不等于总课时, 或待完成课时为负 */
	List<TCourse> findErrorCoursePackageQuerys(com.mimelix.form.admin.AdminCoursePackageQueryForm form);

	/** [min, max) 内的课次数(未删除) */
	Integer countThisWeekCoursessions(@Param("min") Timestamp min, @Param("max") Timestamp max);

	/** [min, max) 内已确认状态的课次数(未删除) */
	Integer countThisWeekConfirmCoursessions(@Param("min") Timestamp min, @Param("max") Timestamp max);

	/** 本周系统自动生成的课次数 */
	Integer countThisWeekAutoMakeCoursessions();

	/** 课程、学生、老师与学生奖励池余额 */
	AdminFindCourseResult findCourse(Integer cid);

	/** 学生最近购买的课程及其老师 */
	StudentLastCourseResult getStudentLastCourseResultById(Integer stuId);

	/** 待续费的课程(剩余课时不超过两节课) */
	List<TCourse> needPayStudentList(AdminNeedPayStudentListForm form);

	/** 上课记录(课次、课程、学生、老师) */
	List<AdminTeachingRecordListResult> teachingRecordList(AdminTeachingRecordsForm form);
	TCourse fingStudentClassDetail(@Param("stuId") Integer stuId, @Param("classid") String classid);
}
