package com.mimelix.mysql.mapper;

import com.mimelix.form.admin.AdminCourseConsultantListForm;
import com.mimelix.mysql.domain.TConsultant;

import java.util.List;

public interface TConsultantDao {

	TConsultant findOne(Integer consultantId);

	int insertSelective(TConsultant record);

	int updateByIdSelective(TConsultant record);

	int deleteById(Integer consultantId);

	/** 后台顾问列表 */
	List<TConsultant> courseConsultantList(AdminCourseConsultantListForm form);
}
