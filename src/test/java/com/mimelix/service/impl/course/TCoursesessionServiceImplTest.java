/*
 * Checks TCoursesessionService and the session price calculation in CourseCommonService. The tests
 * cover lookups by student and date, by cid in both orders and by a cid string, and a selective
 * update. They also cover status checks and the leave plan, which lists the next slots after a
 * course's last session, taken from its rules or, when it has none, from its system sessions.
 * Sessions come from session() with chosen start times, statuses, pay flags and prices, and rules
 * from rule().
 */
package com.mimelix.service.impl.course;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.mimelix.constant.MimelixConstant;
import com.mimelix.constant.enums.CalculatePriceTypeEnums;
import com.mimelix.local.CourseCommonService;
import com.mimelix.mysql.domain.TCoursesession;
import com.mimelix.result.CoursesessionInfoResult;
import com.mimelix.result.LeaveCourseResult;
import com.mimelix.service.TCoursesessionService;

class TCoursesessionServiceImplTest extends CourseTestBase {

	@Autowired
	TCoursesessionService tCoursesessionService;

	@Autowired
	CourseCommonService courseCommonService;

	static List<Integer> ids(List<TCoursesession> sessions) {
		return sessions.stream().map(TCoursesession::getSessionid).collect(Collectors.toList());
	}

	/**
	 * Each start time carries two spaces between date and time, as the expected strings show,
	 * followed by one space and the length.
	 */
	static List<String> plan(List<LeaveCourseResult> results) {
		return results.stream().map(r -> r.getStartTime() + " " + r.getTimeLength()).collect(Collectors.toList());
	}

	@Test
	void sessionLookupsAndUpdate() {
		int stu = student();
		int cid = course(stu, 10, 10, 0, 0, 10);
		int first = session(cid, stu, "2030-03-01 10:00:00", null, 1, 0, 100);
		int second = session(cid, stu, "2030-03-05 23:00:00", MimelixConstant.COURSE_STATUS_COMPLETED, 1, 0, 100);
		int later = session(cid, stu, "2030-03-06 00:00:00", null, 1, 0, 100);
		jdbc.update("UPDATE t_coursesession SET is_delete = 1 WHERE sessionid = ?",
				session(cid, stu, "2030-03-02 10:00:00", null, 1, 0, 100));

		// Only the session on the searched day is found, not the deleted one on 2030-03-02.
		assertEquals(List.of(first), ids(tCoursesessionService.findCoursesessionListByStudentIdAndSearchDate(stu, "2030-03-01")));
		// findListByCid lists newest first and findListByCidAsc oldest first; both leave out the
		// deleted session.
		assertEquals(List.of(later, second, first), ids(tCoursesessionService.findListByCid(cid)));
		assertEquals(List.of(first, second, later), ids(tCoursesessionService.findListByCidAsc(cid)));

		// The info list is in ascending start order, which is why index 1 is the completed
		// session; it carries the course's type 100001 and its class name.
		List<CoursesessionInfoResult> infos = tCoursesessionService.findListBycidStr(String.valueOf(cid));
		assertEquals(3, infos.size());
		assertEquals(MimelixConstant.COURSE_STATUS_COMPLETED, infos.get(1).getStatus());
		assertEquals(tCoursesessionService.findOne(first).getStarttime(), infos.get(0).getStarttime());
		assertEquals(50, infos.get(0).getDuration());
		assertEquals(100001, infos.get(0).getType());
		assertNotNull(infos.get(0).getClassname());

		TCoursesession update = new TCoursesession();
		update.setSessionid(first);
		update.setStatus(MimelixConstant.COURSE_STATUS_LEAVE_STUDENT);
		// One row is changed, update_time is filled in, and the cid is left as it was even though
		// the update object has none.
		assertEquals(1, tCoursesessionService.updateByIdSelective(update));
		TCoursesession read = tCoursesessionService.findOne(first);
		assertEquals(MimelixConstant.COURSE_STATUS_LEAVE_STUDENT, read.getStatus());
		assertNotNull(read.getUpdateTime());
		assertEquals(cid, read.getCid());
	}

	@Test
	void groupClassSessionsOfAStudentAreFoundThroughTheSessionStudents() {
		int stu = student();
		int cid = course(student(), 10, 10, 0, 0, 10);
		// A group session has stu_id 0 and reaches the student only through
		// t_course_session_student.
		int sid = session(cid, 0, "2030-03-01 10:00:00", null, 1, 0, 100);
		insert("t_course_session_student", "id", "course_session_id", sid, "student_id", stu);
		assertEquals(List.of(sid), ids(tCoursesessionService.findCoursesessionListByStudentIdAndSearchDate(stu, "2030-03-01")));
	}

	@Test
	void checkCoursesessionStatus() {
		int stu = student();
		int cid = course(stu, 10, 10, 0, 0, 10);
		int open = session(cid, stu, "2030-03-01 10:00:00", null, 1, 0, 100);
		int done = session(cid, stu, "2030-03-02 10:00:00", MimelixConstant.COURSE_STATUS_COMPLETED, 1, 0, 100);
		int unconfirmed = session(cid, stu, "2030-03-03 10:00:00", MimelixConstant.COURSE_STATUS_UMCONFIRMED, 1, 0, 100);
		// With null as the allowed status, the open and unconfirmed sessions pass and the
		// completed one fails; naming COMPLETED lets the completed one pass.
		assertTrue(tCoursesessionService.checkCoursesessionStatus(open, null));
		assertFalse(tCoursesessionService.checkCoursesessionStatus(done, null));
		assertTrue(tCoursesessionService.checkCoursesessionStatus(done, MimelixConstant.COURSE_STATUS_COMPLETED));
		assertTrue(tCoursesessionService.checkCoursesessionStatus(unconfirmed, null));
	}

