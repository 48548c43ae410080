/*
 * Tests the list of courses whose remaining hours cover at most two sessions, together with the
 * renew-notice, report-status and note updates on one such course.
 */
package com.mimelix.service.impl.admin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.mimelix.mysql.domain.TCourse;
import com.mimelix.service.admin.AdminNeedPayStudentService;
import com.mimelix.service.form.QueryForm;

class AdminNeedPayStudentServiceImplTest extends AdminBase {

	@Autowired
	AdminNeedPayStudentService service;

	@Test
	void coursesWithTwoSessionsOrLessLeftAreListedAndMarked() {
		String name = "学生" + unique();
		int stu = student(name);
		int teacher = teacher("Tom");
		// 1.5 hours at 45 minutes each is exactly two sessions; 2.0 hours is about 2.67 sessions,
		// which is above the limit, so only this course is listed.
		int low = course(stu, teacher, 1.5, 45); // two 45-minute sessions left
		course(stu, teacher, 2.0, 45); // more than two left
		QueryForm q = new QueryForm();
		q.setStuname(name);
		List<TCourse> list = service.findNeedPayStudentList(q).getPageElements();
		assertEquals(1, list.size());
		assertEquals(low, list.get(0).getCid());

		service.needPayStudentNoRenewNotice(low);
		// The course starts with is_renew 0; the first notice sets it to 1 and the second to 2.
		assertEquals(1, service.needPayListViewClassNote(low).getIsRenew());
		service.needPayStudentNoRenewNotice2(low);
		assertEquals(2, service.needPayListViewClassNote(low).getIsRenew());
		service.needPayReportStatusModify(low, 3);
		service.needPayListViewClassNoteUpdate(low, "回访: 下月续费");
		TCourse c = service.needPayListViewClassNote(low);
		assertEquals(3, c.getIsReport());
		assertEquals("回访: 下月续费", c.getNotes());
	}
}
