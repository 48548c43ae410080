/*
 * Admin operations on students who need to renew: a paged list built from a QueryForm, two
 * no-renew notice actions, a report status change, and reading or updating a class note on a
 * TCourse, each keyed by an Integer cid.
 */
package com.mimelix.service.admin;

import com.mimelix.mysql.domain.TCourse;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.service.form.QueryForm;

/**
 * 待续费学生
 */
public interface AdminNeedPayStudentService {

	PageObj findNeedPayStudentList(QueryForm form);

	ReturnMessageResult needPayStudentNoRenewNotice(Integer cid);

	ReturnMessageResult needPayStudentNoRenewNotice2(Integer cid);

	ReturnMessageResult needPayReportStatusModify(Integer cid, Integer status);

	TCourse needPayListViewClassNote(Integer cid);

	ReturnMessageResult needPayListViewClassNoteUpdate(Integer cid, String notes);
}
