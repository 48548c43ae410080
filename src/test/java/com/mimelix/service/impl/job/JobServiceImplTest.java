/*
 * Runs each scheduled job of the job service against database rows built by the small helpers
 * below, then checks the WeChat messages and mails recorded in StandIns and the send-record rows
 * the job writes. The helpers build up from logins to teachers and students, then courses,
 * sessions and session-student links. Times come from at, so every session is placed relative to
 * now. Because the jobs scan whole tables, each test filters the recorders by its own unique
 * openid or teacher address. Several tests run a job twice to show that the send record stops a
 * second message.
 */
package com.mimelix.service.impl.job;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.alibaba.fastjson.JSONObject;
import com.mimelix.constant.MimelixConstant;
import com.mimelix.constant.SystemConfig;
import com.mimelix.service.job.JobService;
import com.mimelix.support.DbTestBase;
import com.mimelix.support.StandIns;
import com.mimelix.utils.DateUtils;

/** Each job against its own rows: the jobs scan whole tables, so only these rows are asserted on. */
class JobServiceImplTest extends DbTestBase {

	@Autowired
	JobService jobService;
	/** Now plus minutes, to the second. */
	static Date at(long minutes) {
		// Integer division by 1000 and back drops the milliseconds, so a clock at 123456789 ms
		// with minutes 50 gives 123456000 + 3000000 = 126456000.
		return new Date(System.currentTimeMillis() / 1000 * 1000 + minutes * 60000);
	}

	/**
	 * Adds a login with role 1 and a unique address, then a teacher row on that login with the
	 * given zone and a unique zoom id, and returns the teacher_id that insert hands back.
	 */
	int teacher(String timezone) {
		int loginId = insert("t_login", "login_id", "login_name", "t" + unique() + "@teachers.example", "role_id", 1);
		return insert("t_teacher", "teacher_id", "login_id", loginId, "first_name", "Ann", "last_name", "lee",
				"timezone", timezone, "zoom_id", "zoom-" + unique());
	}

	/**
	 * Reads the teacher's login name back through the join, so the tests can look up that
	 * teacher's mails by address.
	 */
	String email(int teacherId) {
		return jdbc.queryForObject("SELECT l.login_name FROM t_login l JOIN t_teacher t ON t.login_id = l.login_id"
				+ " WHERE t.teacher_id = ?", String.class, teacherId);
	}

	/** A student bound to WeChat with the given openid. */
	int student(String openid) {
		// Students get role 3, and the t_wechat row ties the login to the openid that sent() later
		// filters on.
		int loginId = insert("t_login", "login_id", "login_name", "s" + unique(), "role_id", 3);
		insert("t_wechat", "id", "openid", openid, "login_id", loginId);
		return insert("t_student", "stu_id", "login_id", loginId, "real_name", "学生" + openid, "english_name", "En" + openid);
	}

	/**
	 * In these tests type 100001 stands for a one-to-one course and 100002 for a group course. The
	 * new cid is returned after the deletes.
	 */
	int course(int type, int teacherId, int stuId) {
		int cid = insert("t_course", "cid", "classname", "Class " + unique(), "type", type, "stu_id", stuId, "teacher_id",
				teacherId, "class_room", "room-" + unique(), "totalhour", 10.0, "is_renew", 0);
		// These deletes clear any sessions and send records already filed under this cid, so the
		// counts and sends below see only this test's rows.
		made("DELETE FROM t_coursesession WHERE cid = " + cid);
		made("DELETE FROM t_send_email_record WHERE cid = " + cid);
		made("DELETE FROM t_send_wechat_record WHERE cid = " + cid);
		return cid;
	}

	/**
	 * A null status leaves the session in its not-yet-set state, which most job tests rely on.
	 */
	int session(int cid, int teacherId, Date start, Integer status) {
		return insert("t_coursesession", "sessionid", "cid", cid, "teacher_id", teacherId, "starttime", start, "duration", 50,
				"status", status);
	}

	/** A one-to-one course of a new student with one session starting in minutes. */
	int lesson(int teacherId, String openid, int minutes, Integer status) {
		int stuId = student(openid);
		// The course is built as a one-to-one course (type 100001) for the new student, and the
		// single session is added under it.
		int sessionid = session(course(100001, teacherId, stuId), teacherId, at(minutes), status);
		// Links the session to the student so a job that follows sessions to students can reach
		// this openid.
		insert("t_course_session_student", "id", "course_session_id", sessionid, "student_id", stuId);
		return sessionid;
	}

