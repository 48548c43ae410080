/*
 * Integration tests drive AdminTeacherManageService against a live database: each test seeds rows
 * through the base-class helpers and jdbc, calls the service, then reads results back with SQL or
 * from StandIns. The first test follows one teacher through list filters, a profile edit with an
 * avatar upload, a regrade that reprices sessions, and soft deletion. The second builds four
 * 45-minute sessions last month and checks that the wage, income record and bill figures agree.
 * The third confirms sessions with each status, counting make-ups, pending hours and notices, and
 * then undoes confirmations.
 */
package com.mimelix.service.impl.admin;

import static com.mimelix.constant.MimelixConstant.COURSE_STATUS_ABSENT_STUDENT;
import static com.mimelix.constant.MimelixConstant.COURSE_STATUS_ABSENT_TEACHER;
import static com.mimelix.constant.MimelixConstant.COURSE_STATUS_COMPLETED;
import static com.mimelix.constant.MimelixConstant.COURSE_STATUS_LEAVE_STUDENT;
import static com.mimelix.constant.MimelixConstant.COURSE_STATUS_LEAVE_TEACHER;
import static com.mimelix.constant.MimelixConstant.COURSE_STATUS_SPECIAL_CASES;
import static com.mimelix.constant.MimelixConstant.COURSE_STATUS_UMCONFIRMED;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.mock.web.MockMultipartFile;

import com.mimelix.form.admin.AdminTeacherMonthIncomeRecordAddOrUpdateForm;
import com.mimelix.form.admin.AdminTeacherWagesForm;
import com.mimelix.form.admin.AdminTeacherWagesFormOld;
import com.mimelix.form.admin.AdminTeachingRecordEditRecoverForm;
import com.mimelix.form.admin.AdminTeachingRecordEditSaveForm;
import com.mimelix.form.admin.AdminTeachingRecordsForm;
import com.mimelix.otherbean.BankBillDto;
import com.mimelix.otherbean.TeacherManagementActionQueryDto;
import com.mimelix.otherbean.UserDto;
import com.mimelix.result.admin.AdminTeacherWagesDetailListResult;
import com.mimelix.result.admin.AdminTeacherWagesDetailListResult2;
import com.mimelix.result.admin.AdminTeachingRecordListResult;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.service.admin.AdminTeacherManageService;
import com.mimelix.service.form.AdminTeacherFenleiSaveForm;
import com.mimelix.service.form.AdminTeacherListForm;
import com.mimelix.service.form.AdminTeacherManageEditSaveForm;
import com.mimelix.support.StandIns;

class AdminTeacherManageServiceImplTest extends AdminBase {

	@Autowired
	AdminTeacherManageService service;

	@Value("${photopath}")
	String photoDir;

	/**
	 * First day of the previous month in yyyy-MM-dd form, fixed when the class loads; its first
	 * seven characters give the yyyy-MM month the older wage API and the income record take.
	 */
	static final String LAST_MONTH = LocalDate.now().minusMonths(1).withDayOfMonth(1).toString();

