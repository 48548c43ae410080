/*
 * Tests the teacher course service against the database. Each test builds a teacher, a student and
 * a course with a Monday 10:00 rule, adds sessions at chosen times and statuses, calls the
 * service, and checks the results along with the rows, mails and WeChat counts it leaves behind.
 * The helpers mark, course(String) and makeUps read back what saveModifyStatus changed, and the
 * fields they use are filled only by course(), so every test calls it first. month places sessions
 * relative to the current month, and hours places them relative to now, so the fee and report
 * checks do not depend on the run date.
 */
package com.mimelix.service.impl.teacher;

import static com.mimelix.constant.MimelixConstant.COURSE_STATUS_ABSENT_STUDENT;
import static com.mimelix.constant.MimelixConstant.COURSE_STATUS_ABSENT_TEACHER;
import static com.mimelix.constant.MimelixConstant.COURSE_STATUS_COMPLETED;
import static com.mimelix.constant.MimelixConstant.COURSE_STATUS_LEAVE_STUDENT;
import static com.mimelix.constant.MimelixConstant.COURSE_STATUS_LEAVE_TEACHER;
import static com.mimelix.constant.MimelixConstant.COURSE_STATUS_SPECIAL_CASES;
import static com.mimelix.constant.MimelixConstant.COURSE_STATUS_UMCONFIRMED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.mimelix.constant.MimelixConstant.SendEmailType;
import com.mimelix.form.teacher.CourseTeachingListForm;
import com.mimelix.form.teacher.SaveModifyStatusForm;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.result.teacher.CourseTeachingListResult;
import com.mimelix.result.teacher.TeacherIndexResult;
import com.mimelix.result.teacher.ToModifystustatusResult;
import com.mimelix.service.teacher.TeaCourseService;
import com.mimelix.utils.DateUtils;

class TeaCourseServiceImplTest extends TeacherTestBase {

	@Autowired
	TeaCourseService teaCourseService;

	/**
	 * These are set by course() and read by mark, course(String) and makeUps; a test that skips
	 * course() passes a null teacher and queries cid 0.
	 */
	TTeacher teacher;
	int tid;
	int stuId;
	int cid;

	/** A course whose make-up sessions go to Mondays at 10:00. */
	void course() {
		teacher = teacher();
		tid = teacher.getTeacherId();
		stuId = student();
		cid = course(stuId, tid);
		// Make-up sessions are placed by this rule row, which is why the teacher-absent test finds
		// both make-ups on a Monday at 10:00.
		insert("t_course_rule", "id", "cid", cid, "weekday", Calendar.MONDAY, "daytime", "10:00:00", "duration", 60, "is_delete", 0);
	}

