/*
 * Inserts or updates a teacher's monthly payout record, or reads it by teacherId and a yearMonth
 * String; the String key means callers must pass the exact month format.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TTeacherMonthIncomeRecord;

import org.apache.ibatis.annotations.Param;

public interface TTeacherMonthIncomeRecordDao {
	int insertSelective(TTeacherMonthIncomeRecord record);
	int updateByIdSelective(TTeacherMonthIncomeRecord record);

	/**
	 * 老师某月(yyyy-MM)的实际发放记录, 每位老师每月至多一条
	 */
	TTeacherMonthIncomeRecord findByTeacherIdAndMonth(@Param("teacherId") Integer teacherId,
			@Param("yearMonth") String yearMonth);
}
