/*
 * Reads, creates, updates and deletes single consultant rows, finds one by login id or email, and
 * lists them for the admin view or as CourseConsultantDto rows.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.form.admin.AdminCourseConsultantListForm;
import com.mimelix.mysql.domain.TConsultant;

import java.util.List;
import com.mimelix.otherbean.CourseConsultantDto;

public interface TConsultantDao {

	TConsultant findOne(Integer consultantId);

	int insertSelective(TConsultant record);

	int updateByIdSelective(TConsultant record);

	int deleteById(Integer consultantId);

	/** 后台顾问列表 */
	List<TConsultant> courseConsultantList(AdminCourseConsultantListForm form);

	/** 全部课程顾问 */
	List<CourseConsultantDto> findAll();

	TConsultant findByLoginId(Integer loginId);

	TConsultant findCounsultantByEmail(String email);
}
