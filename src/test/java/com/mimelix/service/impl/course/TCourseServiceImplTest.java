/*
 * Checks TCourseService. processCourseCount moves hours between a course's total, purchased,
 * awarded, complete and pending columns by count type. It writes one t_coursesession_change_record
 * row with the total before and after, the direction, the type and its label. It sets teach_status
 * to 2 once pending reaches zero. The rest of the file covers course and session lookups by
 * student and by a comma-joined cid string. Every course comes from course() with chosen hours,
 * and most tests read results back with findOne or plain SQL.
 */
package com.mimelix.service.impl.course;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.springframework.beans.factory.annotation.Autowired;

import com.mimelix.constant.MimelixConstant;
import com.mimelix.constant.MimelixConstant.CourseCountType;
import com.mimelix.mysql.domain.TCourse;
import com.mimelix.otherbean.StudentDto;
import com.mimelix.result.admin.AdminFindAllCoursesResult;
import com.mimelix.result.student.CourseNameAndCidAtPresentResult;
import com.mimelix.service.TCourseService;

class TCourseServiceImplTest extends CourseTestBase {

	@Autowired
	TCourseService tCourseService;

	/**
	 * queryForMap needs exactly one record for the cid, so each test makes only one counted change
	 * per course.
	 */
	Map<String, Object> record(int cid) {
		return jdbc.queryForMap("SELECT * FROM t_coursesession_change_record WHERE cid = ?", cid);
	}

	@Test
	void normalCompleteMovesOneHourFromPendingToCompleteAndRecordsIt() {
		int stu = student();
		int cid = course(stu, 10, 8, 2, 3, 7);
		// One hour moves pending 7 to 6 and complete 3 to 4; the total stays 10, so the record
		// shows 10 before and after with the NOCHAGE direction.
		tCourseService.processCourseCount(cid, 1.0, CourseCountType.NORMAL_COMPLETE);
		TCourse c = tCourseService.findOne(cid);
		assertEquals(6.0, c.getHourpending());
		assertEquals(4.0, c.getHourcomplete());
		assertEquals(10.0, c.getTotalhour());
		assertEquals(1, c.getTeachStatus());
		assertTrue(c.getUpdateTime() != null);
		Map<String, Object> r = record(cid);
		assertEquals(stu, r.get("stu_id"));
		assertEquals(10.0, r.get("course_before"));
		assertEquals(10.0, r.get("course_after"));
		assertEquals(MimelixConstant.NOCHAGE, r.get("course_type"));
		assertEquals("正常完成课程", r.get("record_str"));
	}

	/** Start: total 10, purchased 8, awarded 2, complete 3, pending 7; each type with 1 hour. */
	@ParameterizedTest
	@CsvSource({
			// type, total, purchase, awarded, complete, pending, before, after, direction
			"2, 10, 8, 2, 4, 6, 10, 10, 0",
			"3, 11, 8, 3, 3, 8, 10, 11, 1",
			"4, 11, 8, 3, 3, 8, 10, 11, 1",
			"5, 11, 8, 3, 3, 8, 10, 11, 1",
			"6, 11, 9, 2, 3, 8, 10, 11, 1",
			"7, 9, 8, 1, 2, 7, 10, 9, 2",
			"8, 9, 8, 1, 3, 6, 10, 9, 2",
			"9, 9, 7, 2, 2, 7, 10, 9, 2",
			"10, 9, 7, 2, 3, 6, 10, 9, 2",
			"11, 9, 8, 1, 3, 6, 10, 9, 2" })
	void eachCountTypeChangesItsHoursAndRecordsTotalBeforeAndAfter(int type, double total, double purchase, double awarded,
			double complete, double pending, double before, double after, int direction) {
		// Each CSV row is the state after one hour of that type. For type 3, awarded goes 2 to 3,
		// total 10 to 11 and pending 7 to 8, with direction 1. For type 7, awarded goes 2 to 1,
		// total to 9 and complete 3 to 2, with direction 2.
		int cid = course(student(), 10, 8, 2, 3, 7);
		tCourseService.processCourseCount(cid, 1.0, type);
		TCourse c = tCourseService.findOne(cid);
		assertEquals(List.of(total, purchase, awarded, complete, pending),
				List.of(c.getTotalhour(), c.getHourpurchase(), c.getHourawarded(), c.getHourcomplete(), c.getHourpending()));
		Map<String, Object> r = record(cid);
		assertEquals(List.of(before, after, direction, type),
				List.of(r.get("course_before"), r.get("course_after"), r.get("course_type"), r.get("record_type")));
		// The stored label is whatever transferCourseCountTypeToStr returns for the type.
		assertEquals(MimelixConstant.transferCourseCountTypeToStr(type), r.get("record_str"));
	}

	@Test
	void twelveFiftyMinuteSessionsFinishATenHourCourse() {
		// Twelve steps of 50/60 hour each make 600 minutes, the 10 pending hours. The sum of
		// doubles need not land exactly on zero, yet the course reads as unfinished before each
		// step and finished after the twelfth.
		int cid = course(student(), 10, 10, 0, 0, 10);
		for (int i = 0; i < 12; i++) {
			assertEquals(1, tCourseService.findOne(cid).getTeachStatus());
			tCourseService.processCourseCount(cid, 50 / 60.0, CourseCountType.NORMAL_COMPLETE);
		}
		assertEquals(2, tCourseService.findOne(cid).getTeachStatus());
	}