	@Test
	void teachersAreListedEditedGradedAndDeleted() throws Exception {
		// The saved avatar is checked as a file under photoDir, so its teacher subfolder is made
		// first; mkdirs does nothing if it already exists.
		new File(photoDir, "teacher").mkdirs();
		// A fresh name keeps the fname filter to this test's own teachers, whatever rows earlier
		// runs left.
		String first = "T" + unique();
		int teacher = teacher(first);
		// Only the first teacher gets country 1 and type 2, so the fenlei filter below can tell
		// the two apart.
		jdbc.update("UPDATE t_teacher SET country = 1, teacher_type = 2 WHERE teacher_id = ?", teacher);
		AdminTeacherListForm q = new AdminTeacherListForm();
		q.setFname(first);
		// The second name starts with the first and both are counted below, so the fname filter
		// matches more than exact names.
		teacher(first + "b");
		q.setPageSize(1);
		PageObj page = service.getTeacherList(q);
		// Two matches at page size 1 give two pages with one row here; 2L matches the boxed type
		// of getTotalCount, since List.equals compares elements with equals.
		assertEquals(List.of(2L, 2, 1), List.of(page.getTotalCount(), page.getLastPageNumber(), page.getPageElements().size()));
		q.setFenlei(2); // only the first is of this grade
		List<TeacherManagementActionQueryDto> list = service.getTeacherList(q).getPageElements();
		assertEquals(1, list.size());
		assertEquals("中国", list.get(0).getCountrystr());
		assertEquals("2", list.get(0).getFenlei());
		assertEquals(100.0, list.get(0).getOnetoone(), 1e-9);
		assertTrue(list.get(0).getLoginname().endsWith("@test.localhost"));

		AdminTeacherManageEditSaveForm edit = new AdminTeacherManageEditSaveForm();
		edit.setTeacherId(teacher);
		edit.setFirstName(first);
		edit.setLastName("Brown");
		edit.setZhumuId("zm-" + first);
		// A one-byte JPEG is enough: the checks need only zoom_id to take the zhumu id and the
		// avatar column to name a file that exists under photoDir.
		service.editSave(edit, new MockMultipartFile("f", "me.jpg", "image/jpeg", new byte[] { 1 }));
		Map<String, Object> t = row("t_teacher", "teacher_id", teacher);
		assertEquals("zm-" + first, t.get("zoom_id"));
		assertTrue(new File(photoDir, (String) t.get("avatar")).exists());

		int stu = student("学生" + unique());
		// The future session has a null status and the past one is completed, so the regrade below
		// shows which of them gets repriced.
		int cid = course(stu, teacher, 10, 60);
		int future = session(cid, stu, teacher, "2039-01-01 10:00:00", null, 60);
		int done = session(cid, stu, teacher, "2001-01-01 10:00:00", COURSE_STATUS_COMPLETED, 60);
		AdminTeacherFenleiSaveForm grade = new AdminTeacherFenleiSaveForm();
		grade.setTeacherId(teacher);
		grade.setFenleisave(3);
		grade.setOneonone(130.0);
		grade.setForeignServiceId(7);
		grade.setManagementCost(5.0);
		grade.setCutoffDate("2030-01-31");
		// The future unconfirmed session moves to the new rate of 130, while the completed one
		// keeps 100.
		service.dingjiSave(grade);
		t = row("t_teacher", "teacher_id", teacher);
		assertEquals(3, t.get("teacher_type"));
		assertEquals(130.0, t.get("one_on_one"));
		assertEquals(7, t.get("foreign_service_id"));
		assertEquals("2030-01-31", t.get("cutoff_date").toString().substring(0, 10));
		assertEquals(130, ((BigDecimal) row("t_coursesession", "sessionid", future).get("rate")).intValue());
		assertEquals(100, ((BigDecimal) row("t_coursesession", "sessionid", done).get("rate")).intValue());

		// Deletion is soft: the row stays with is_delete set, and the grade-3 query under the same
		// name then finds nothing.
		assertEquals("删除成功", service.dingjiDelete(teacher).get("message"));
		assertNotEquals(0, row("t_teacher", "teacher_id", teacher).get("is_delete"));
		q.setFenlei(3);
		assertEquals(0, service.getTeacherList(q).getPageElements().size());
	}

