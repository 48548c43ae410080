/*
 * Reads and writes course sessions by session, course, student, teacher or time window. Writes
 * cover inserts, field, status, note and price updates, and logical deletes that stamp a time in
 * seconds instead of removing rows. Several queries treat a null status as a session not yet held,
 * and updateStatusBySessionId can return a session to that state. findOneForUpdate must run inside
 * a transaction for its row lock to order concurrent leave requests on one session.
 */
package com.mimelix.mysql.mapper;
import com.mimelix.result.teacher.CourseTeachingResult;
import com.mimelix.form.teacher.CourseTeachingListForm;
import com.mimelix.result.teacher.StudentNameInfo;
import com.mimelix.form.teacher.FindIncomeForm;

import com.mimelix.otherbean.TeacherUnconfirmEamilDto;
import java.util.Map;

import com.mimelix.form.student.CoursesessionListForm;
import com.mimelix.result.student.CoursesessionListResult;
import com.mimelix.form.wechat.CoursesessionCalenderForm;
import com.mimelix.mysql.domain.TCoursesession;
import com.mimelix.result.CoursesessionInfoResult;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import java.util.Date;
import java.math.BigDecimal;
import com.mimelix.result.admin.AdminStudentCoursesessionInfoResult;
import com.mimelix.result.admin.AdminTeachingRecordEditResult;

public interface TCoursesessionDao {

	/**
	 * Plain read with no lock. A caller that checks a session and then changes it should use
	 * findOneForUpdate, so the check and the write see the same row.
	 */
	TCoursesession findOne(Integer sessionid);

	/** 课次, 行锁到事务结束: 同一课次的并发请假依次进行 */
	TCoursesession findOneForUpdate(Integer sessionid);

	/**
	 * The int result is the affected row count; 0 means no row changed.
	 */
	int updateByIdSelective(TCoursesession record);

	/** 学生从查找日期起五天内的课次 */
	List<TCoursesession> findCoursesessionListByStudentIdAndSearchDate(CoursesessionCalenderForm form);

	/** 课程的课次, 开始时间倒序 */
	List<TCoursesession> findListByCidDesc(Integer cid);

	/** 课程的课次, 开始时间正序 */
	List<TCoursesession> findListByCidAsc(Integer cid);

	/** 课程(逗号分隔的课程id)的课次信息 */
	List<CoursesessionInfoResult> findListBycidStr(String cidStr);

	/** 课程中系统按规则排的课次 */
	List<TCoursesession> findAllByIsSystem(Integer cid);

	/** 课程中一节还未上的奖励(免费)课次 */
	TCoursesession findOneByCidAndIsPay(Integer cid);

	/** 课程中还未上的付费课次 */
	List<TCoursesession> findNoCompleteAndIsPayByCid(Integer cid);
	/**
	 * The int result is the affected row count.
	 */
	int insertSelective(TCoursesession record);

	/**
	 * 学生某课程的课次列表, 带学生反馈与老师评语
	 */
	List<CoursesessionListResult> coursesessionList(CoursesessionListForm form);

	/** 课程中未上(无状态)的课次, 开始时间正序 */
	List<TCoursesession> findNoCompleteListByCid(Integer cid);

	/** 课程中未上(无状态)的课次 */
	List<TCoursesession> findNoCompleteByCid(Integer cid);

	/** 课程中未上(无状态)的付费课次数 */
	int countNoCompleteAndIsPayByCid(Integer cid);

	/** 课程中已消耗课时(正常完成、学生缺课)的课次费用合计, 无则为 0 */
	java.math.BigDecimal countPriceForCompleted(Integer cid);

	/** 将课程的全部课次标记为删除 */
	int deleteAllTCoursesessionByCid(Integer cid);

	/** 课程中开始时间最晚的课次 */
	TCoursesession findLastOneByCid(Integer cid);

	/** 课程中购买的(付费)课次, 开始时间正序 */
	List<TCoursesession> findListByCidForBuy(Integer cid);

	/** 课程中未上(无状态)的付费课次改为此价格 */
	int updatePriceByCidForNoCompleteAndIsPay(@Param("cid") Integer cid, @Param("price") java.math.BigDecimal price);

	/** 课程在 [startTime, endTime] 内某状态的课次数(未删除) */
	Integer countCoursesessionByStatusAndTimeCid(@Param("status") Integer status, @Param("startTime") Date startTime,
			@Param("endTime") Date endTime, @Param("cid") Integer cid);

	/** 课程在 [startTime, endTime] 内尚未确认的课次数(状态为空或尚未确认, 未删除) */
	Integer countUnCompleteCoursesessionByTimeCid(@Param("startTime") Date startTime, @Param("endTime") Date endTime,
			@Param("cid") Integer cid);

	/** 在 [startTime, endTime] 内有课次(未删除)的课程id */
	List<Integer> findCourseIdByStartTimeAndEndTimeCid(@Param("startTime") Date startTime, @Param("endTime") Date endTime);

