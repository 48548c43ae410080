/*
 * Tests the admin student service against the database: listing, filtering, showing, editing and
 * deleting students; referrer lookups; adding, editing and deleting course sessions paid from
 * bought hours or from the award pool; concurrent adds; summaries; and award grants. Rows come
 * from the AdminBase helpers, plus local ones for consultants. pool reads the award balance
 * straight from t_award_course. One test uses the transaction manager to hold a commit open while
 * a second thread tries the same add.
 */
package com.mimelix.service.impl.admin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

import com.mimelix.constant.MimelixConstant;
import com.mimelix.form.admin.AdminStudentCoursesessionAddSaveForm;
import com.mimelix.form.admin.AdminStudentCoursesessionInfoEditForm;
import com.mimelix.form.admin.AdminStudentSummaryEditForm;
import com.mimelix.form.admin.AdminStudentSummaryListForm;
import com.mimelix.form.admin.StudentAwardForm;
import com.mimelix.mysql.domain.TAwardCourseRecord;
import com.mimelix.mysql.domain.TStudentSummary;
import com.mimelix.otherbean.StudentDto;
import com.mimelix.otherbean.StudentCourseDto;
import com.mimelix.otherbean.UserDto;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.admin.AdminStudentCoursesessionInfoResult;
import com.mimelix.result.admin.StudentEditInfoResult;
import com.mimelix.result.admin.StudentRecommendDetailResult;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.result.teacher.StudentDetailResult;
import com.mimelix.service.admin.AdminStudentService;
import com.mimelix.service.form.AdminStudentEditSaveForm;
import com.mimelix.service.form.QueryStudentListForm;
import com.mimelix.service.form.StudentCourseListQueryForm;
import com.mimelix.support.StandIns;

class AdminStudentServiceImplTest extends AdminBase {

	@Autowired
	AdminStudentService service;

	@Autowired
	PlatformTransactionManager transactions;

	@Value("${photopath}")
	String photoDir;

	double pool(int stu) {
		// queryForObject throws unless the student has exactly one t_award_course row.
		return jdbc.queryForObject("SELECT course_num FROM t_award_course WHERE stu_id = ?", Double.class, stu);
	}

	int consultant(String email, String mobile) {
		// Does not register cleanup through made, so a test that calls it has to delete the row
		// itself.
		return insert("t_consultant", "consultant_id", "name", "顾问" + unique(), "email", email, "mobile", mobile);
	}

	@Test
	void studentsAreListedFilteredShownAndDeleted() {
		String name = "学生" + unique();
		int stu = student(name);
		student(name + "乙");
		// Gives both students a birthday so that age is filled; the LIKE prefix matches both of
		// them.
		jdbc.update("UPDATE t_student SET birthday = '2010-01-01' WHERE real_name LIKE ?", name + "%");
		QueryStudentListForm q = new QueryStudentListForm();
		q.setName(name);
		String month = new SimpleDateFormat("yyyy-MM").format(new Date());
		// Both date bounds are the current month, and both new students must still be counted.
		q.setDate1(month);
		q.setDate2(month);
		// A page size of 1 with two matches gives two pages.
		q.setPageSize(1);
		PageObj page = service.findQueryStudentList(q);
		assertEquals(2, page.getTotalCount());
		assertEquals(2, page.getLastPageNumber());
		assertNotNull(((StudentDto) page.getPageElements().get(0)).getAge());
		q.setTag(1); // only students who have a course
		assertEquals(0, service.findQueryStudentList(q).getTotalCount());
		q.setTag(0);
		assertEquals(2, service.findQueryStudentList(q).getTotalCount());
		// With an empty filter map, the new student must be among the results.
		List<StudentDto> news = service.findnewQuerys(new HashMap<>(), 100000, 1).getPageElements();
		assertTrue(news.stream().anyMatch(s -> s.getStuId() == stu));

		int teacher = teacher("Tom");
		course(stu, teacher, 10, 60);
		StudentDetailResult detail = service.getStudentDetailById(stu);
		assertEquals(name, detail.getRealname());
		// The teacher name joins first_name Tom with last_name Smith, as set by teacher().
		assertEquals("Tom Smith", detail.getTeacherName());
		assertTrue(detail.getLoginName().endsWith("@test.localhost"));
		jdbc.update("UPDATE t_student SET birthday = NULL WHERE stu_id = ?", stu);
		// A null birthday gives age 0 rather than an error.
		assertEquals(0, service.getStudentDetailById(stu).getAge());

		service.deleteStudent(stu);
		q.setTag(null);
		// Deletion is soft: the student and its login keep their rows with is_delete set, and the
		// list then counts only the other student.
		assertNotEquals(0, row("t_student", "stu_id", stu).get("is_delete"));
		assertNotEquals(0, loginOf("t_student", "stu_id", stu).get("is_delete"));
		assertEquals(1, service.findQueryStudentList(q).getTotalCount());
	}

