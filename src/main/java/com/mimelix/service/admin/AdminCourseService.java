/*
 * Declares admin operations over sell courses, course packages, group-course membership and
 * awarded sessions. Paged lists return PageObj, write operations return ReturnMessageResult, and
 * page-loading calls return their own result beans. Awarding spans three calls, but nothing in the
 * interface forces their order.
 */
package com.mimelix.service.admin;

import com.mimelix.form.admin.AdminCoursePackageAddSaveForm;
import com.mimelix.form.admin.AdminCoursePackageAddStudentSaveForm;
import com.mimelix.form.admin.AdminCoursePackageDeleteStudentSaveForm;
import com.mimelix.form.admin.AdminCoursePackageQueryForm;
import com.mimelix.form.admin.AdminCoursePackageSettingSaveForm;
import com.mimelix.form.admin.AdminSellCourseEditSaveForm;
import com.mimelix.form.admin.AdminSellCourseListForm;
import com.mimelix.form.admin.CoursePackageAwardConfirmForm;
import com.mimelix.form.admin.CoursePackageAwardSaveForm;
import com.mimelix.result.CoursePackageAwardConfirmResult;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.admin.AdminCoursePackageAddResult;
import com.mimelix.result.admin.AdminCoursePackageDetailResult;
import com.mimelix.result.admin.AdminCoursePackageEditResult;
import com.mimelix.result.admin.AdminCoursePackageRenewResult;
import com.mimelix.result.admin.AdminCoursePackageSettingResult;
import com.mimelix.result.admin.AdminSellCourseListResult;
import com.mimelix.result.admin.CoursePackageAwardResult;
import com.mimelix.result.admin.base.PageObj;

import java.text.ParseException;

/**
 * 后台管理: 销售课程、课程包、小组课、奖励课时
 */
public interface AdminCourseService {

	/**
	 * 销售课程列表(分页)
	 */
	PageObj sellCourseList(AdminSellCourseListForm form);

	/**
	 * 销售课程及其图片
	 */
	AdminSellCourseListResult sellCourseEdit(Integer id);

	/**
	 * Add and edit both take AdminSellCourseEditSaveForm, so a change to that form affects both
	 * paths.
	 */
	ReturnMessageResult sellCourseEditSave(AdminSellCourseEditSaveForm form);

	ReturnMessageResult sellCourseAddSave(AdminSellCourseEditSaveForm form);

	/**
	 * 课程包列表(分页)
	 */
	PageObj findCoursePackageQuerys(AdminCoursePackageQueryForm form);

	/**
	 * 异常课程包列表(分页)
	 */
	PageObj findErrorCoursePackageQuerys(AdminCoursePackageQueryForm form);

	/**
	 * 异常课程包的课时变更记录
	 */
	PageObj findErrorCoursePackageQueryDetail(Integer cid);

	/**
	 * Delete takes only the package id and reports the outcome as a ReturnMessageResult.
	 */
	ReturnMessageResult coursePackageDelete(Integer cid);

	AdminCoursePackageDetailResult coursePackageDetail(Integer cid);

	/**
	 * 清空课程包未开始的课时
	 */
	ReturnMessageResult coursePackageTimeClear(Integer cid);

	/**
	 * 新建课程包页面数据, id 为销售课程订单id
	 */
	AdminCoursePackageAddResult coursePackageAdd(Integer id);

	/**
	 * Edit and renew each load their own result bean from the package id.
	 */
	AdminCoursePackageEditResult coursePackageEdit(Integer cid);

	AdminCoursePackageRenewResult coursePackageRenew(Integer cid);

	/**
	 * 后台创建课程包
	 */
	ReturnMessageResult coursePackageAddSave(AdminCoursePackageAddSaveForm form);

	/**
	 * Reuses AdminCoursePackageAddSaveForm, so edit and create share one form shape.
	 */
	ReturnMessageResult coursePackageEditSave(AdminCoursePackageAddSaveForm form);

	/**
	 * 小组课 添加学生
	 */
	ReturnMessageResult coursePackageAddStudentSave(AdminCoursePackageAddStudentSaveForm form);

	/**
	 * 小组课 删除学生
	 */
	ReturnMessageResult coursePackageDeleteStudentSave(AdminCoursePackageDeleteStudentSaveForm form);

	void test();

	/**
	 * Award, confirm and save each take separate inputs: a package id, a
	 * CoursePackageAwardConfirmForm and a CoursePackageAwardSaveForm. The save declares the
	 * checked ParseException, so its callers must catch it or declare it.
	 */
	CoursePackageAwardResult coursePackageAward(Integer cid);

	CoursePackageAwardConfirmResult coursePackageAwardConfirm(CoursePackageAwardConfirmForm form);

	/**
	 * 使用奖励池课时生成免费课时
	 */
	ReturnMessageResult coursePackageAwardSave(CoursePackageAwardSaveForm form) throws ParseException;

	AdminCoursePackageSettingResult coursePackageSetting(Integer cid);

	/**
	 * Takes a form rather than an id and reports the outcome as a ReturnMessageResult.
	 */
	ReturnMessageResult coursePackageSettingSave(AdminCoursePackageSettingSaveForm form);

	/**
	 * 学生英文名, 逗号分隔
	 */
	String courseGetNames(String stuids);
}