	/** 逻辑删除课次: isDelete 记删除时间(秒) */
	int deleteBysessionid(@Param("sessionid") Integer sessionid, @Param("isDelete") Integer isDelete);

	/** 课程在同一分钟开始的课次(未删除) */
	TCoursesession findOneByCidAndTime(@Param("cid") Integer cid, @Param("starttime") Date starttime);

	/** 老师某课程类型当前的课次: 还没上(开始时间未到)且未确认, 未删除 */
	List<TCoursesession> getNowSessionByTeacherIdAndCourseType(@Param("teacherId") Integer teacherId,
			@Param("courseType") Integer courseType);

	/** 后台单节课信息(课程、学生、老师) */
	AdminStudentCoursesessionInfoResult studentCoursesessionInfo(Integer sessionid);

	/** 上课记录编辑页 */
	AdminTeachingRecordEditResult teachingRecordEdit(Integer sessionid);

	int updateNoteBySessionId(@Param("sessionid") Integer sessionid, @Param("note") String note);

	/** 设置课次状态, status 为 null 时清空(回到未确认) */
	int updateStatusBySessionId(@Param("sessionid") Integer sessionid, @Param("status") Integer status);

	/** 今天的课次(未删除), 开始时间正序 */
	List<TCoursesession> geTodaySession();

	/** 今天因学生请假取消的课次 */
	List<TCoursesession> geTodayStudentLeaveSession();

	/** 今天因老师请假取消的课次 */
	List<TCoursesession> geTodayTeacherLeaveSession();

	/** 在上的课程id: 一个月以来有过或往后还有课次的课程 */
	List<Integer> selectNowClassId();

	/** 课程已完成课次的总分钟数(没有时为0) */
	Long countFinishByCid(Integer cid);

	/** 开始时间早于 time 且还没有更新状态的课次 */
	List<TCoursesession> findAfterHalfHourNotCompleteCoursesession(Date time);

	/** 开始时间在 startTime 与 endTime 之间且状态未更新(无状态或未确认)的课次的老师id */
	List<Integer> findNeedSendUnconfirmedEmailTeacherId(Map map);

	/** 老师开始时间在 startTime 与 endTime 之间且状态未更新的课次 */
	List<TeacherUnconfirmEamilDto> findNeedSendUnconfirmedEmailDetail(@Param("startTime") Date startTime, @Param("endTime") Date endTime, @Param("teacherId") Integer teacherId);

	/** 还剩两节未上课次的课程id */
	List<Integer> findNeedPayTwoCoursessionsCourse();

	/** 还剩一节未上课次的课程id */
	List<Integer> findNeedPayOneCoursessionsCourse();
	/**
	 * Returns a BigDecimal total for the teacher and filters in FindIncomeForm; BigDecimal keeps
	 * money amounts exact.
	 */
	BigDecimal findEarnedIncomeByTeacherId(FindIncomeForm form);
	/**
	 * Takes the same FindIncomeForm as findEarnedIncomeByTeacherId, so both totals can be read for
	 * one identical filter.
	 */
	BigDecimal findDeductedIncomeByTeacherId(FindIncomeForm form);
	/**
	 * Session info rows for one teacher, in the same CoursesessionInfoResult shape that
	 * findListBycidStr returns per course.
	 */
	List<CoursesessionInfoResult> findListByTeacherId(Integer teacherId);
	/**
	 * StudentNameInfo rows for one session.
	 */
	List<StudentNameInfo> findStudentNameAndIdListBySessionid(Integer sessionid);
	List<CourseTeachingResult> courseTeachingList(CourseTeachingListForm form);
	/**
	 * Takes the same form and returns the same row type as courseTeachingList, so both lists can
	 * be handled alike.
	 */
	List<CourseTeachingResult> courseTeachingListForUnConfirmed(CourseTeachingListForm form);
	Long countCourseByTeacherIdAndStuId(@Param("stuId") Integer stuId, @Param("teacherId") Integer teacherId);
	/**
	 * Returns a Long like countFinishByCid, but that method sums minutes while this one is a
	 * count.
	 */
	Long countCompleteSessions(Integer cid);
	/**
	 * Teacher-scoped counterpart of selectNowClassId that returns course ids for one teacherId.
	 */
	List<Integer> selectNowClassIdByTeacherId(Integer teacherId);
	List<TCoursesession> findTeacherCoursesessionByStartAndEndTime(@Param("teacherId") Integer teacherId, @Param("start") Date start, @Param("end") Date end);
	List<TCoursesession> findNoCompleteListByTeacheridAndEndTime(@Param("teacherId") Integer teacherId, @Param("endTime") Date endTime);
	/**
	 * Returns a single session for a course, like findLastOneByCid, but limited to completed
	 * sessions.
	 */
	TCoursesession findLastCompleteSessionByCid(Integer cid);
}