	@Test
	void savingAStudentStoresTheAvatarAndMakesThenUpdatesTheConsultantLink() {
		// The stored avatar path must start with teacher and exist under photoDir, so that folder
		// is created first in case it is missing.
		new File(photoDir, "teacher").mkdirs();
		int stu = student("学生" + unique());
		StudentEditInfoResult info = service.getStudentEditInfo(stu);
		// Before any consultant link exists, the edit info reports consultant 1.
		assertEquals(1, info.getConsultantId(), "no link yet: the default consultant");
		String email1 = "c" + unique() + "@test.localhost";
		int c1 = consultant(email1, "13911112222");
		AdminStudentEditSaveForm form = new AdminStudentEditSaveForm();
		form.setStuId(stu);
		form.setRealName("新名字");
		form.setLoginName("n" + unique() + "@test.localhost");
		form.setConsultantEmail(email1);
		form.setConsultantName("Ann");
		// A three-byte png upload. The consultant is found by email, and since the student has no
		// link yet, one is created pointing to c1.
		service.saveStudent(form, new MockMultipartFile("f", "me.png", "image/png", new byte[] { 1, 2, 3 }));
		info = service.getStudentEditInfo(stu);
		assertEquals("新名字", info.getStudent().getRealName());
		assertTrue(info.getStudent().getAvatar().startsWith("teacher"));
		assertTrue(new File(photoDir, info.getStudent().getAvatar()).exists());
		assertEquals(c1, info.getConsultantId());

		String email2 = "c" + unique() + "@test.localhost";
		int c2 = consultant(email2, "13933334444");
		form.setConsultantEmail(email2);
		// A second save with another email moves the existing link to c2.
		service.saveStudent(form, null);
		assertEquals(c2, service.getStudentEditInfo(stu).getConsultantId());
		// The consultants were not registered with made, so they are removed here.
		jdbc.update("DELETE FROM t_consultant WHERE consultant_id IN (?, ?)", c1, c2);
	}

	@Test
	void referrersAreStudentsOrSchools() {
		int referrer = student("推荐人" + unique());
		StudentRecommendDetailResult r = service.getStudentRecommendDetailByIdAndType(referrer, MimelixConstant.RECOMMEND_TYPE_STUDENT);
		assertEquals("家长", r.getParentName());
		assertTrue(r.getEmail().endsWith("@test.localhost"));
		int school = insert("t_distribution_user", "id", "name", "学校" + unique(), "phone", "010-1", "email", "s@test.localhost");
		r = service.getStudentRecommendDetailByIdAndType(school, MimelixConstant.RECOMMEND_TYPE_SCHOOL);
		assertEquals("s@test.localhost", r.getEmail());
		assertEquals(MimelixConstant.RECOMMEND_TYPE_SCHOOL, r.getType());
		// A type that is neither student nor school gives a result object with no name, not null.
		assertNull(service.getStudentRecommendDetailByIdAndType(school, 0).getName());
	}

	/**
	 * Builds a 60-minute session at 10:30 on the given date for login 1. ispay 1 draws on bought
	 * hours, and ispay 0 with useAward 1 draws on the award pool.
	 */
	AdminStudentCoursesessionAddSaveForm addForm(int cid, int teacher, Date date, int ispay, int useAward) {
		AdminStudentCoursesessionAddSaveForm f = new AdminStudentCoursesessionAddSaveForm();
		f.setCid(cid);
		f.setTeacherId(teacher);
		f.setDate(date);
		f.setHour(10);
		f.setMinute(30);
		f.setDuration(60);
		f.setIspay(ispay);
		f.setIsUseAward(useAward);
		f.setLoginId(1);
		return f;
	}

