/*
 * Logs sent emails: inserts a record, lists a student's records by type and cid, and counts a
 * teacher's records by email type and cid.
 */
package com.mimelix.mysql.mapper;

import org.apache.ibatis.annotations.Param;
import java.util.List;

import com.mimelix.mysql.domain.TSendEmailRecord;

public interface TSendEmailRecordDao {
	int insertSelective(TSendEmailRecord record);

	/**
	 * 学生某课程某类记录
	 */
	List<TSendEmailRecord> findListByStuIdAndRecordType(@Param("stuId") Integer stuId, @Param("recordType") Integer recordType, @Param("cid") Integer cid);
	long countRecordByTeacherId(@Param("teacherId") Integer teacherId, @Param("emailType") Integer emailType, @Param("cid") Integer cid);
}
