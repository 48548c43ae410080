/*
 * Inserts, reads and updates single student summaries by id, and lists them by student, by student
 * and teacher, or for the admin view.
 */
package com.mimelix.mysql.mapper;
import org.apache.ibatis.annotations.Param;

import com.mimelix.mysql.domain.TStudentSummary;
import java.util.List;
import com.mimelix.form.admin.AdminStudentSummaryListForm;

public interface TStudentSummaryDao {

	/**
	 * 学生收到的所有总结, 新的在前
	 */
	List<TStudentSummary> findListByStudentId(Integer studentId);
	List<TStudentSummary> findtStudentSummaryList(@Param("stuId") Integer stuId, @Param("teacherId") Integer teacherId);
	int insertSelective(TStudentSummary record);

	TStudentSummary findOne(Integer id);

	int updateByIdSelective(TStudentSummary record);

	/** 后台学生总结列表, 新的在前 */
	List<TStudentSummary> studentSummaryList(AdminStudentSummaryListForm form);
}
