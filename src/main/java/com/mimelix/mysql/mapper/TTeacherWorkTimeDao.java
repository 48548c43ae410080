/*
 * MyBatis mapper for a teacher's weekly work time. It lists a teacher's slots, inserts a slot, or
 * deletes by teacher, weekday and time-range id.
 */
package com.mimelix.mysql.mapper;

import org.apache.ibatis.annotations.Param;
import com.mimelix.mysql.domain.TTeacherWorkTime;
import java.util.List;

public interface TTeacherWorkTimeDao {
	List<TTeacherWorkTime> findWorkTimeByTeacherId(Integer teacherId);
	int deleteByTimeChange(@Param("teacherId") Integer teacherId, @Param("weekDay") Integer weekDay, @Param("timeRangeId") Integer timeRangeId);
	int insertSelective(TTeacherWorkTime record);
}
