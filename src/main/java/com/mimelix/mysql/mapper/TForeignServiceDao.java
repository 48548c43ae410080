/*
 * Reads, inserts and updates foreign service rows, lists them for the admin view, and totals wages
 * per provider and per teacher. Both wage queries use the same pay rule; for example, a lesson
 * priced 120 that lasts 45 minutes pays 120 × 45/60 = 90.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.form.admin.AdminMechanismListForm;
import com.mimelix.form.admin.AdminWagesDetailListForm;
import com.mimelix.form.admin.AdminWagesListForm;
import com.mimelix.mysql.domain.TForeignService;
import com.mimelix.result.admin.AdminWagesDetailListResult;

import java.util.List;

public interface TForeignServiceDao {
	TForeignService findOne(Integer id);
	int insertSelective(TForeignService record);
	int updateByIdSelective(TForeignService record);

	/**
	 * 外教机构列表: 名称(中文或英文)模糊, 状态
	 */
	List<TForeignService> mechanismList(AdminMechanismListForm form);

	/**
	 * 每个机构的工资汇总: 旗下老师在 [date1, date2) 内计薪的课(正常完成、学生旷课), 工资 = 单价 × 时长/60
	 */
	List<AdminWagesDetailListResult> wagesList(AdminWagesListForm form);

	/**
	 * 机构下每位老师的工资: 计薪规则同 wagesList
	 */
	List<AdminWagesDetailListResult> wagesDetailList(AdminWagesDetailListForm form);
}
