/*
 * Admin operations on foreign-teacher institutions: a paged institution list, lookup of one
 * TForeignService by id, editing and adding institutions, and a paged wage list with its detail
 * rows. Each list query takes its own form object.
 */
package com.mimelix.service.admin;

import com.mimelix.form.admin.AdminMechanismAdminForm;
import com.mimelix.form.admin.AdminMechanismEditForm;
import com.mimelix.form.admin.AdminMechanismListForm;
import com.mimelix.form.admin.AdminWagesDetailListForm;
import com.mimelix.form.admin.AdminWagesListForm;
import com.mimelix.mysql.domain.TForeignService;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.admin.AdminWagesDetailListResult;
import com.mimelix.result.admin.base.PageObj;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.omg.CORBA.portable.ApplicationException;

/**
 * 外教外籍机构管理Service
 */
public interface AdminForeignTeachersMechanismService {

	PageObj mechanismList(AdminMechanismListForm form);

	TForeignService mechanismDetail(Integer id);

	/**
	 * Only this method declares checked exceptions: reflection errors and the imported CORBA
	 * ApplicationException, which callers must catch or pass on.
	 */
	ReturnMessageResult mechanismEdit(AdminMechanismEditForm form) throws IllegalAccessException,
			InvocationTargetException, ApplicationException;

	ReturnMessageResult mechanismAddSave(AdminMechanismAdminForm form);

	PageObj wagesList(AdminWagesListForm form);

	List<AdminWagesDetailListResult> wagesDetailList(AdminWagesDetailListForm form);
}