	static List<JSONObject> sent(String openid) {
		// Keeps only the recorded template messages whose touser is this openid, in the order they
		// were sent.
		return StandIns.WECHAT.sent.stream().filter(m -> openid.equals(m.getString("touser"))).collect(Collectors.toList());
	}

	static String data(JSONObject message, String key) {
		// Template payloads nest each field as data.<key>.value, so this returns the plain text of
		// one field.
		return message.getJSONObject("data").getJSONObject(key).getString("value");
	}

	static List<String> mails(String to) throws Exception {
		// one copy is stored per recipient: one entry per message id
		Map<String, String> bodies = new LinkedHashMap<>();
		for (MimeMessage m : StandIns.MAIL.getReceivedMessagesForDomain(to)) {
			bodies.put(m.getMessageID(), m.getSubject() + "\n" + m.getContent());
		}
		return new ArrayList<>(bodies.values());
	}

	int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	@Test
	void classNoticeAnHourAndAQuarterBefore() {
		// Skips the test near midnight, when a session 50 minutes ahead would fall on the next
		// day.
		assumeTrue(DateUtils.formatDate(at(50), "yyyyMMdd").equals(DateUtils.formatDate(new Date(), "yyyyMMdd")));
		int t = teacher("Asia/Shanghai");
		String hour = "o" + unique(), quarter = "o" + unique(), done = "o" + unique(), later = "o" + unique();
		// The session starts in 50 minutes with no status, so it should get the plain hour notice.
		lesson(t, hour, 50, null);
		// Starts in 10 minutes with status 0 and should get the under-15-minute variant.
		lesson(t, quarter, 10, 0);
		// A student-leave session in the same window must get no notice.
		lesson(t, done, 50, MimelixConstant.COURSE_STATUS_LEAVE_STUDENT);
		// Starting in 90 minutes, this session is outside the window and must get no notice.
		lesson(t, later, 90, null);

		jobService.sendStudentClassNoticeMessage();

		assertEquals(1, sent(hour).size());
		JSONObject m = sent(hour).get(0);
		assertEquals(SystemConfig.Wechat.WECHAT_MESSAGE_TEMPLATE_ID, m.getString("template_id"));
		// The lower-case stored last name appears as its capital initial and a dot after the first
		// name.
		assertTrue(data(m, "remark").contains("你与Ann L. 在"));
		assertTrue(data(m, "remark").contains("zoom-"));
		// The text 不到15分钟 (less than 15 minutes) marks the late variant, so the 50-minute lesson
		// must not carry it.
		assertFalse(data(m, "remark").contains("不到15分钟"));
		assertEquals(1, sent(quarter).size());
		assertTrue(data(sent(quarter).get(0), "remark").contains("不到15分钟"));
		assertEquals(0, sent(done).size());
		assertEquals(0, sent(later).size());
	}

	@Test
	void leaveNoticesGoToTheStudentsOfCancelledSessions() {
		assumeTrue(DateUtils.formatDate(at(50), "yyyyMMdd").equals(DateUtils.formatDate(new Date(), "yyyyMMdd")));
		int t = teacher("Asia/Shanghai");
		String studentLeave = "o" + unique(), teacherLeave = "o" + unique(), normal = "o" + unique();
		// Each leave job should reach only sessions with its own leave status: this one is a
		// student leave, the next a teacher leave, and the normal session neither.
		lesson(t, studentLeave, 50, MimelixConstant.COURSE_STATUS_LEAVE_STUDENT);
		lesson(t, teacherLeave, 10, MimelixConstant.COURSE_STATUS_LEAVE_TEACHER);
		lesson(t, normal, 10, null);

		jobService.sendStudentLeaveClassNoticeMessage();
		jobService.sendTeacherLeaveClassNoticeMessage();

		assertEquals(1, sent(studentLeave).size());
		assertEquals(SystemConfig.Wechat.WECHAT_MESSAGE_TEMPLATE_ID5, sent(studentLeave).get(0).getString("template_id"));
		assertTrue(data(sent(studentLeave).get(0), "remark").contains("学员请假"));
		assertEquals(1, sent(teacherLeave).size());
		assertTrue(data(sent(teacherLeave).get(0), "remark").contains("外教请假"));
		// keyword4 carries the student's real name, which student() builds as the 学生 prefix plus
		// the openid.
		assertEquals("学生" + teacherLeave, data(sent(teacherLeave).get(0), "keyword4"));
		assertEquals(0, sent(normal).size());
	}