	@Test
	void aSecondAddOfTheSameSessionWaitsForTheFirstToCommitAndIsRefused() throws Exception {
		int teacher = teacher("Tom");
		int cid = course(student("学生" + unique()), teacher, 10, 60);
		Date day = new SimpleDateFormat("yyyy-MM-dd").parse("2031-03-04");
		ReturnMessageResult[] second = new ReturnMessageResult[1];
		// The second add runs on its own thread, outside the open transaction; the one-element
		// array carries its result out of the lambda.
		Thread other = new Thread(() -> second[0] = service.studentCoursesessionAddSave(addForm(cid, teacher, day, 1, 0)));
		// the first add commits only after the service has returned and released its lock
		new TransactionTemplate(transactions).executeWithoutResult(status -> {
			// The first add succeeds inside the transaction, which does not commit until this
			// callback returns.
			assertEquals(0, service.studentCoursesessionAddSave(addForm(cid, teacher, day, 1, 0)).getFlag());
			other.start();
			// Waits up to a second for the other thread while the first add is still uncommitted,
			// then lets the transaction commit.
			assertDoesNotThrow(() -> other.join(1000));
		});
		other.join();
		// Once the first add has committed, the second add sees its session and is refused, which
		// leaves exactly one row.
		assertEquals(1, second[0].getFlag());
		assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM t_coursesession WHERE cid = ?", Integer.class, cid));
	}

	@Test
	void sessionsAreAddedFromPaidHoursOrTheAwardPoolEditedAndDeleted() throws Exception {
		int stu = student("学生" + unique());
		int teacher = teacher("Tom");
		int cid = course(stu, teacher, 10, 60);
		String openid = "o" + unique();
		// Binds an openid to the student's login so that award notices have a recipient.
		insert("t_wechat", "id", "openid", openid, "login_id", loginOf("t_student", "stu_id", stu).get("login_id"));
		Date day = new SimpleDateFormat("yyyy-MM-dd").parse("2031-03-04");

		assertEquals(0, service.studentCoursesessionAddSave(addForm(cid, teacher, day, 1, 0)).getFlag());
		// Same course, teacher, date and minute as the first add, so it is refused.
		assertEquals(1, service.studentCoursesessionAddSave(addForm(cid, teacher, day, 1, 0)).getFlag(), "same minute");
		// The one paid 60-minute session raises hourpurchase from 20 to 21; the refused duplicate
		// adds nothing.
		assertEquals(21.0, jdbc.queryForObject("SELECT hourpurchase FROM t_course WHERE cid = ?", Double.class, cid), 1e-9);
		int sid = jdbc.queryForObject("SELECT sessionid FROM t_coursesession WHERE cid = ?", Integer.class, cid);

		// The next day, taken from the award pool, is refused while the student has no pool row.
		assertEquals(1, service.studentCoursesessionAddSave(addForm(cid, teacher, new Date(day.getTime() + 86400000L), 0, 1))
				.getFlag(), "empty award pool");
		insert("t_award_course", "id", "stu_id", stu, "course_num", 2.5, "is_delete", 0);
		assertEquals(0, service.studentCoursesessionAddSave(addForm(cid, teacher, new Date(day.getTime() + 86400000L), 0, 1))
				.getFlag());
		// The 60-minute session took one hour from the pool: 2.5 minus 1 leaves 1.5.
		assertEquals(1.5, pool(stu), 1e-9);
		assertTrue(StandIns.WECHAT.sentTo(openid).toString().contains("1.5"), "reward notice shows the pool left");
		// Two days on, a session that is neither paid nor drawn from the pool.
		service.studentCoursesessionAddSave(addForm(cid, teacher, new Date(day.getTime() + 2 * 86400000L), 0, 0));
		assertEquals(1.5, pool(stu), 1e-9, "a free session not taken from the pool leaves it as it was");
		// hourawarded started at 0 and gained one hour from the pool session and one from the free
		// session: 0 + 1 + 1 = 2.
		assertEquals(2.0, jdbc.queryForObject("SELECT hourawarded FROM t_course WHERE cid = ?", Double.class, cid), 1e-9);

		// The lookup key is the cid and the session id joined by a dash.
		AdminStudentCoursesessionInfoResult info = service.studentCoursesessionInfo(cid + "-" + sid);
		assertEquals(10, info.getHour());
		assertEquals(30, info.getMinute());
		assertEquals("2031-03-04 10:30", service.studentCoursesessionAdd(sid).getStarttimestr());
		// findCourse reports the same remaining pool, 1.5.
		assertEquals(1.5, service.findCourse(cid).getAwardCourseNum(), 1e-9);

		int other = teacher("Ann");
		// Moving the session to this teacher must copy the teacher's one_on_one of 120 into rate
		// and zoom_id into class_room.
		jdbc.update("UPDATE t_teacher SET one_on_one = 120, zoom_id = 'z-ann' WHERE teacher_id = ?", other);
		AdminStudentCoursesessionInfoEditForm edit = new AdminStudentCoursesessionInfoEditForm();
		edit.setSessionid(sid);
		edit.setDate(day);
		edit.setHour(18);
		edit.setMinute(0);
		edit.setTeacherId(other);
		service.studentCoursesessionInfoEdit(edit);
		assertEquals(120, ((Number) row("t_coursesession", "sessionid", sid).get("rate")).intValue());
		assertEquals("z-ann", row("t_coursesession", "sessionid", sid).get("class_room"));

		StudentCourseListQueryForm q = new StudentCourseListQueryForm();
		q.setStuid(String.valueOf(stu));
		List<StudentCourseDto> courses = service.getStudentCourseList(q, new MockHttpServletRequest()).getPageElements();
		// Three entries for the student, and the first one gives the teacher id both as a number
		// and as text.
		assertEquals(3, courses.size());
		assertEquals(teacher, courses.get(0).getTeacherId());
		assertEquals(String.valueOf(teacher), courses.get(0).getTeacherid());

		UserDto consultant = new UserDto();
		consultant.setLoginId(login("c" + unique() + "@test.localhost", MimelixConstant.KEY_LOGIN_TYPE_CONSULTANT));
		insert("t_consultant", "consultant_id", "login_id", consultant.getLoginId(), "name", "顾问");
		// A consultant login is refused with flag 1. The UserDto with loginId -1 deletes the
		// session, and the paid hour comes back off hourpurchase, from 21 to 20.
		assertEquals(1, service.studentCoursesessionDelete(consultant, sid).getFlag());
		UserDto admin = new UserDto();
		admin.setLoginId(-1);
		assertEquals(0, service.studentCoursesessionDelete(admin, sid).getFlag());
		assertEquals(20.0, jdbc.queryForObject("SELECT hourpurchase FROM t_course WHERE cid = ?", Double.class, cid), 1e-9);
		// Deleting the same session again is refused.
		assertEquals(1, service.studentCoursesessionDelete(admin, sid).getFlag(), "already deleted");
	}

