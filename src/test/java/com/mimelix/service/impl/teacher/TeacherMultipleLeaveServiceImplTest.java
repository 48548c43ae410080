/*
 * Tests the teacher's multiple-leave service in two steps: it lists the teacher's upcoming
 * sessions in a date window, then confirms leave for a comma-separated list of session ids. Rows
 * are built with the TeacherTestBase helpers, each relative to the current minute, so that each
 * session tests one filter: too soon, unconfirmed, completed, past, beyond the end date, or
 * another teacher's. After the confirm, the test checks session statuses, the new system sessions,
 * the leave note, the mails and the send records.
 */
package com.mimelix.service.impl.teacher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.mimelix.constant.MimelixConstant;
import com.mimelix.form.teacher.MultipleLeavesComfirmForm;
import com.mimelix.form.teacher.MultipleLeavesPageSearchForm;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.result.teacher.MultipleLeavesPageSearchResult;
import com.mimelix.service.teacher.TeacherMultipleLeaveService;
import com.mimelix.utils.DateUtils;

class TeacherMultipleLeaveServiceImplTest extends TeacherTestBase {

	@Autowired
	TeacherMultipleLeaveService teacherMultipleLeaveService;

	@Test
	void leavesListedThenConfirmedWithMakeUpsAndNotices() throws Exception {
		TTeacher teacher = teacher();
		int tid = teacher.getTeacherId();
		int stuId = student();
		int cid = course(stuId, tid);
		// One weekly rule row for the course. Its generated id is queued for deletion by insert
		// like every other row.
		insert("t_course_rule", "id", "cid", cid, "weekday", Calendar.MONDAY, "daytime", "10:00:00", "duration", 60, "is_delete", 0);
		// starts before the bound twelve hours from now, on the bound's day
		session(cid, stuId, tid, hours(12 - 1 / 60.0), null);
		// The first two sessions, three and four days out, are the only ones the bounded search
		// below should return. The completed session at day five and the past one at day minus two
		// are expected to be left out.
		int first = session(cid, stuId, tid, hours(24 * 3), null);
		int second = session(cid, stuId, tid, hours(24 * 4), MimelixConstant.COURSE_STATUS_UMCONFIRMED);
		session(cid, stuId, tid, hours(24 * 5), MimelixConstant.COURSE_STATUS_COMPLETED);
		session(cid, stuId, tid, hours(-24 * 2), null);
		// Its id also serves as a floor later: rows inserted after it get larger generated ids, so
		// the make-up count below selects only sessions created by the confirm.
		int later = session(cid, stuId, tid, hours(24 * 9), null);
		TTeacher other = teacher();
		// Another teacher's session at the same time. It is sent in the confirm list to show that
		// only the caller's own sessions are changed.
		int others = session(course(student(), other.getTeacherId()), stuId, other.getTeacherId(), hours(24 * 3), null);

		MultipleLeavesPageSearchForm search = new MultipleLeavesPageSearchForm();
		search.setTeacherId(tid);
		// The end bound is the day of now plus six days, so the nine-day session falls outside it.
		search.setEndDataStr(DateUtils.formatDateToDay(hours(24 * 6)));
		MultipleLeavesPageSearchResult result = teacherMultipleLeaveService.multipleLeavesPageSearch(search);
		assertEquals(List.of(first, second), result.getSessionList().stream().map(s -> s.getSessionid()).collect(Collectors.toList()));
		// With no start given, the result reports the day of now plus twelve hours as its start.
		assertEquals(DateUtils.formatDateToDay(hours(12)), result.getStartDataStr());
		assertEquals(DateUtils.getHHmmString(hours(24 * 3), 60), result.getSessionList().get(0).getClassTimeStr());
		search = new MultipleLeavesPageSearchForm();
		search.setTeacherId(tid);
		// With no end date there are three results: first, second and later. The session at eleven
		// hours fifty-nine minutes stays out even though it is on the bound's day.
		assertEquals(3, teacherMultipleLeaveService.multipleLeavesPageSearch(search).getSessionList().size());
		search.setStartDataStr(DateUtils.formatDateToDay(hours(0)));
		// A start of today still gives three results, so the twelve-hour bound holds even when the
		// given start is earlier.
		assertEquals(3, teacherMultipleLeaveService.multipleLeavesPageSearch(search).getSessionList().size());

		MultipleLeavesComfirmForm form = new MultipleLeavesComfirmForm();
		form.setTeacher(teacher);
		form.setLeaveNote("Travel");
		form.setSessionIdStr(first + "," + second + "," + others);
		// A flag of 0 is the expected success answer, even though one listed id belongs to the
		// other teacher.
		assertEquals(0, teacherMultipleLeaveService.multipleLeavesComfirm(form).getFlag());
		for (int sid : new int[] { first, second }) {
			assertEquals(MimelixConstant.COURSE_STATUS_LEAVE_TEACHER, count("SELECT status FROM t_coursesession WHERE sessionid = ?", sid));
		}
		// The other teacher's session keeps its null status.
		assertNull(jdbc.queryForObject("SELECT status FROM t_coursesession WHERE sessionid = ?", Integer.class, others));
		// Two new system sessions in the course, one make-up for each session put on leave.
		assertEquals(2, count("SELECT COUNT(*) FROM t_coursesession WHERE cid = ? AND sessionid > ? AND is_system = 1", cid, later));
		assertEquals("Travel", jdbc.queryForObject("SELECT notes FROM t_teacher_multiple_leaves_record WHERE teacher_id = ?", String.class, tid));
		// Two mails each to the teacher's login address and to the student. mailsTo polls because
		// they may arrive from another thread.
		assertEquals(2, mailsTo(loginName(teacher.getLoginId()), 2).size());
		assertEquals(2, mailsTo(studentMail(stuId), 2).size());
		// the notices run on the pool; wait for their records before the rows are deleted
		for (int i = 0; i < 50 && count("SELECT COUNT(*) FROM t_send_email_record WHERE cid = ?", cid) < 4; i++) {
			// The loop waits at most 50 rounds of 100 ms, about five seconds.
			Thread.sleep(100);
		}
		assertEquals(4, count("SELECT COUNT(*) FROM t_send_email_record WHERE cid = ?", cid));
	}
}