	@Test
	void sessionsHalfAnHourPastStartBecomeUnconfirmed() {
		int t = teacher("Asia/Shanghai");
		int cid = course(100001, t, student("o" + unique()));
		// 40 minutes past start with no status is over the half hour and must turn unconfirmed.
		int late = session(cid, t, at(-40), null);
		// Only 20 minutes past start, so the status must stay null.
		int recent = session(cid, t, at(-20), null);
		// Already past the half hour but completed, so the job must leave it as is.
		int completed = session(cid, t, at(-40), MimelixConstant.COURSE_STATUS_COMPLETED);

		jobService.updateCoursesessionToUncomfired();

		String sql = "SELECT status FROM t_coursesession WHERE sessionid = ?";
		assertEquals(MimelixConstant.COURSE_STATUS_UMCONFIRMED, jdbc.queryForObject(sql, Integer.class, late));
		// The job must also stamp update_time when it changes the status.
		assertNotNull(jdbc.queryForObject("SELECT update_time FROM t_coursesession WHERE sessionid = ?", Date.class, late));
		assertNull(jdbc.queryForObject(sql, Integer.class, recent));
		assertEquals(MimelixConstant.COURSE_STATUS_COMPLETED, jdbc.queryForObject(sql, Integer.class, completed));
	}

	@Test
	void teacherGetsTheUnconfirmedSessionsOlderThan48HoursInHisZone() throws Exception {
		int t = teacher("Asia/Tokyo");
		int cid = course(100001, t, student("o" + unique()));
		// old is three days back and fresh one day back, on either side of the 48-hour line.
		Date old = at(-3 * 24 * 60), fresh = at(-24 * 60);
		session(cid, t, old, MimelixConstant.COURSE_STATUS_UMCONFIRMED);
		session(cid, t, fresh, MimelixConstant.COURSE_STATUS_UMCONFIRMED);
		// Clears this teacher's earlier email records, so the count at the end sees only this
		// run's record.
		made("DELETE FROM t_send_email_record WHERE teacher_id = " + t);

		jobService.sendTeacherUncomfiredEmail();

		List<String> mails = mails(email(t));
		assertEquals(1, mails.size());
		// stored times are Beijing time; Tokyo is an hour ahead
		assertTrue(mails.get(0).contains(DateUtils.formatDateToSecond(new Date(old.getTime() + 3600000))));
		assertFalse(mails.get(0).contains(DateUtils.formatDateToSecond(new Date(fresh.getTime() + 3600000))));
		// The record is kept per teacher with cid 0, not per course.
		assertEquals(1, count("SELECT COUNT(*) FROM t_send_email_record WHERE teacher_id = ? AND email_type = ? AND cid = 0", t,
				MimelixConstant.SendEmailType.SEND_TEACHER_BY_UNCONFIRMED_COURSE));
	}

	@Test
	void renewNoticeOnceForOneToOneCoursesWithTwoOrOneSessionsLeft() {
		int t = teacher("Asia/Shanghai");
		String two = "o" + unique(), one = "o" + unique(), group = "o" + unique(), renewed = "o" + unique();
		int c2 = course(100001, t, student(two));
		// c2 has one completed session and two still to come, so two are left.
		session(c2, t, at(-60 * 24), MimelixConstant.COURSE_STATUS_COMPLETED);
		session(c2, t, at(60 * 24), null);
		session(c2, t, at(2 * 60 * 24), null);
		// A one-to-one course with a single pending session, so one is left.
		session(course(100001, t, student(one)), t, at(60 * 24), null);
		// The group course also has two pending sessions but must get nothing.
		int cg = course(100002, t, student(group));
		session(cg, t, at(60 * 24), null);
		session(cg, t, at(2 * 60 * 24), null);
		int cr = course(100001, t, student(renewed));
		// Marking the course as renewed must keep it out of the notice even with one session left.
		jdbc.update("UPDATE t_course SET is_renew = 1 WHERE cid = ?", cr);
		session(cr, t, at(60 * 24), null);

		jobService.sendRenewMessage();
		// The second run must add no message, which the single-message asserts below check.
		jobService.sendRenewMessage();

		assertEquals(1, sent(two).size());
		assertEquals("剩余2次课了", data(sent(two).get(0), "keyword2"));
		assertEquals(1, sent(one).size());
		assertEquals("剩余1次课了", data(sent(one).get(0), "keyword2"));
		assertEquals(0, sent(group).size());
		assertEquals(0, sent(renewed).size());
		// A record with the two-left type marks c2 as done, and this is what stops the repeat.
		assertEquals(1, count("SELECT COUNT(*) FROM t_send_email_record WHERE cid = ? AND record_type = ?", c2,
				MimelixConstant.SendEmailType.RENEW_COURSE_BYTWO_EMAIL));
	}

