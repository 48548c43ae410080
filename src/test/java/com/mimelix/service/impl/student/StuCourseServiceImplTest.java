/*
 * Tests the student course service with a fresh student and teacher for every test: leave
 * requests, the home page, course and session lists, and feedback saving. ids holds the login id
 * at [0] and the student id at [1], which user() and leave() both read. The session helper takes
 * an offset in hours from now: 72 passes the twelve-hour leave rule and 5 fails it. A flag of 0 is
 * the success result in every assert here.
 */
package com.mimelix.service.impl.student;

import static com.mimelix.constant.MimelixConstant.COURSE_STATUS_COMPLETED;
import static com.mimelix.constant.MimelixConstant.COURSE_STATUS_LEAVE_STUDENT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.mimelix.form.student.CourseListForm;
import com.mimelix.form.student.CoursesessionListForm;
import com.mimelix.form.student.ModifyStatusForm;
import com.mimelix.form.student.SaveCoursesessionListForm;
import com.mimelix.form.student.StudentCourseDetailForm;
import com.mimelix.form.student.StudentCourseDetailSaveForm;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.otherbean.UserDto;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.result.student.CourseListResult;
import com.mimelix.result.student.CoursesessionListResult;
import com.mimelix.result.student.LoginIndexResult;
import com.mimelix.result.student.ToModifystustatusResult;
import com.mimelix.service.student.StuCourseService;
import com.mimelix.support.StudentTestBase;

class StuCourseServiceImplTest extends StudentTestBase {

	@Autowired
	StuCourseService stuCourseService;

	/**
	 * JUnit builds a new instance for each test method, so each test gets new unique addresses.
	 */
	String studentEmail = "s" + unique() + "@mail.example", teacherEmail = "t" + unique() + "@mail.example";
	int[] ids;
	int teacherId;

	@BeforeEach
	void studentAndTeacher() {
		ids = student(studentEmail, mobile(), "pw");
		teacherId = teacher(teacherEmail);
	}

	UserDto user() {
		UserDto user = new UserDto();
		user.setLoginId(ids[0]);
		user.setStuId(ids[1]);
		return user;
	}

	/**
	 * Sends a leave request for one session, filling in both ids of the current student.
	 */
	ReturnMessageResult leave(int cid, int sessionid) throws Exception {
		ModifyStatusForm form = new ModifyStatusForm();
		form.setCid(cid);
		form.setSessionid(sessionid);
		form.setStuId(ids[1]);
		form.setLoginId(ids[0]);
		return stuCourseService.modifyStatus(form);
	}