	@Test
	void summariesAndAwards() {
		int stu = student("学生" + unique());
		int teacher = teacher("Tom");
		int id = insert("t_student_summary", "id", "student_id", stu, "teacher_id", teacher, "summary", "good", "status", 0);
		AdminStudentSummaryListForm q = new AdminStudentSummaryListForm();
		q.setStuname(jdbc.queryForObject("SELECT real_name FROM t_student WHERE stu_id = ?", String.class, stu));
		List<TStudentSummary> list = service.studentSummaryList(q).getPageElements();
		// The summary inserted above is expected first in the list filtered by the student's name.
		assertEquals(id, list.get(0).getId());
		AdminStudentSummaryEditForm e = new AdminStudentSummaryEditForm();
		e.setId(id);
		e.setSummary("very good");
		e.setStatus(1);
		service.studentSummaryEdit(e);
		assertEquals("very good", service.studentSummaryDetail(id).getSummary());

		StudentAwardForm a = new StudentAwardForm();
		a.setStuId(stu);
		a.setCourseNum(2.0);
		// For awards the flags run the other way round from session adds: 0 means refused and 1
		// means saved.
		assertEquals(0, service.awardSave(a).getFlag(), "a comment is required");
		a.setComment("活动奖励");
		assertEquals(1, service.awardSave(a).getFlag());
		a.setCourseNum(1.0);
		service.awardSave(a);
		// Grants add up in the pool, 2.0 + 1.0 = 3.0, and each grant leaves its own record.
		assertEquals(3.0, pool(stu), 1e-9);
		assertEquals(2, service.awardList(stu, 1, 10).getPageElements().size());
		List<TAwardCourseRecord> records = service.findTAwardCourseRecordList(stu, null, null).getPageElements();
		// Records come oldest first, so the first is never later than the second.
		assertTrue(!records.get(0).getCreateTime().after(records.get(1).getCreateTime()));
	}
}
