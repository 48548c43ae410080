/*
 * Tests the admin service for teacher agencies: adding, listing, showing and editing an agency,
 * and the wage figures computed from its teachers' sessions. Rows come from AdminBase helpers and
 * are removed after each test through made.
 */
package com.mimelix.service.impl.admin;

import static com.mimelix.constant.MimelixConstant.COURSE_STATUS_ABSENT_STUDENT;
import static com.mimelix.constant.MimelixConstant.COURSE_STATUS_ABSENT_TEACHER;
import static com.mimelix.constant.MimelixConstant.COURSE_STATUS_COMPLETED;
import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.mimelix.form.admin.AdminMechanismAdminForm;
import com.mimelix.form.admin.AdminMechanismEditForm;
import com.mimelix.form.admin.AdminMechanismListForm;
import com.mimelix.form.admin.AdminWagesDetailListForm;
import com.mimelix.form.admin.AdminWagesListForm;
import com.mimelix.mysql.domain.TForeignService;
import com.mimelix.result.admin.AdminWagesDetailListResult;
import com.mimelix.service.admin.AdminForeignTeachersMechanismService;

class AdminForeignTeachersMechanismServiceImplTest extends AdminBase {

	@Autowired
	AdminForeignTeachersMechanismService service;

	@Test
	void agencyIsAddedListedAndEdited() throws Exception {
		String name = "机构" + unique();
		AdminMechanismAdminForm add = new AdminMechanismAdminForm();
		add.setName(name);
		add.setE_name("Agency");
		add.setEmail("a@test.localhost");
		add.setPayPal("pp");
		// Flag 0 means the agency was saved; the new row is then registered for cleanup by its
		// unique name.
		assertEquals(0, service.mechanismAddSave(add).getFlag());
		made("t_foreign_service", "name = '" + name + "'");
		AdminMechanismListForm q = new AdminMechanismListForm();
		q.setName(name);
		List<TForeignService> list = service.mechanismList(q).getPageElements();
		assertEquals(1, list.size());
		TForeignService f = service.mechanismDetail(list.get(0).getId());
		// A new agency starts with status 1.
		assertEquals(1, f.getStatus());
		assertEquals("Agency", f.geteName());

		AdminMechanismEditForm edit = new AdminMechanismEditForm();
		edit.setId(f.getId());
		edit.setName(name);
		edit.seteName("Agency 2");
		edit.setStatus(0);
		service.mechanismEdit(edit);
		f = service.mechanismDetail(f.getId());
		assertEquals("Agency 2", f.geteName());
		assertEquals(0, f.getStatus());
		// The edit form carried no email, so the address set at add time is gone after the edit.
		assertEquals("", f.getEmail(), "fields left empty are stored empty");
	}

	@Test
	void wagesCountCompletedAndStudentAbsentSessionsOfLastMonthByDefault() {
		int agency = insert("t_foreign_service", "id", "name", "机构" + unique(), "status", 1);
		int teacher = teacher("Tom");
		// Links the teacher to the agency, since wages are grouped by foreign_service_id.
		jdbc.update("UPDATE t_teacher SET foreign_service_id = ? WHERE teacher_id = ?", agency, teacher);
		int stu = student("学生" + unique());
		int cid = course(stu, teacher, 10, 45);
		// The first day of the previous month at 10:00, in the same yyyy-MM-dd HH:mm:ss text form
		// as starttime.
		String lastMonth = LocalDate.now().minusMonths(1).withDayOfMonth(1) + " 10:00:00";
		session(cid, stu, teacher, lastMonth, COURSE_STATUS_COMPLETED, 45); // 100 x 0.75
		session(cid, stu, teacher, lastMonth, COURSE_STATUS_ABSENT_STUDENT, 45); // student absent: paid
		session(cid, stu, teacher, lastMonth, COURSE_STATUS_ABSENT_TEACHER, 45); // teacher absent: not paid
		session(cid, stu, teacher, LocalDate.now().withDayOfMonth(1) + " 10:00:00", COURSE_STATUS_COMPLETED, 45); // this month

		AdminWagesListForm q = new AdminWagesListForm();
		// A large page so that the new agency's row appears whatever other agencies exist.
		q.setPageSize(1000);
		List<AdminWagesDetailListResult> rows = service.wagesList(q).getPageElements();
		AdminWagesDetailListResult row = rows.stream().filter(r -> r.getForeignServiceId() == agency).findFirst().get();
		// Two paid 45-minute sessions make 0.75 + 0.75 = 1.5 hours, and at a one_on_one of 100
		// that comes to 150. By default both the teacher-absent session and this month's session
		// are left out.
		assertEquals(2, row.getSessionCount());
		assertEquals(1.5, row.getHours(), 1e-9);
		assertEquals(150.0, row.getWages(), 1e-9);

		AdminWagesDetailListForm d = new AdminWagesDetailListForm();
		d.setForeignServiceId(agency);
		// Months are given as yyyy-MM, the first seven characters of an ISO date, running from
		// last month to next month so that this month's session counts as well.
		d.setDate1(LocalDate.now().minusMonths(1).toString().substring(0, 7));
		d.setDate2(LocalDate.now().plusMonths(1).toString().substring(0, 7));
		List<AdminWagesDetailListResult> detail = service.wagesDetailList(d);
		assertEquals(1, detail.size());
		assertEquals(teacher, detail.get(0).getTeacherId());
		// One row per teacher, now with three paid sessions: 3 × 0.75 × 100 = 225.
		assertEquals(225.0, detail.get(0).getWages(), 1e-9);
	}
}