	@Test
	void reportRequestsOnceWhenDue() throws Exception {
		int t = teacher("Asia/Shanghai");
		int early = course(100001, t, student("o" + unique()));
		// The early course has three completed sessions, one on each of the last three days.
		for (int day = 1; day <= 3; day++) {
			session(early, t, at(-day * 60 * 24), MimelixConstant.COURSE_STATUS_COMPLETED);
		}
		int ending = course(100001, t, student("o" + unique()));
		// The ending course has two completed sessions, 14 and 7 days ago.
		session(ending, t, at(-14 * 60 * 24), MimelixConstant.COURSE_STATUS_COMPLETED);
		session(ending, t, at(-7 * 60 * 24), MimelixConstant.COURSE_STATUS_COMPLETED);

		// Both report jobs run twice. Each course must end up with exactly one mail of one kind,
		// and no mail of the other kind.
		for (int run = 0; run < 2; run++) {
			jobService.sendTeacherReportOneTypeEmail();
			jobService.sendTeacherReportTwoTypeEmail();
		}

		List<String> mails = mails(email(t));
		assertEquals(2, mails.size());
		// The two kinds of mail differ by their subject prefix, which begins the stored
		// subject-plus-body text.
		assertTrue(mails.stream().anyMatch(m -> m.startsWith("Early Feedback to Eno")));
		assertTrue(mails.stream().anyMatch(m -> m.startsWith("Progress Report for Eno")));
		String sql = "SELECT COUNT(*) FROM t_send_email_record WHERE cid = ? AND teacher_id = ? AND record_type = ?";
		assertEquals(1, count(sql, early, t, MimelixConstant.SendEmailType.SEND_TO_TEACHER_REPORT_ONE_TYPE));
		assertEquals(0, count(sql, early, t, MimelixConstant.SendEmailType.SEND_TO_TEACHER_REPORT_TWO_TYPE));
		assertEquals(1, count(sql, ending, t, MimelixConstant.SendEmailType.SEND_TO_TEACHER_REPORT_TWO_TYPE));
		assertEquals(0, count(sql, ending, t, MimelixConstant.SendEmailType.SEND_TO_TEACHER_REPORT_ONE_TYPE));
	}

	@Test
	void recordReminderOnceForCoursesPast300FinishedMinutes() {
		int t = teacher("Asia/Shanghai");
		String first = "o" + unique(), second = "o" + unique(), short_ = "o" + unique();
		int s1 = student(first);
		int cid = course(100001, t, s1);
		// Clears any student links on this cid before adding two students, so both receive the
		// reminder.
		made("DELETE FROM t_course_student WHERE course_id = " + cid);
		jdbc.update("INSERT INTO t_course_student (course_id, student_id) VALUES (?, ?), (?, ?)", cid, s1, cid, student(second));
		int s3 = student(short_);
		int cs = course(100001, t, s3);
		made("DELETE FROM t_course_student WHERE course_id = " + cs);
		jdbc.update("INSERT INTO t_course_student (course_id, student_id) VALUES (?, ?)", cs, s3);
		// With 50-minute sessions, the course cid reaches 6 × 50 = 300 finished minutes. In course
		// cs the sixth session has no status, so it stops at 5 × 50 = 250.
		for (int day = 1; day <= 6; day++) {
			session(cid, t, at(-day * 60 * 24), MimelixConstant.COURSE_STATUS_COMPLETED);
			session(cs, t, at(-day * 60 * 24), day < 6 ? MimelixConstant.COURSE_STATUS_COMPLETED : null);
		}

		jobService.sendStudentRecordWechatMessage();
		jobService.sendStudentRecordWechatMessage();

		assertEquals(1, sent(first).size());
		assertEquals(SystemConfig.Wechat.WECHAT_MESSAGE_TEMPLATE_ID7, sent(first).get(0).getString("template_id"));
		// keyword3 is the teacher's first and last name as stored, joined by a space.
		assertEquals("Ann lee", data(sent(first).get(0), "keyword3"));
		// The second student of the same course gets a message too.
		assertEquals(1, sent(second).size());
		assertEquals(0, sent(short_).size());
		// One wechat record is kept per course, not per student.
		assertEquals(1, count("SELECT COUNT(*) FROM t_send_wechat_record WHERE cid = ? AND wechat_type = ?", cid,
				MimelixConstant.SendWechatType.SEND_STUDENT_RECORED_TYPE));
	}
}
