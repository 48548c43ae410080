/*
 * Exercises the student-facing WeChat services: password and SMS-code login, password reset,
 * profile save, leave requests, the course center and week calendar, course detail, and session
 * rating. Before each test a fresh student, teacher and mobile are made through StudentTestBase,
 * and those rows are deleted after the test. Results are checked through the service answers,
 * direct SQL and the mails captured by GreenMail. One test runs two leave requests on separate
 * threads inside a held-open transaction to check that the second one sees the first.
 */
package com.mimelix.service.impl.wechat;

import static com.mimelix.constant.MimelixConstant.COURSE_STATUS_COMPLETED;
import static com.mimelix.constant.MimelixConstant.COURSE_STATUS_LEAVE_STUDENT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.mimelix.form.UserLoginForm;
import com.mimelix.form.student.FindPwdSaveForm;
import com.mimelix.form.student.UserInfoModifySaveForm;
import com.mimelix.form.student.UserLoginByCodeForm;
import com.mimelix.form.wechat.StudentSummarySaveForm;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.result.wechat.CourceSessionInfoResult;
import com.mimelix.result.wechat.CourseCenterResult;
import com.mimelix.result.wechat.CourseDetailResult;
import com.mimelix.result.wechat.CoursesessionCalender;
import com.mimelix.result.wechat.StudentSummarysResult;
import com.mimelix.service.wechat.CourseService;
import com.mimelix.service.wechat.StudentSummaryService;
import com.mimelix.service.wechat.UserService;
import com.mimelix.support.StudentTestBase;

/** The student jobs of the WeChat side: UserService, CourseService, StudentSummaryService. */
class WechatStudentTest extends StudentTestBase {

	@Autowired
	UserService userService;
	@Autowired
	CourseService courseService;
	@Autowired
	StudentSummaryService studentSummaryService;
	@Autowired
	org.springframework.transaction.PlatformTransactionManager transactionManager;

	/**
	 * JUnit Jupiter builds a new instance for each test by default, so each test gets new
	 * addresses and a new mobile.
	 */
	String email = "s" + unique() + "@mail.example", teacherEmail = "t" + unique() + "@mail.example", mobile = mobile();
	/**
	 * Holds {loginId, stuId} as returned by student().
	 */
	int[] ids;
	int teacherId;
	TStudent student;

	@BeforeEach
	void studentAndTeacher() {
		ids = student(email, mobile, "pw");
		teacherId = teacher(teacherEmail);
		// Loaded through the service because the calls under test take the student as the caller.
		student = userService.findStudentById(ids[1]);
		// Codes inserted by code() carry no generated key, so they are removed by mobile after the
		// test.
		made("DELETE FROM t_mobile_code WHERE mobile = '" + mobile + "'");
	}

	UserLoginForm login(String username, String password) {
		UserLoginForm form = new UserLoginForm();
		form.setUsername(username);
		form.setPassword(password);
		return form;
	}

	void code(String code) {
		jdbc.update("INSERT INTO t_mobile_code (mobile, code) VALUES (?, ?)", mobile, code);
	}

	@Test
	void logInWithPasswordOrSmsCode() {
		// Either the e-mail login name or the mobile works with the same password.
		assertEquals(ids[0], userService.userLogin(login(email, "pw")).getLoginId());
		assertEquals(ids[0], userService.userLogin(login(mobile, "pw")).getLoginId());
		// A wrong password gives null, not an error.
		assertNull(userService.userLogin(login(mobile, "bad")));
		code("246810");
		UserLoginByCodeForm form = new UserLoginByCodeForm();
		form.setMobile(mobile);
		form.setCode("135790");
		// A code that differs from the stored one gives null.
		assertNull(userService.userLoginByCode(form));
		form.setCode("246810");
		assertEquals(ids[0], userService.userLoginByCode(form).getLoginId());
	}

	@Test
	void savePwdByMobileChecksCodeAndConfirmation() {
		code("112233");
		FindPwdSaveForm form = new FindPwdSaveForm();
		form.setMobile(mobile);
		form.setCode("000001");
		form.setPassword("new-pw");
		form.setConfirmPassword("new-pw");
		// The code is checked before the password confirmation: here the code is wrong while the
		// passwords match.
		assertEquals("手机验证码错误", userService.savePwdByMobile(form).get("message"));
		form.setCode("112233");
		// With the right code but different passwords, the mismatch message comes back.
		form.setConfirmPassword("other");
		assertEquals("输入的密码不一致", userService.savePwdByMobile(form).get("message"));
		form.setConfirmPassword("new-pw");
		assertEquals("0", userService.savePwdByMobile(form).get("flag"));
		// The new password takes effect at once for mobile login.
		assertEquals(ids[0], userService.userLogin(login(mobile, "new-pw")).getLoginId());
	}

