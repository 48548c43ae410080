/*
 * Tests the teacher work-time grid and the booking checks built on it, all on tomorrow's date.
 * Slots are added through addWorkTime and sessions are inserted at fixed times tomorrow.
 * getWorkTimeTale returns a map keyed by the day number and a slot id, and each entry shows a set
 * status, a booking, or nothing. checkTeacherTime and addTempCource are then tested against a
 * session's 60-minute span, where touching edges count as free.
 */
package com.mimelix.service.impl.teacher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.mysql.domain.TTeacherWorkTime;
import com.mimelix.mysql.mapper.TStudentDao;
import com.mimelix.otherbean.TTeacherWorkTimeBean;
import com.mimelix.result.teacher.TeacherWorkTimeResult;
import com.mimelix.service.teacher.TeaWorkTimeService;

class TeaWorkTimeServiceImplTest extends TeacherTestBase {

	@Autowired
	TeaWorkTimeService teaWorkTimeService;
	@Autowired
	TStudentDao tStudentDao;

	static final LocalDate TOMORROW = LocalDate.now().plusDays(1);
	/**
	 * Tomorrow's ISO date with the dashes removed, held as an eight-digit int; grid keys are this
	 * number, a dash and a slot id.
	 */
	static final int DAY = Integer.parseInt(TOMORROW.toString().replace("-", ""));

	static Timestamp at(int hour, int minute) {
		return Timestamp.valueOf(TOMORROW.atTime(hour, minute));
	}

	TTeacherWorkTime slot(int teacherId, int timeRangeId, int status) {
		TTeacherWorkTime t = new TTeacherWorkTime();
		t.setTeacherId(teacherId);
		// getValue counts Monday as 1 through Sunday as 7.
		t.setWeekDay(TOMORROW.getDayOfWeek().getValue());
		t.setDay(DAY);
		t.setTimeRangeId(timeRangeId);
		t.setStatus(status);
		return t;
	}

	@Test
	void workTimeGridShowsFreeClosedAndBookedSlots() {
		TTeacher teacher = teacher();
		int tid = teacher.getTeacherId();
		int stuId = student();
		teaWorkTimeService.addWorkTime(slot(tid, 19, 10));
		teaWorkTimeService.addWorkTime(slot(tid, 20, 10));
		teaWorkTimeService.addWorkTime(slot(tid, 20, 20));
		teaWorkTimeService.addWorkTime(slot(tid, 30, 10));
		teaWorkTimeService.addWorkTime(slot(tid, 30, 0));
		// Five calls leave two rows: slot 20 keeps its later status 20, and slot 30 ends with no
		// row after the status 0 call, as the grid checks below show.
		assertEquals(2, count("SELECT COUNT(*) FROM t_teacher_work_time WHERE teacher_id = ?", tid));
		// booked 10:00-11:00 (slots 21 and 22)
		session(course(stuId, tid), stuId, tid, at(10, 0), null);

		TeacherWorkTimeResult grid = teaWorkTimeService.getWorkTimeTale(tid, 7);
		assertEquals(7, grid.getDateTitles().size());
		// 32 half-hour slots starting at 08:00 cover 16 hours, up to midnight.
		assertEquals(32, grid.getTimeRangeIds().size());
		assertEquals("08:00-08:30", grid.getTimeRangeIds().get(0).getTimeStr());
		assertTrue(grid.getTimeList().get(DAY + "-19").stream().allMatch(i -> i.getStatus() == 10));
		assertEquals(20, grid.getTimeList().get(DAY + "-20").get(0).getStatus());
		// A booked slot carries STATUS_ZHAN_KE and one student lesson.
		assertEquals(TTeacherWorkTimeBean.STATUS_ZHAN_KE, grid.getTimeList().get(DAY + "-21").get(0).getStatus());
		assertEquals(1, grid.getTimeList().get(DAY + "-22").get(0).getStudentCourseTime());
		// Slot 23 has neither a set status nor a booking, so it has no entry, and slot 30's status
		// 0 left none either.
		assertNull(grid.getTimeList().get(DAY + "-23"));
		assertNull(grid.getTimeList().get(DAY + "-30"));
	}

	@Test
	void aLessonStartingAfterHalfPastMarksEverySlotItTouches() {
		int tid = teacher().getTeacherId();
		int stuId = student();
		// 09:45-10:45 touches 09:30, 10:00 and 10:30 (slots 20, 21 and 22)
		session(course(stuId, tid), stuId, tid, at(9, 45), null);
		TeacherWorkTimeResult grid = teaWorkTimeService.getWorkTimeTale(tid, 7);
		for (int slot = 20; slot <= 22; slot++) {
			// The message names the slot that fails.
			assertEquals(1, grid.getTimeList().get(DAY + "-" + slot).get(0).getStudentCourseTime(), "slot " + slot);
		}
		assertNull(grid.getTimeList().get(DAY + "-23"));
	}

	@Test
	void checkTeacherTimeUsesEachSessionsOwnDuration() {
		TTeacher teacher = teacher();
		int tid = teacher.getTeacherId();
		int stuId = student();
		session(course(stuId, tid), stuId, tid, at(9, 0), null);
		// the 60-minute session at 09:00 runs to 10:00
		assertFalse(teaWorkTimeService.checkTeacherTime(tid, at(9, 30), 30));
		assertFalse(teaWorkTimeService.checkTeacherTime(tid, at(8, 30), 60));
		// Starting at 10:00 or ending at 09:00 only touches the session, which counts as free.
		assertTrue(teaWorkTimeService.checkTeacherTime(tid, at(10, 0), 30));
		assertTrue(teaWorkTimeService.checkTeacherTime(tid, at(8, 30), 30));
	}

	@Test
	void tempCourseMovesTheSessionToAFreeTime() throws Exception {
		TTeacher teacher = teacher();
		TTeacher other = teacher();
		int stuId = student();
		int cid = course(stuId, teacher.getTeacherId());
		int sid = session(cid, stuId, teacher.getTeacherId(), at(9, 0), null);
		// The other teacher's 60-minute session at 14:00 blocks 14:30.
		session(course(student(), other.getTeacherId()), stuId, other.getTeacherId(), at(14, 0), null);
		TStudent student = tStudentDao.findOne(stuId);

		// the other teacher is busy at 14:30
		assertFalse(teaWorkTimeService.addTempCource(at(14, 30), cid, other.getTeacherId(), sid, null, student));
		// count reads the single is_delete value: 0 means the refused move left the session in
		// place.
		assertEquals(0, count("SELECT is_delete FROM t_coursesession WHERE sessionid = ?", sid));

		Date moved = at(16, 0);
		// 16:00 is free, so the old session is marked deleted and a new one is made for the other
		// teacher.
		assertTrue(teaWorkTimeService.addTempCource(moved, cid, other.getTeacherId(), sid, "please", student));
		assertTrue(count("SELECT is_delete FROM t_coursesession WHERE sessionid = ?", sid) > 0);
		// The new session is found by course, teacher, start time and a rate of 100.
		List<Integer> rows = jdbc.queryForList("SELECT sessionid FROM t_coursesession WHERE cid = ? AND is_delete = 0 AND teacher_id = ? AND starttime = ? AND rate = 100",
				Integer.class, cid, other.getTeacherId(), moved);
		assertEquals(1, rows.size());
		assertEquals(1, count("SELECT COUNT(*) FROM t_course_session_student WHERE course_session_id = ? AND student_id = ?", rows.get(0), stuId));
		// The other teacher gets one mail about the move.
		assertEquals(1, mailsTo(loginName(other.getLoginId()), 1).size());
	}
}