	/** Last session Friday 2030-01-04; rules stored with Calendar weekdays (AdminCourseServiceImpl: index + 1). */
	@Test
	void leavePlanTakesTheNextRuleSlotsAfterTheLastSession() {
		int stu = student();
		int cid = course(stu, 10, 10, 0, 0, 10);
		session(cid, stu, "2030-01-02 19:00:00", null, 1, 0, 100);
		session(cid, stu, "2030-01-04 19:00:00", null, 1, 0, 100);
		rule(cid, Calendar.WEDNESDAY, "20:00:00", 25);
		rule(cid, Calendar.MONDAY, "19:00:00", 50);
		// With Monday 19:00 (50 minutes) and Wednesday 20:00 (25 minutes) after Friday 2030-01-04,
		// the next slots are Monday 01-07 and then Wednesday 01-09; asking for 3 gives an empty
		// list.
		assertEquals(List.of("2030-01-07  19:00:00 50"), plan(tCoursesessionService.leaveCoursePlan(cid, 1)));
		assertEquals(List.of("2030-01-07  19:00:00 50", "2030-01-09  20:00:00 25"), plan(tCoursesessionService.leaveCoursePlan(cid, 2)));
		assertTrue(tCoursesessionService.leaveCoursePlan(cid, 3).isEmpty());
	}

	void rule(int cid, int weekday, String daytime, int duration) {
		// weekday is stored as a Calendar constant, Sunday 1 through Saturday 7.
		insert("t_course_rule", "id", "cid", cid, "weekday", weekday, "daytime", daytime, "duration", duration);
	}

	@Test
	void leavePlanWithOneRuleOrWithoutRulesFromTheSystemSessions() {
		int stu = student();
		int cid = course(stu, 10, 10, 0, 0, 10);
		session(cid, stu, "2030-01-04 19:00:00", null, 1, 0, 100);
		rule(cid, Calendar.MONDAY, "19:00:00", 50);
		// A single Monday rule repeats weekly, so two slots are 01-07 and 01-14.
		assertEquals(List.of("2030-01-07  19:00:00 50", "2030-01-14  19:00:00 50"), plan(tCoursesessionService.leaveCoursePlan(cid, 2)));

		int other = course(stu, 10, 10, 0, 0, 10);
		session(other, stu, "2030-01-01 18:30:00", null, 1, 1, 100);
		session(other, stu, "2030-01-04 19:00:00", null, 1, 0, 100);
		// With no rules, the system session on Tuesday 2030-01-01 at 18:30 supplies the slot: the
		// next Tuesday after 01-04 is 01-08, with the 50-minute length.
		assertEquals(List.of("2030-01-08  18:30:00 50"), plan(tCoursesessionService.leaveCoursePlan(other, 1)));
	}

	/** Unfinished paid sessions priced 100, 200 and none; a finished and an award session do not count. */
	@Test
	void sessionPriceForEachCalculationType() {
		int stu = student();
		int cid = course(stu, 10, 10, 0, 0, 10);
		session(cid, stu, "2030-01-01 10:00:00", null, 1, 0, 100);
		session(cid, stu, "2030-01-02 10:00:00", null, 1, 0, 200);
		session(cid, stu, "2030-01-03 10:00:00", null, 1, 0, null);
		session(cid, stu, "2030-01-04 10:00:00", MimelixConstant.COURSE_STATUS_COMPLETED, 1, 0, 500);
		session(cid, stu, "2030-01-05 10:00:00", null, 0, 0, 500);
		// AWARD gives zero without needing a cid or any amount.
		assertEquals(BigDecimal.ZERO, courseCommonService.calculateCoursesessionPrice(CalculatePriceTypeEnums.AWARD, null, null, null));
		// Only unfinished paid sessions count (100, 200 and one without a price); the results come
		// back with two decimals.
		assertEquals(new BigDecimal("75.00"),
				courseCommonService.calculateCoursesessionPrice(CalculatePriceTypeEnums.ADDTIME_SAMEPRICE, cid, 1, null));
		assertEquals(new BigDecimal("120.00"), courseCommonService
				.calculateCoursesessionPrice(CalculatePriceTypeEnums.SAMETIME_CHANGEPRICE, cid, null, new BigDecimal("60")));

		int empty = course(stu, 10, 10, 0, 0, 10);
		// A course with no sessions gives zero for both types.
		assertEquals(BigDecimal.ZERO, courseCommonService.calculateCoursesessionPrice(CalculatePriceTypeEnums.ADDTIME_SAMEPRICE, empty, 1, null));
		assertEquals(BigDecimal.ZERO, courseCommonService
				.calculateCoursesessionPrice(CalculatePriceTypeEnums.SAMETIME_CHANGEPRICE, empty, null, BigDecimal.TEN));
		// A null type, or ADDTIME_SAMEPRICE without the hour argument, throws
		// IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> courseCommonService.calculateCoursesessionPrice(null, cid, 1, null));
		assertThrows(IllegalArgumentException.class,
				() -> courseCommonService.calculateCoursesessionPrice(CalculatePriceTypeEnums.ADDTIME_SAMEPRICE, cid, null, null));
	}
}