	@Test
	void wagesIncomeRecordsAndBills() throws Exception {
		int teacher = teacher("Tom");
		int stu = student("学生" + unique());
		int cid = course(stu, teacher, 10, 45);
		String day = LAST_MONTH + " 10:00:00";
		// Of these four sessions, two are paid at 0.75 h times rate 100 = 75 each, so the month's
		// wage is 150.
		session(cid, stu, teacher, day, COURSE_STATUS_COMPLETED, 45);
		session(cid, stu, teacher, day, COURSE_STATUS_ABSENT_STUDENT, 45);
		session(cid, stu, teacher, day, COURSE_STATUS_ABSENT_TEACHER, 45);
		session(cid, stu, teacher, day, null, 45);

		AdminTeacherWagesForm w = new AdminTeacherWagesForm();
		w.setTeacherId(teacher);
		w.setDate1(LAST_MONTH);
		List<AdminTeacherWagesDetailListResult2> rows = service.wages(w).getPageElements();
		assertEquals(1, rows.size());
		assertEquals(150.0, rows.get(0).getWages(), 1e-9);
		assertEquals(2, service.findWageDetailsByTeacherId(w).size());
		// The older API takes the month as yyyy-MM; its summary counts 1.5 hours, two sessions of
		// 0.75.
		AdminTeacherWagesFormOld old = new AdminTeacherWagesFormOld();
		old.setTeacherId(teacher);
		old.setDate1(LAST_MONTH.substring(0, 7));
		assertEquals(75.0, service.findWageDetailsByTeacherIdOld(old).get(1).getWages(), 1e-9);
		assertEquals(1.5, ((AdminTeacherWagesDetailListResult) service.wagesOld(old).getPageElements().get(0)).getHours(), 1e-9);

		made("t_teacher_month_income_record", "teacher_id = " + teacher);
		UserDto admin = new UserDto();
		admin.setLoginId(9);
		AdminTeacherMonthIncomeRecordAddOrUpdateForm r = new AdminTeacherMonthIncomeRecordAddOrUpdateForm();
		// A form with neither teacher nor month is refused with flag 1.
		assertEquals(1, service.teacherMonthIncomeRecordAddOrUpdate(admin, r).getFlag());
		r.setTeacherId(teacher);
		r.setYearMonth(LAST_MONTH.substring(0, 7));
		r.setActualPayMoney(new BigDecimal("140"));
		service.teacherMonthIncomeRecordAddOrUpdate(admin, r);
		r.setActualPayMoney(new BigDecimal("150"));
		r.setRemarks("paid");
		// A second save for the same teacher and month updates the record: flag 0, the new amount
		// and remarks show in wages, and only one row exists.
		assertEquals(0, service.teacherMonthIncomeRecordAddOrUpdate(admin, r).getFlag());
		rows = service.wages(w).getPageElements();
		// compareTo is used because BigDecimal.equals also compares scale.
		assertEquals(0, new BigDecimal("150").compareTo(rows.get(0).getActualPayMoney()));
		assertEquals("paid", rows.get(0).getRemarks());
		assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM t_teacher_month_income_record WHERE teacher_id = ?",
				Integer.class, teacher));

		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String classname = (String) row("t_course", "cid", cid).get("classname");
		// The window is LAST_MONTH's whole day, narrowed to this course by class name, since other
		// courses can bill in the same window.
		BankBillDto bill = service.findBillsByTime(f.parse(LAST_MONTH + " 00:00:00"), f.parse(LAST_MONTH + " 23:59:59"))
				.stream().filter(b -> classname.equals(b.getClassName())).findFirst().get();
		// The unit price 75 is rate 100 times 0.75 h; applymoney comes to one such session, and
		// sabsent and uncomplete to 0.75 h each.
		assertEquals(75.0, bill.getDanjia(), 1e-9);
		assertEquals(2000.0, bill.getZongjia(), 1e-9, "rate 100 per hour x 20 purchased hours");
		assertEquals(75.0, bill.getApplymoney(), 1e-9);
		assertEquals(0.75, bill.getSabsent(), 1e-9);
		assertEquals(0.75, bill.getUncomplete(), 1e-9);
	}

	/**
	 * Builds a confirmation form for one session; the note carries the status number, and loginId
	 * 1 is the operator.
	 */
	AdminTeachingRecordEditSaveForm save(int sessionid, int status) {
		AdminTeachingRecordEditSaveForm form = new AdminTeachingRecordEditSaveForm();
		form.setSessionid(sessionid);
		form.setStatus(status);
		form.setNote("note " + status);
		form.setLoginId(1);
		return form;
	}

	/**
	 * Counts a course's sessions that are not soft-deleted, which is how the make-ups added by
	 * confirmations are tallied.
	 */
	int live(int cid) {
		return jdbc.queryForObject("SELECT COUNT(*) FROM t_coursesession WHERE cid = ? AND is_delete = 0", Integer.class, cid);
	}

	/**
	 * The column name is joined into the SQL text, so callers pass only literal column names.
	 */
	double hours(int cid, String column) {
		return jdbc.queryForObject("SELECT " + column + " FROM t_course WHERE cid = ?", Double.class, cid);
	}

	@Test
	void teachingRecordsAreListedConfirmedForEachStatusAndRecovered() throws Exception {
		String name = "学生" + unique();
		int stu = student(name);
		String stuMail = (String) loginOf("t_student", "stu_id", stu).get("login_name");
		String openid = "o" + unique();
		// The student's login gets a WeChat openid, and a consultant link, so confirmations have
		// someone to notify.
		insert("t_wechat", "id", "openid", openid, "login_id", loginOf("t_student", "stu_id", stu).get("login_id"));
		insert("t_student_consultant", "id", "stu_id", stu, "consultant_id", 1, "consultant_name", "admin", "consultant_email", "admin");
		int teacher = teacher("Tom");
		String teacherMail = (String) loginOf("t_teacher", "teacher_id", teacher).get("login_name");
		int cid = course(stu, teacher, 10, 60);
		insert("t_course_rule", "id", "cid", cid, "weekday", 3, "daytime", "10:00:00", "duration", 60, "is_delete", 0);
		// Seven unconfirmed 60-minute sessions on consecutive days; the single-digit day pattern
		// fits at most nine.
		int[] s = new int[7];
		for (int i = 0; i < s.length; i++) {
			s[i] = session(cid, stu, teacher, "2024-01-0" + (i + 1) + " 10:00:00", null, 60);
		}
		insert("t_stu_feeback", "feebackid", "sessionid", s[0], "stu_id", stu, "star", 5, "feeback", "great");
		insert("t_stu_feeback", "feebackid", "sessionid", s[0], "stu_id", stu, "star", 4, "feeback", "ok");
		insert("t_teacher_comments", "id", "sessionid", s[0], "stu_id", stu, "teacher_id", teacher, "comments", "well done");

		AdminTeachingRecordsForm q = new AdminTeachingRecordsForm();
		q.setStuname(name);
		q.setStartDate(new SimpleDateFormat("yyyy-MM-dd").parse("2024-01-01"));
		q.setEndDate(new SimpleDateFormat("yyyy-MM-dd").parse("2024-01-07"));
		// With doExport set, the page size becomes Integer.MAX_VALUE, so all seven sessions come
		// back on one page.
		q.setDoExport("1");
		PageObj page = service.teachingRecordList(q);
		assertEquals(Integer.MAX_VALUE, page.getPageSize());
		List<AdminTeachingRecordListResult> list = page.getPageElements();
		assertEquals(7, list.size());
		AdminTeachingRecordListResult first = list.stream().filter(r -> r.getSessionid() == s[0]).findFirst().get();
		// Feedbacks are joined as (star)text plus a newline each, in insertion order.
		assertEquals("(5)great\n(4)ok\n", first.getFeedbacks());
		assertEquals("well done", first.getComments());
		assertEquals(name, service.teachingRecordEdit(s[0]).getStuName());

		// Mails are counted per domain, so a before count is taken and the check asks only for an
		// increase.
		int before = StandIns.MAIL.getReceivedMessagesForDomain(stuMail).length;
		service.teachingRecordEditSave(save(s[0], COURSE_STATUS_LEAVE_TEACHER)); // teacher leave: one make-up, mails to student and teacher
		assertEquals(8, live(cid));
		assertTrue(StandIns.MAIL.getReceivedMessagesForDomain(stuMail).length > before);
		assertTrue(StandIns.MAIL.getReceivedMessagesForDomain(teacherMail).length > 0);
		// Both mails are logged against the course, and one WeChat notice reaches the openid.
		assertEquals(2, (int) jdbc.queryForObject("SELECT COUNT(*) FROM t_send_email_record WHERE cid = ?", Integer.class, cid));
		assertEquals(1, StandIns.WECHAT.sentTo(openid).size());
		service.teachingRecordEditSave(save(s[1], COURSE_STATUS_LEAVE_STUDENT)); // student leave: one make-up
		assertEquals(9, live(cid));
		service.teachingRecordEditSave(save(s[2], COURSE_STATUS_ABSENT_STUDENT)); // student absent: hours are used
		// hourpending starts at 10; the 60-minute student-absent session takes one hour, leaving
		// 9.
		assertEquals(9.0, hours(cid, "hourpending"), 1e-9);
		service.teachingRecordEditSave(save(s[3], COURSE_STATUS_ABSENT_TEACHER)); // teacher absent: two make-ups, the second free
		assertEquals(11, live(cid));
		// Live sessions go from 9 to 11 and hourpending from 9 to 10; the newest session by start
		// time is the unpaid make-up.
		assertEquals(10.0, hours(cid, "hourpending"), 1e-9);
		assertEquals(0, (int) jdbc.queryForObject("SELECT ispay FROM t_coursesession WHERE cid = ? AND is_delete = 0 ORDER BY starttime DESC LIMIT 1",
				Integer.class, cid));
		service.teachingRecordEditSave(save(s[4], COURSE_STATUS_COMPLETED));
		// Completing a 60-minute session takes hourpending from 10 to 9.
		assertEquals(9.0, hours(cid, "hourpending"), 1e-9);
		jdbc.update("UPDATE t_teacher SET one_on_one = NULL WHERE teacher_id = ?", teacher);
		service.teachingRecordEditSave(save(s[5], COURSE_STATUS_SPECIAL_CASES)); // special case: one make-up, at the session's rate without the teacher's
		assertEquals(12, live(cid));
		assertEquals(100, jdbc.queryForObject("SELECT rate FROM t_coursesession WHERE cid = ? ORDER BY sessionid DESC LIMIT 1", Integer.class, cid));
		assertEquals(6, StandIns.WECHAT.sentTo(openid).size(), "one notice per confirmation");
		assertEquals(1, service.teachingRecordEditSave(save(s[4], COURSE_STATUS_ABSENT_STUDENT)).getFlag(), "already confirmed");
		// A session far in the future, saved with the unconfirmed status, is refused with flag 1.
		int futureSession = session(cid, stu, teacher, "2039-01-01 10:00:00", null, 60);
		assertEquals(1, service.teachingRecordEditSave(save(futureSession, COURSE_STATUS_UMCONFIRMED)).getFlag());

		AdminTeachingRecordEditRecoverForm recover = new AdminTeachingRecordEditRecoverForm();
		recover.setSessionid(s[4]);
		// Undoing s[4]'s completion clears its status to null and gives its hour back: hourpending
		// 9 to 10.
		assertEquals(0, service.teachingRecordEditRecover(recover).getFlag());
		assertEquals(10.0, hours(cid, "hourpending"), 1e-9);
		assertEquals(null, row("t_coursesession", "sessionid", s[4]).get("status"));
		recover.setSessionid(s[0]);
		service.teachingRecordEditRecover(recover);
		// The future session raised the live count to 13; undoing s[0] removes one session, back
		// to 12, and soft-deletes its teacher comment.
		assertEquals(12, live(cid), "the latest session (a make-up) is removed");
		assertNotEquals(0, (int) jdbc.queryForObject("SELECT is_delete FROM t_teacher_comments WHERE sessionid = ?", Integer.class, s[0]));
		recover.setSessionid(s[6]);
		assertEquals(1, service.teachingRecordEditRecover(recover).getFlag(), "an unconfirmed session has nothing to undo");
	}
}
