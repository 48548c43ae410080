/*
 * Admin teacher management: bank bills between two dates, income totals from a query map, wage
 * lists with their detail rows, the teacher list, dingjiSave and dingjiDelete, monthly income
 * records, teaching-record list, edit, save and recover, and saving a teacher profile with an
 * uploaded file. Wages exist as two parallel sets, each with its own form, list method, detail
 * method and result type.
 */
package com.mimelix.service.admin;

import com.mimelix.form.admin.AdminTeacherMonthIncomeRecordAddOrUpdateForm;
import com.mimelix.form.admin.AdminTeacherWagesForm;
import com.mimelix.form.admin.AdminTeacherWagesFormOld;
import com.mimelix.form.admin.AdminTeachingRecordEditRecoverForm;
import com.mimelix.form.admin.AdminTeachingRecordEditSaveForm;
import com.mimelix.form.admin.AdminTeachingRecordsForm;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.otherbean.BankBillDto;
import com.mimelix.otherbean.UserDto;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.admin.AdminTeacherWagesDetailListResult;
import com.mimelix.result.admin.AdminTeacherWagesDetailListResult2;
import com.mimelix.result.admin.AdminTeachingRecordEditResult;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.service.form.AdminTeacherFenleiSaveForm;
import com.mimelix.service.form.AdminTeacherListForm;
import com.mimelix.service.form.AdminTeacherManageEditSaveForm;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

/**
 * 后台 -> 老师管理
 */
public interface AdminTeacherManageService {

	List<BankBillDto> findBillsByTime(Date startTime, Date endTime);

	/**
	 * Takes a raw query map with pageNo before pageSize.
	 */
	PageObj findTotalInfosByParam(Map<String, Object> querymap, Integer pageNo, Integer pageSize);

	/**
	 * Pairs with wagesOld: both take AdminTeacherWagesFormOld, and unlike the newer detail method
	 * it declares no ParseException.
	 */
	List<AdminTeacherWagesDetailListResult> findWageDetailsByTeacherIdOld(AdminTeacherWagesFormOld form);

	/**
	 * Pairs with wages through AdminTeacherWagesForm and returns
	 * AdminTeacherWagesDetailListResult2 rows.
	 */
	List<AdminTeacherWagesDetailListResult2> findWageDetailsByTeacherId(AdminTeacherWagesForm form) throws ParseException;

	PageObj getTeacherList(AdminTeacherListForm form);

	void dingjiSave(AdminTeacherFenleiSaveForm form);

	/**
	 * Returns a raw Map, while dingjiSave returns nothing.
	 */
	Map dingjiDelete(Integer teacherId);

	/**
	 * Takes the acting UserDto alongside the form.
	 */
	ReturnMessageResult teacherMonthIncomeRecordAddOrUpdate(UserDto user, AdminTeacherMonthIncomeRecordAddOrUpdateForm form);

	ReturnMessageResult teachingRecordEditRecover(AdminTeachingRecordEditRecoverForm form);

	void editSave(AdminTeacherManageEditSaveForm form, MultipartFile fileItem);

	TTeacher teacherEditInfo(Integer teacherId);

	PageObj wagesOld(AdminTeacherWagesFormOld form) throws ParseException;

	PageObj wages(AdminTeacherWagesForm form) throws ParseException;

	PageObj teachingRecordList(AdminTeachingRecordsForm form);

	AdminTeachingRecordEditResult teachingRecordEdit(Integer sessionid);

	/**
	 * Declares ParseException, which callers must handle or pass on.
	 */
	ReturnMessageResult teachingRecordEditSave(AdminTeachingRecordEditSaveForm form) throws ParseException;
}