	@Test
	void saveStuUserInfo() {
		UserInfoModifySaveForm form = new UserInfoModifySaveForm();
		form.setStuId(ids[1]);
		form.setStuName("王小明");
		form.setWeixin("wx-" + ids[1]);
		form.setGender(1);
		form.setCityId(110100);
		// A "0" flag means the save went through. The read-back below checks the name, the WeChat
		// id and the city.
		assertEquals("0", userService.saveStuUserInfo(form).get("flag"));
		TStudent saved = userService.findStudentById(ids[1]);
		assertEquals("王小明", saved.getRealName());
		assertEquals("wx-" + ids[1], saved.getWeixinhao());
		assertEquals(110100, saved.getCityId());
	}

	@Test
	void leaveAddsAMakeUpSessionAndMailsBoth() throws Exception {
		int cid = course(ids[1], teacherId, 100001);
		// 72 hours ahead, well past the twelve-hour notice the service asks for.
		int sessionid = session(cid, ids[1], teacherId, 72, null);
		assertEquals("您已经请假成功。", courseService.updateCourseStatus(sessionid, student));
		assertEquals(COURSE_STATUS_LEAVE_STUDENT, jdbc.queryForObject("SELECT status FROM t_coursesession WHERE sessionid = ?", Integer.class, sessionid));
		// Exactly one make-up session is expected: system-made, with a null status and a start of
		// the original start plus seven days.
		assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM t_coursesession WHERE cid = ? AND is_system = 1 AND status IS NULL"
				+ " AND starttime = (SELECT starttime + INTERVAL 7 DAY FROM t_coursesession WHERE sessionid = ?)", Integer.class, cid, sessionid));
		assertTrue(mailsTo(teacherEmail, 1).contains("Student's Leave Request"));
		assertTrue(mailsTo(email, 1).contains("学生请假通知"));
		// A second request on the same session is refused once its status has been set.
		assertEquals("课程状态已经修改过了 不能再次修改", courseService.updateCourseStatus(sessionid, student));
	}

	@Test
	void leaveIsRefusedWithinTwelveHoursAndForGroupClasses() throws Exception {
		int cid = course(ids[1], teacherId, 100001);
		// Six hours ahead is too soon for a leave request.
		assertEquals("学生请假请提前12小时", courseService.updateCourseStatus(session(cid, ids[1], teacherId, 6, null), student));
		int group = course(ids[1], teacherId, 100002);
		// Group courses (type 100002) are refused even with enough notice.
		assertTrue(courseService.updateCourseStatus(session(group, ids[1], teacherId, 72, null), student).contains("多人小组课"));
		// Both refused sessions keep a null status, so neither refusal wrote anything.
		assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM t_coursesession WHERE cid IN (?, ?) AND status IS NULL",
				Integer.class, cid, group));
	}

	@Test
	void anotherStudentsSessionCanNeitherBeLeftNorRead() throws Exception {
		int other = student("o" + unique() + "@mail.example", mobile(), "pw")[1];
		int cid = course(other, teacherId, 100001);
		int sessionid = session(cid, other, teacherId, 72, null);
		// A session of another student's course is refused with the "own sessions only" message.
		assertEquals("只能为自己的课次请假", courseService.updateCourseStatus(sessionid, student));
		// Reading another student's session gives null.
		assertNull(courseService.courceSessionInfo(sessionid, student));
		assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM t_coursesession WHERE cid = ? AND status IS NULL", Integer.class, cid));
	}

	@Test
	void aSecondLeaveRequestWaitsForTheFirstToCommit() throws Exception {
		int cid = course(ids[1], teacherId, 100001);
		int sessionid = session(cid, ids[1], teacherId, 72, null);
		// A single extra thread, so the second request runs outside the first one's transaction.
		java.util.concurrent.ExecutorService pool = java.util.concurrent.Executors.newSingleThreadExecutor();
		List<java.util.concurrent.Future<String>> second = new java.util.ArrayList<>();
		// the first request's commit is held back a moment while the second one comes in
		String first = new org.springframework.transaction.support.TransactionTemplate(transactionManager).execute(status -> {
			try {
				String answer = courseService.updateCourseStatus(sessionid, student);
				second.add(pool.submit(() -> courseService.updateCourseStatus(sessionid, student)));
				Thread.sleep(500);
				return answer;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		assertEquals("您已经请假成功。", first);
		// get() waits for the second request. The test expects the "already changed" refusal, so
		// the second request must see the first one's committed status.
		assertEquals("课程状态已经修改过了 不能再次修改", second.get(0).get());
		pool.shutdown();
		// The original plus one make-up: the second request added no session.
		assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM t_coursesession WHERE cid = ?", Integer.class, cid));
	}

	@Test
	void courseCenterAndWeekCalendar() {
		int cid = course(ids[1], teacherId, 100001);
		int sessionid = session(cid, ids[1], teacherId, 48, null);
		// The second argument is null here. The test only checks the course list and the seven-day
		// calendar.
		CourseCenterResult center = courseService.courceCenter(ids[1], null);
		CourseCenterResult.Course course = center.getCourseList().stream().filter(c -> c.getCid() == cid).findFirst().get();
		assertEquals(12.0, course.getHourpurchase());
		assertEquals(7, center.getCalender().getDateList().size());

		Calendar day = Calendar.getInstance();
		day.setTime(jdbc.queryForObject("SELECT starttime FROM t_coursesession WHERE sessionid = ?", Date.class, sessionid));
		// DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday, so minus one gives a 0–6 index with
		// Sunday at 0. A Wednesday (4) maps to list entry 3.
		int weekday = day.get(Calendar.DAY_OF_WEEK) - 1;
		// Each call gets its own clone of the session's day. Both the previous-week and next-week
		// calls, given that day, are expected to return the week that contains it.
		for (CoursesessionCalender week : List.of(courseService.beforeWeek(ids[1], (Calendar) day.clone()),
				courseService.afterWeek(ids[1], (Calendar) day.clone()))) {
			for (int i = 0; i < 7; i++) {
				List<Integer> sessions = week.getDateList().get(i).getCourseTimeList().stream()
						.map(CoursesessionCalender.CourseTime::getSessionid).collect(Collectors.toList());
				// The session must appear on its own weekday and on no other day.
				assertEquals(i == weekday, sessions.contains(sessionid), "day " + i);
			}
			CoursesessionCalender.CourseTime time = week.getDateList().get(weekday).getCourseTimeList().get(0);
			assertEquals("Tom", time.getTeacherName());
			assertEquals("green", time.getColor());
		}
	}

	@Test
	void courseDetailSessionInfoAndSummaries() {
		int cid = course(ids[1], teacherId, 100001);
		// One completed session three days ago and one student-leave session two days ago.
		int done = session(cid, ids[1], teacherId, -72, COURSE_STATUS_COMPLETED);
		session(cid, ids[1], teacherId, -48, COURSE_STATUS_LEAVE_STUDENT);
		insert("t_teacher_comments", "id", "sessionid", done, "stu_id", ids[1], "teacher_id", teacherId, "comments", "well done");
		insert("t_student_summary", "id", "student_id", ids[1], "teacher_id", teacherId, "summary", "keeps improving");

		CourseDetailResult detail = courseService.courseDetail(cid, student);
		// One hour of student leave is counted for the one leave session.
		assertEquals(1, detail.getHourStudentLeave());
		assertEquals(12, detail.getHourpurchase());
		List<String> states = detail.getTeacherCommentList().stream().map(CourseDetailResult.TeacherComment::getClassStatus)
				.collect(Collectors.toList());
		// Comments are listed oldest first: the completed session, then the leave.
		assertEquals(List.of("正常完成", "学生请假"), states);
		assertEquals("well done", detail.getTeacherCommentList().get(0).getComments());
		// The course detail gives the first name and last initial. The session info below gives
		// the full name.
		assertEquals("Tom S.", detail.getTeacherCommentList().get(0).getTeachername());

		CourceSessionInfoResult info = courseService.courceSessionInfo(done, student);
		assertEquals("Tom smith", info.getTeacherName());
		assertEquals("well done", info.getTeacherComments());
		// Not yet rated, since no feedback row exists for the session.
		assertFalse(info.getIsEvaluateTeacher());

		assertEquals("keeps improving", courseService.studentSummaryList(ids[1]).get(0).getSummary());
	}

	@Test
	void rateASessionOnceAndTheTeachersReviewPage() throws Exception {
		int cid = course(ids[1], teacherId, 100001);
		int done = session(cid, ids[1], teacherId, -48, COURSE_STATUS_COMPLETED);
		StudentSummarySaveForm form = new StudentSummarySaveForm();
		form.setSessionid(done);
		form.setStar(5);
		form.setFeedback("great");
		studentSummaryService.save(form, student);
		form.setStar(1);
		// The second save with a different star is expected to leave the first rating in place.
		studentSummaryService.save(form, student);

		// Exactly one feedback row, still with five stars.
		assertEquals(List.of(5), jdbc.queryForList("SELECT star FROM t_stu_feeback WHERE sessionid = ?", Integer.class, done));
		assertTrue(mailsTo(teacherEmail, 1).contains("Student Feedback"));
		assertTrue(courseService.courceSessionInfo(done, student).getIsEvaluateTeacher());
		StudentSummarysResult page = studentSummaryService.list(teacherId);
		assertEquals(5, page.getAverageStar());
		// The country name for the teacher's country code 2.
		assertEquals("美国", page.getCountryName());
		assertEquals("great", page.getStudentSumaryInfoList().get(0).getFeeback());
		// The start is shown as date, start time and end time, in the form yyyy-MM-dd HH:mm-HH:mm.
		assertTrue(page.getStudentSumaryInfoList().get(0).getStarttimeDesc().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d-\\d\\d:\\d\\d"));
	}
}