	/** The first of this month plus months and hours. */
	static Timestamp month(int months, int hours) {
		Calendar c = Calendar.getInstance();
		// Hours are counted from the start of the day that DateUtils.getTodayBeginDate returns;
		// for example, month(-1, 1) is one hour after the start of the first day of last month.
		c.setTime(DateUtils.getTodayBeginDate());
		// Moving to day 1 before adding months keeps the result on the first, even when the target
		// month is shorter than today's day number.
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.MONTH, months);
		c.add(Calendar.HOUR_OF_DAY, hours);
		return new Timestamp(c.getTimeInMillis());
	}

	/**
	 * Sends one status change through saveModifyStatus as the test's teacher and returns the
	 * result flag; the tests read 0 as accepted and 1 as refused.
	 */
	int mark(int sessionid, Integer status, String comments) throws Exception {
		SaveModifyStatusForm form = new SaveModifyStatusForm();
		form.setSessionid(sessionid);
		form.setStatus(status);
		form.setComments(comments);
		return teaCourseService.saveModifyStatus(teacher, form).getFlag();
	}

	/**
	 * Reads one numeric column of this test's course row as a double, so the hour checks compare
	 * against literals such as 9.0.
	 */
	double course(String column) {
		return jdbc.queryForObject("SELECT " + column + " FROM t_course WHERE cid = ?", Double.class, cid);
	}

	/** The sessions planned after the given one: {starttime, ispay}. */
	List<Map<String, Object>> makeUps(int sessionid) {
		// Relies on session ids growing in insertion order: every session added after the given
		// one counts, so a test must call this before it inserts later sessions of its own.
		return jdbc.queryForList("SELECT starttime, ispay FROM t_coursesession WHERE cid = ? AND sessionid > ? ORDER BY sessionid", cid, sessionid);
	}

	@Test
	void indexAndScheduleShowEarningsAndCalendar() throws Exception {
		course();
		session(cid, stuId, tid, month(0, 1), COURSE_STATUS_COMPLETED);
		session(cid, stuId, tid, month(0, 2), COURSE_STATUS_ABSENT_STUDENT);
		session(cid, stuId, tid, month(0, 3), COURSE_STATUS_ABSENT_TEACHER);
		session(cid, stuId, tid, month(0, 4), COURSE_STATUS_LEAVE_STUDENT);
		session(cid, stuId, tid, month(-1, 1), COURSE_STATUS_COMPLETED);

		// completed and student absent are paid, teacher absent is taken off
		TeacherIndexResult index = teaCourseService.teacherIndex(teacher);
		assertEquals(new BigDecimal("20.00"), index.getThisMonthFee());
		assertEquals(new BigDecimal("20.00"), index.getLastMonthFee());
		// Last month counts toward year to date only within the same year: in January the
		// last-month session falls in the previous year, so the total is this month's 20.00 alone;
		// otherwise it is 20.00 + 20.00.
		boolean january = Calendar.getInstance().get(Calendar.MONTH) == Calendar.JANUARY;
		assertEquals(new BigDecimal(january ? "20.00" : "40.00"), index.getYearToDayTotalFee());
		// The calendar is ordered by start time, so last month's completed session comes first and
		// index 1 is this month's 01:00 session.
		assertEquals(List.of("gray", "gray", "red", "red", "blue"), index.getCalenderList().stream().map(c -> c.getColor()).collect(Collectors.toList()));
		TeacherIndexResult.Course first = index.getCalenderList().get(1);
		assertEquals(DateUtils.formatDateToMinute(month(0, 1)), first.getStarTimeStr());
		// For a one-student session, the group names are that student's English name.
		assertEquals(jdbc.queryForObject("SELECT english_name FROM t_student WHERE stu_id = ?", String.class, stuId), first.getGroupNames());
		// The schedule view lists the same five sessions as the index calendar.
		assertEquals(5, teaCourseService.teacherSchedual(teacher).getCalenderList().size());
		// stored times are Beijing time; Tokyo is an hour ahead
		teacher.setTimezone("Asia/Tokyo");
		assertEquals(DateUtils.formatDateToMinute(month(0, 2)), teaCourseService.teacherIndex(teacher).getCalenderList().get(1).getStarTimeStr());
	}

	@Test
	void completedBooksHoursStoresCommentAndNotifies() throws Exception {
		course();
		// A null status on a session that started two hours ago leaves it open for marking.
		int sid = session(cid, stuId, tid, hours(-2), null);
		int wechat = wechatTo(stuId);

		// After completion, complete reads 1 and pending reads 9, so a fresh course holds 10
		// pending hours and one of them is booked; the student also gets one WeChat notice.
		assertEquals(0, mark(sid, COURSE_STATUS_COMPLETED, "Good work"));
		assertEquals(1.0, course("hourcomplete"));
		assertEquals(9.0, course("hourpending"));
		assertEquals(wechat + 1, wechatTo(stuId));
		// Both the edit page and the comment list read back the stored comment.
		ToModifystustatusResult page = teaCourseService.toModifystustatus(sid, teacher);
		assertEquals("Good work", page.getComments());
		assertEquals(stuId, page.getStudentList().get(0).getStuId());
		assertEquals("Good work", teaCourseService.stuCommentList(teacher, sid).getComments());
		// a status once made stays; a future session cannot be set unconfirmed
		assertEquals(1, mark(sid, COURSE_STATUS_ABSENT_STUDENT, null));
		int future = session(cid, stuId, tid, hours(5), null);
		assertEquals(1, mark(future, COURSE_STATUS_UMCONFIRMED, null));
		// COUNT(status) skips nulls, so 0 shows that the refused call left the status null.
		assertEquals(0, count("SELECT COUNT(status) FROM t_coursesession WHERE sessionid = ?", future));
	}

	@Test
	void studentAbsentBooksHoursAndAsksForRenewal() throws Exception {
		course();
		// Unconfirmed, unlike a final status, can still be changed, as the accepted mark below
		// shows.
		int sid = session(cid, stuId, tid, hours(-2), COURSE_STATUS_UMCONFIRMED);
		session(cid, stuId, tid, hours(24), null);
		int wechat = wechatTo(stuId);

		assertEquals(0, mark(sid, COURSE_STATUS_ABSENT_STUDENT, null));
		assertEquals(1.0, course("hourcomplete"));
		// A student absence also mails the student once.
		assertEquals(1, mailsTo(studentMail(stuId), 1).size());
		// the status notice and the renewal notice
		assertEquals(wechat + 2, wechatTo(stuId));
		// Exactly one renewal record is written for the course.
		assertEquals(1, count("SELECT COUNT(*) FROM t_send_email_record WHERE cid = ? AND email_type = ?", cid, SendEmailType.RENEW_COURSE_BYONE_EMAIL));
	}

	@Test
	void teacherAbsentPlansTwoMakeUpsTheSecondFree() throws Exception {
		course();
		int sid = session(cid, stuId, tid, hours(-2), null);
		int wechat = wechatTo(stuId);

		assertEquals(0, mark(sid, COURSE_STATUS_ABSENT_TEACHER, null));
		assertEquals(wechat + 1, wechatTo(stuId));
		// The two sessions added after the missed one both take the course rule's weekday and
		// time.
		List<Map<String, Object>> makeUps = makeUps(sid);
		assertEquals(2, makeUps.size());
		for (Map<String, Object> m : makeUps) {
			assertEquals("10:00", DateUtils.formatDateToHHmm((Timestamp) m.get("starttime")));
			assertEquals(Calendar.MONDAY, DateUtils.getWeekNumberFromOneOfDate((Timestamp) m.get("starttime")));
		}
		assertEquals(List.of(1, 0), List.of(makeUps.get(0).get("ispay"), makeUps.get(1).get("ispay")));
		// Total hours rise by one, from the 10 of a fresh course (as the leave test shows) to 11,
		// and pending is 11 as well, so the missed session books no hour.
		assertEquals(11.0, course("totalhour"));
		assertEquals(11.0, course("hourpending"));
		// Each make-up also gets a student row for this student.
		assertEquals(2, count("SELECT COUNT(*) FROM t_course_session_student WHERE student_id = ? AND course_session_id > ?", stuId, sid));
	}

	@Test
	void teacherLeaveAndSpecialCasePostponeAndMail() throws Exception {
		course();
		// The teacher's mail goes to the login name, so the mail checks below count under that
		// address.
		String teacherMail = loginName(teacher.getLoginId());
		int wechat = wechatTo(stuId);
		// Thirty hours ahead, so this leave is marked before the session starts.
		int leave = session(cid, stuId, tid, hours(30), null);
		assertEquals(0, mark(leave, COURSE_STATUS_LEAVE_TEACHER, null));
		// This is checked now, before the special-case session exists, because makeUps counts
		// every later session id.
		assertEquals(1, makeUps(leave).size());

		int special = session(cid, stuId, tid, hours(-3), null);
		assertEquals(0, mark(special, COURSE_STATUS_SPECIAL_CASES, null));
		assertEquals(1, makeUps(special).size());
		// Neither a leave nor a special case changes the course's 10 total hours.
		assertEquals(10.0, course("totalhour"));
		// Each of the two marks mails the teacher and the student once and sends one WeChat
		// notice.
		assertEquals(2, mailsTo(teacherMail, 2).size());
		assertEquals(2, mailsTo(studentMail(stuId), 2).size());
		assertEquals(wechat + 2, wechatTo(stuId));
		// a session with no student rows: the teacher's mail names the course's student
		int alone = session(cid, stuId, tid, hours(-5), null);
		jdbc.update("DELETE FROM t_course_session_student WHERE course_session_id = ?", alone);
		assertEquals(0, mark(alone, COURSE_STATUS_SPECIAL_CASES, null));
		// The teacher's count rises to three, so the mail still went out without student rows.
		assertEquals(3, mailsTo(teacherMail, 3).size());
	}

	@Test
	void teachingListIsPagedWithPay() throws Exception {
		course();
		// Three sessions fall this month and one next month; only the date filter tells them
		// apart.
		int sid = session(cid, stuId, tid, month(0, 1), COURSE_STATUS_COMPLETED);
		session(cid, stuId, tid, month(0, 2), COURSE_STATUS_ABSENT_TEACHER);
		session(cid, stuId, tid, month(0, 3), COURSE_STATUS_ABSENT_STUDENT);
		session(cid, stuId, tid, month(1, 1), null);
		insert("t_stu_feeback", "feebackid", "sessionid", sid, "stu_id", stuId, "teacher_id", tid, "feeback", "Nice", "is_delete", 0);

		CourseTeachingListForm form = new CourseTeachingListForm();
		// Filtering by this month's yyyyMM keeps the next-month session out, which gives the total
		// of 3.
		form.setDate(DateUtils.formatDateToyyyyMM(month(0, 0)));
		CourseTeachingListResult page = teaCourseService.courseTeachingList(form, teacher);
		assertEquals(3, page.getTotalCount());
		// compareTo ignores scale, so 20 matches whether the sum comes back as 20 or 20.00; the
		// paid statuses here match the index test and give the same 20.
		assertEquals(0, new BigDecimal(20).compareTo(page.getTotalMoney()));
		// Rows come newest first, so index 2 is the earliest, the completed session.
		assertEquals("Completed", page.getResultList().get(2).getStatusStr());
		// A fresh form has no date, so all four sessions count; page 2 of size 3 holds only the
		// fourth and oldest, which is sid.
		form = new CourseTeachingListForm();
		form.setPageSize(3);
		form.setPageNo(2);
		page = teaCourseService.courseTeachingList(form, teacher);
		assertEquals(4, page.getTotalCount());
		assertEquals(List.of(sid), page.getResultList().stream().map(r -> r.getSessionid()).collect(Collectors.toList()));
		// The feedback row inserted above is found by its session id.
		assertEquals("Nice", teaCourseService.stuFeedbackList(teacher, sid).get(0).getFeeback());
	}

	@Test
	void confirmingTheRemindersLeavesThoseNotYetDue() {
		course();
		session(cid, stuId, tid, hours(-48), COURSE_STATUS_COMPLETED);
		session(cid, stuId, tid, hours(-24), COURSE_STATUS_COMPLETED);
		// Only two completed lessons exist when this confirm runs; the reminder brought by the
		// third lesson, added afterward, still shows, so confirming early does not suppress
		// reminders that were not yet due.
		teaCourseService.noticeTeacherReportMessageComform(tid);
		session(cid, stuId, tid, hours(-1), COURSE_STATUS_COMPLETED);
		// The expected report type includes its trailing space.
		assertEquals(List.of("Early Feedback for finishing first 3 lessons "),
				teaCourseService.findReportMessageByTeacherId(tid).stream().map(r -> r.getReportType()).collect(Collectors.toList()));
	}

	@Test
	void reportRemindersUntilSentOrConfirmed() throws Exception {
		course();
		session(cid, stuId, tid, hours(-24 * 9), COURSE_STATUS_COMPLETED);
		session(cid, stuId, tid, hours(-24 * 8), COURSE_STATUS_COMPLETED);
		// Two completed lessons, nine and eight days back, are not enough for the one-type
		// reminder; the third lesson makes both checks true.
		assertFalse(teaCourseService.canSendTeacherReportOneTypeEmail(cid));
		session(cid, stuId, tid, hours(-24 * 7), COURSE_STATUS_COMPLETED);
		assertTrue(teaCourseService.canSendTeacherReportOneTypeEmail(cid));
		assertTrue(teaCourseService.canSendTeacherReportTwoTypeEmail(cid));
		// Each true check has one message listed for the teacher.
		assertEquals(2, teaCourseService.findReportMessageByTeacherId(tid).size());

		teaCourseService.noticeTeacherReportMessageComform(tid);
		// Confirming clears every listed message.
		assertEquals(0, teaCourseService.findReportMessageByTeacherId(tid).size());
		// Once a send record exists for each type, both checks turn false again, so a reminder
		// that was mailed is not offered twice.
		for (int type : new int[] { SendEmailType.SEND_TO_TEACHER_REPORT_ONE_TYPE, SendEmailType.SEND_TO_TEACHER_REPORT_TWO_TYPE }) {
			insert("t_send_email_record", "id", "teacher_id", tid, "cid", cid, "email_type", type);
		}
		assertFalse(teaCourseService.canSendTeacherReportOneTypeEmail(cid));
		assertFalse(teaCourseService.canSendTeacherReportTwoTypeEmail(cid));
	}
}