	@Test
	void aStudentRegisteredByMobileWithNoLoginNameCanAskLeaveOfATeacherWithNoRateYet() throws Exception {
		// A null login name and a null one_on_one must not stop the leave.
		jdbc.update("UPDATE t_login SET login_name = NULL WHERE login_id = ?", ids[0]);
		jdbc.update("UPDATE t_teacher SET one_on_one = NULL WHERE teacher_id = ?", teacherId);
		int cid = course(ids[1], teacherId, 100001);
		int sessionid = session(cid, ids[1], teacherId, 72, null);
		assertEquals(0, leave(cid, sessionid).getFlag());
		assertEquals(COURSE_STATUS_LEAVE_STUDENT, jdbc.queryForObject("SELECT status FROM t_coursesession WHERE sessionid = ?", Integer.class, sessionid));
		assertTrue(mailsTo(teacherEmail, 1).contains("Student's Leave Request"));
		// With no login name, the student must get no student-typed send record for the course.
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM t_send_email_record WHERE cid = ? AND user_type = ?", Integer.class,
				cid, com.mimelix.constant.MimelixConstant.SendEmailUserType.STUDENT));
	}

	@Test
	void loginIndexShowsTheCurrentCourse() {
		int cid = course(ids[1], teacherId, 100001);
		// The completed session two days back and the pending one two days ahead each count once.
		session(cid, ids[1], teacherId, -48, COURSE_STATUS_COMPLETED);
		session(cid, ids[1], teacherId, 48, null);
		LoginIndexResult index = stuCourseService.loginIndex(ids[1]);
		assertEquals(jdbc.queryForObject("SELECT classname FROM t_course WHERE cid = ?", String.class, cid), index.getClassname());
		assertEquals(1, index.getCompleteCount());
		assertEquals(1, index.getPendingCount());
		// The completed session has no feedback yet, so the no-feedback count is 1.
		assertEquals(1, index.getNoFeedbackCount());
		// The calendar runs in time order: the past completed session is gray and the coming one
		// green.
		assertEquals("gray", index.getCalenderList().get(0).getColor());
		assertEquals("green", index.getCalenderList().get(1).getColor());
	}

	@Test
	void leaveAddsAMakeUpSessionAndMailsTeacherAndStudent() throws Exception {
		int cid = course(ids[1], teacherId, 100001);
		int sessionid = session(cid, ids[1], teacherId, 72, null);
		ToModifystustatusResult page = stuCourseService.toModifystustatus(sessionid, user());
		// The page joins the teacher's first and last name with no space, and names the
		// consultant.
		assertEquals("Tomsmith", page.getTeacherName());
		assertEquals("admin", page.getConsultant().getName());

		assertEquals(0, leave(cid, sessionid).getFlag());
		assertEquals(COURSE_STATUS_LEAVE_STUDENT, jdbc.queryForObject("SELECT status FROM t_coursesession WHERE sessionid = ?", Integer.class, sessionid));
		// 补课: 一周后同一时间, 系统排课, 课次学生一并加上
		Map<String, Object> makeUp = jdbc.queryForMap("SELECT sessionid, is_system, status, TIMESTAMPDIFF(DAY, (SELECT starttime FROM t_coursesession"
				+ " WHERE sessionid = ?), starttime) AS days FROM t_coursesession WHERE cid = ? AND sessionid <> ?", sessionid, cid, sessionid);
		// TIMESTAMPDIFF counts whole days from the leave session to the other session of the
		// course, and the make-up must be exactly 7 days later.
		assertEquals(7L, ((Number) makeUp.get("days")).longValue());
		assertEquals(1, makeUp.get("is_system"));
		assertNull(makeUp.get("status"));
		assertEquals(ids[1], jdbc.queryForObject("SELECT student_id FROM t_course_session_student WHERE course_session_id = ?",
				Integer.class, makeUp.get("sessionid")));
		assertTrue(mailsTo(teacherEmail, 1).contains("Student's Leave Request"));
		assertTrue(mailsTo(studentEmail, 1).contains("学生请假通知"));
		// A second leave on the same session is refused, because its status has already changed.
		assertEquals("课程状态已经更改过了", leave(cid, sessionid).getMessage());
	}

	@Test
	void leaveIsRefusedForGroupClassesAndWithinTwelveHours() throws Exception {
		int group = course(ids[1], teacherId, 100002);
		ReturnMessageResult res = leave(group, session(group, ids[1], teacherId, 72, null));
		// The group-course refusal names the group class and gives the consultant's name and
		// phone.
		assertTrue(res.getMessage().contains("多人小组课") && res.getMessage().contains("admin 13800000000"));
		int cid = course(ids[1], teacherId, 100001);
		// Five hours out is inside the twelve-hour window.
		int soon = session(cid, ids[1], teacherId, 5, null);
		assertEquals("请假需提前12小时", leave(cid, soon).getMessage());
		// Neither refused leave may add a make-up session, so only the two original sessions
		// exist.
		assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM t_coursesession WHERE cid IN (?, ?)", Integer.class, group, cid));
	}

	@Test
	void leaveIsRefusedForAnotherStudentsSessionOrAMismatchedCourse() throws Exception {
		int other = student("o" + unique() + "@mail.example", mobile(), "pw")[1];
		int othersCid = course(other, teacherId, 100001);
		int cid = course(ids[1], teacherId, 100001);
		int othersSession = session(othersCid, other, teacherId, 72, null);
		// Another student's session yields no leave page at all.
		assertNull(stuCourseService.toModifystustatus(othersSession, user()));
		assertEquals("只能为自己的课次请假", leave(othersCid, othersSession).getMessage());
		int group = course(ids[1], teacherId, 100002);
		// A session of the group course sent with a different cid is refused the same way.
		assertEquals("只能为自己的课次请假", leave(cid, session(group, ids[1], teacherId, 72, null)).getMessage());
		// Both refused sessions must keep their null status.
		assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM t_coursesession WHERE cid IN (?, ?) AND status IS NULL",
				Integer.class, othersCid, group));
	}

	@Test
	void courseListIsPagedWithHoursAsSessions() {
		course(ids[1], teacherId, 100001);
		int newest = course(ids[1], teacherId, 100001);
		CourseListForm form = new CourseListForm();
		// With one row per page, two courses give a total of 2 and a last page of 2.
		form.setPageSize(1);
		PageObj page = stuCourseService.courseList(user(), form);
		assertEquals(2, page.getTotalCount());
		assertEquals(2, page.getLastPageNumber());
		CourseListResult row = (CourseListResult) page.getPageElements().get(0);
		// The first row is the course created last, so the list runs newest first.
		assertEquals(newest, row.getCid());
		assertEquals(12.0, row.getHourpurchase());
		assertEquals("Tom smith", row.getTeacherName());
	}

	@Test
	void sessionsOfACourseWithFeedbackSavedAndReplaced() {
		int cid = course(ids[1], teacherId, 100001);
		int done = session(cid, ids[1], teacherId, -48, COURSE_STATUS_COMPLETED);
		int next = session(cid, ids[1], teacherId, 48, null);
		TStudent student = new TStudent();
		student.setStuId(ids[1]);
		SaveCoursesessionListForm save = new SaveCoursesessionListForm();
		save.setSessionids(new Integer[] { done });
		save.setFeebacks(new String[] { "good" });
		stuCourseService.saveCoursesessionList(save, student);
		// Saving again with new text for the same session replaces the feedback, as the read-back
		// shows.
		save.setFeebacks(new String[] { "very good" });
		stuCourseService.saveCoursesessionList(save, student);

		CoursesessionListForm form = new CoursesessionListForm();
		form.setCid(cid);
		form.setStuId(ids[1]);
		List<CoursesessionListResult> list = stuCourseService.coursesessionList(form);
		assertEquals(2, list.size());
		// The list runs in time order: the completed session first, with its replaced feedback.
		assertEquals("very good", list.get(0).getFeeback());
		assertEquals("Completed", list.get(0).getStatusStr());
		assertEquals("Tom smith", list.get(1).getTeachername());

		StudentCourseDetailSaveForm detail = new StudentCourseDetailSaveForm();
		detail.setCid(cid);
		detail.setSid(new Integer[] { done, next });
		// An empty text leaves the first session with no feedback, while the second gets "later".
		detail.setFeeback(new String[] { "", "later" });
		stuCourseService.saveFeeBack(detail, user());
		StudentCourseDetailForm query = new StudentCourseDetailForm();
		query.setCid(cid);
		assertNull(stuCourseService.getCourseDetail(user(), query).get(0).getFeeback());
		assertEquals("later", stuCourseService.getCourseDetail(user(), query).get(1).getFeeback());
		// Only one feedback row remains for the student after these saves.
		assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM t_stu_feeback WHERE stu_id = ?", Integer.class, ids[1]));
	}
}
