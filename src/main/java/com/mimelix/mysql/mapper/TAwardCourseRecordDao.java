/*
 * Appends award course history rows and lists a student's records, given either a raw stuId or a
 * TAwardCourseRecordForm that carries it.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TAwardCourseRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import com.mimelix.form.wechat.TAwardCourseRecordForm;

public interface TAwardCourseRecordDao {

	int insertSelective(TAwardCourseRecord record);

	/** 学生的奖励池记录, 新的在前 */
	List<TAwardCourseRecord> findByStuId(Integer stuId);

	/** 学生的奖励池记录(form 的 stuId), 新的在前 */
	List<TAwardCourseRecord> findTAwardCourseRecordList(TAwardCourseRecordForm form);
}
