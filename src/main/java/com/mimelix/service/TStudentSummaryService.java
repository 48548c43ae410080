package com.mimelix.service;

import com.mimelix.mysql.domain.TStudentSummary;

import java.util.List;

public interface TStudentSummaryService  {
	/**
	 * 根据学生 id 查询 所有该学生的编写过的总结
	 * @return
	 */
	List<TStudentSummary> findStudentSummaryListByStuId(Integer stuid);
}
