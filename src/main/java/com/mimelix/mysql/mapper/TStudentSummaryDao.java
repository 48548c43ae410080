package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TStudentSummary;
import java.util.List;

public interface TStudentSummaryDao {

	/**
	 * 学生收到的所有总结, 新的在前
	 */
	List<TStudentSummary> findListByStudentId(Integer studentId);
}
