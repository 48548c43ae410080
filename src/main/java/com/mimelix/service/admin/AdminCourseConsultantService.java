/*
 * Declares the consultant management operations: a paged list, loading one consultant, and saving
 * edits, deletions and new entries. Each save returns a ReturnMessageResult. The interface
 * declares only signatures, and the behaviour lives in its implementations.
 */
package com.mimelix.service.admin;

import com.mimelix.form.admin.AdminCourseConsultantAddSaveForm;
import com.mimelix.form.admin.AdminCourseConsultantEditSaveForm;
import com.mimelix.form.admin.AdminCourseConsultantListForm;
import com.mimelix.mysql.domain.TConsultant;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.admin.base.PageObj;

/**
 * 课程顾问管理
 */
public interface AdminCourseConsultantService {

	/**
	 * 顾问列表(分页)
	 */
	PageObj courseConsultantList(AdminCourseConsultantListForm form);

	/**
	 * Returns the TConsultant domain type directly rather than a result bean.
	 */
	TConsultant courseConsultantEdit(Integer id);

	/**
	 * 更新顾问信息, 同时更新其学生的顾问信息和登录账户状态
	 */
	ReturnMessageResult courseConsultantEditSave(AdminCourseConsultantEditSaveForm form);

	/**
	 * 删除顾问, id 为 1 的默认顾问不能删除
	 */
	ReturnMessageResult courseConsultantDelete(Integer id);

	/**
	 * 新增顾问: 创建登录账户和顾问, 发送注册邮件
	 */
	ReturnMessageResult courseConsultantAddSave(AdminCourseConsultantAddSaveForm form);
}