	@Test
	void pendingReachingZeroCompletesTheCourseAndAnUnknownTypeChangesNothing() {
		int cid = course(student(), 10, 10, 0, 9, 1);
		// Pending is 1, so one absent hour drains it to 0 and the course finishes.
		tCourseService.processCourseCount(cid, 1.0, CourseCountType.STUDENT_ABSENT);
		assertEquals(2, tCourseService.findOne(cid).getTeachStatus());

		int other = course(student(), 10, 10, 0, 0, 10);
		// Type 99 matches no case: pending stays at 10, update_time stays null and no record is
		// written.
		tCourseService.processCourseCount(other, 1.0, 99);
		TCourse c = tCourseService.findOne(other);
		assertEquals(10.0, c.getHourpending());
		assertNull(c.getUpdateTime());
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM t_coursesession_change_record WHERE cid = ?", Integer.class, other));
	}

	@Test
	void deletingATeacherAbsentAwardDeletesThePendingAwardSession() {
		int stu = student();
		int cid = course(stu, 10, 8, 2, 0, 10);
		int paid = session(cid, stu, "2030-01-07 10:00:00", null, 1, 0, 100);
		int award = session(cid, stu, "2030-01-08 10:00:00", null, 0, 0, 0);
		int awardDone = session(cid, stu, "2030-01-02 10:00:00", MimelixConstant.COURSE_STATUS_COMPLETED, 0, 0, 0);
		// Of the three sessions, only the unpaid one with no status yet is marked deleted; the
		// paid session and the completed award session keep is_delete 0.
		tCourseService.processCourseCount(cid, 1.0, CourseCountType.ADMIN_DELETE_TEACHER_ABSENT_COURSE);
		String sql = "SELECT is_delete FROM t_coursesession WHERE sessionid = ?";
		assertTrue(jdbc.queryForObject(sql, Integer.class, award) > 0);
		assertEquals(0, jdbc.queryForObject(sql, Integer.class, paid));
		assertEquals(0, jdbc.queryForObject(sql, Integer.class, awardDone));
	}

	@Test
	void courseLookupsOfAStudent() {
		int stu = student();
		int open = course(stu, 10, 10, 0, 1, 9);
		int done = course(stu, 10, 10, 0, 10, 0);
		jdbc.update("UPDATE t_course SET teach_status = 2 WHERE cid = ?", done);
		int group = course(student(), 10, 10, 0, 0, 10);
		// The group course has no owner and reaches the student only through t_course_student.
		jdbc.update("UPDATE t_course SET stu_id = NULL WHERE cid = ?", group);
		insert("t_course_student", "id", "course_id", group, "student_id", stu);

		// Both null and status 1 give the open courses, group first and then open; status 2 gives
		// the finished one.
		assertEquals(List.of(group, open), cids(tCourseService.findCourceListByStudentId(stu, null)));
		assertEquals(List.of(group, open), cids(tCourseService.findCourceListByStudentId(stu, 1)));
		assertEquals(List.of(done), cids(tCourseService.findCourceListByStudentId(stu, 2)));
		assertEquals(done, tCourseService.findOne(done).getCid());

		CourseNameAndCidAtPresentResult present = tCourseService.findCourceNameAtPresent(stu);
		// Here the joined ids come as open then group, which differs from the list order above;
		// the names follow the same order, and a student with no course gets null.
		assertEquals(open + "," + group, present.getCidStr());
		assertEquals(tCourseService.findOne(open).getClassname() + "," + tCourseService.findOne(group).getClassname(),
				present.getCourceNameStr());
		assertNull(tCourseService.findCourceNameAtPresent(student()));

		int completed = session(open, stu, "2030-01-01 10:00:00", MimelixConstant.COURSE_STATUS_COMPLETED, 1, 0, 100);
		session(open, stu, "2030-01-02 10:00:00", MimelixConstant.COURSE_STATUS_COMPLETED, 1, 0, 100);
		session(group, stu, "2030-01-03 10:00:00", MimelixConstant.COURSE_STATUS_LEAVE_STUDENT, 1, 0, 100);
		session(group, stu, "2030-01-04 10:00:00", null, 1, 0, 100);
		session(open, stu, "2030-01-05 10:00:00", null, 1, 0, 100);
		jdbc.update("UPDATE t_coursesession SET is_delete = 1 WHERE sessionid = ?",
				session(open, stu, "2030-01-06 10:00:00", null, 1, 0, 100));
		insert("t_stu_feeback", "feebackid", "sessionid", completed, "stu_id", stu, "star", 5);
		// Completed counts the two completed sessions; uncompleted counts the two with null status
		// and leaves out the student-leave session and the deleted one; completed without feedback
		// is 1 because the first completed session has a feedback row.
		assertEquals(2, tCourseService.findCourcesessionCompleted(present.getCidStr()));
		assertEquals(2, tCourseService.findCourcesessionUnCompleted(present.getCidStr()));
		assertEquals(1, tCourseService.findCourcessionCompletedNoFeedback(present.getCidStr()));

		AdminFindAllCoursesResult row = tCourseService.findAllCourses().stream().filter(r -> r.getCid() == open).findFirst().get();
		assertEquals(9.0, row.getHourpending());
		assertEquals(stu, row.getStuId());
	}

	@Test
	void findStudentsByCidGivesTheCourseStudent() {
		int stu = student();
		int cid = course(stu, 10, 10, 0, 0, 10);
		StudentDto dto = tCourseService.findStudentsByCid(cid);
		assertEquals(stu, dto.getStuId());
		assertEquals(jdbc.queryForObject("SELECT english_name FROM t_student WHERE stu_id = ?", String.class, stu),
				dto.getEnglishName());
		// An unknown cid gives null.
		assertNull(tCourseService.findStudentsByCid(-1));
	}

	static List<Integer> cids(List<TCourse> courses) {
		return courses.stream().map(TCourse::getCid).collect(Collectors.toList());
	}
}
