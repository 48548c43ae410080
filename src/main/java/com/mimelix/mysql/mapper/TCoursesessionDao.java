package com.mimelix.mysql.mapper;

import com.mimelix.form.student.CoursesessionListForm;
import com.mimelix.result.student.CoursesessionListResult;
import com.mimelix.form.wechat.CoursesessionCalenderForm;
import com.mimelix.mysql.domain.TCoursesession;
import com.mimelix.result.CoursesessionInfoResult;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TCoursesessionDao {

	TCoursesession findOne(Integer sessionid);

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
	int insertSelective(TCoursesession record);

	/**
	 * 学生某课程的课次列表, 带学生反馈与老师评语
	 */
	List<CoursesessionListResult> coursesessionList(CoursesessionListForm form);
}
