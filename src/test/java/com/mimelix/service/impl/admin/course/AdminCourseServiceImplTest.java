/*
 * These tests run AdminCourseService against the database and check the rows it writes in the
 * course, session, rule and award tables. They also check the WeChat and mail messages caught by
 * StandIns. Each test builds its own students, teachers, sell courses and orders through the
 * AdminTestBase helpers, so the tests share no data. The form helper builds an add-save form with
 * two weekly slots, and save stores it and finds the new cid. The sessions and course helpers read
 * the results back. Within a test the order of calls matters: a package has to be saved before it
 * is renewed, edited, detailed, cleared or deleted.
 */
package com.mimelix.service.impl.admin.course;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.mimelix.constant.MimelixConstant;
import com.mimelix.form.admin.AdminCoursePackageAddSaveForm;
import com.mimelix.form.admin.AdminCoursePackageAddStudentSaveForm;
import com.mimelix.form.admin.AdminCoursePackageDeleteStudentSaveForm;
import com.mimelix.form.admin.AdminCoursePackageQueryForm;
import com.mimelix.form.admin.AdminCoursePackageSettingSaveForm;
import com.mimelix.form.admin.AdminSellCourseEditSaveForm;
import com.mimelix.form.admin.AdminSellCourseListForm;
import com.mimelix.form.admin.CoursePackageAwardConfirmForm;
import com.mimelix.form.admin.CoursePackageAwardSaveForm;
import com.mimelix.mysql.domain.TSellCourseImg;
import com.mimelix.result.CoursePackageAwardConfirmResult;
import com.mimelix.result.admin.AdminCoursePackageAddResult;
import com.mimelix.result.admin.AdminCoursePackageDetailResult;
import com.mimelix.result.admin.AdminCoursePackageRenewResult;
import com.mimelix.result.admin.AdminSellCourseListResult;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.service.admin.AdminCourseService;
import com.mimelix.support.StandIns;

class AdminCourseServiceImplTest extends AdminTestBase {

	/**
	 * Course types passed to the form. With ONE_ON_ONE the service refuses more than one student
	 * or any added student, while GROUP accepts several students.
	 */
	static final int ONE_ON_ONE = 100001, GROUP = 100002;

	@Autowired
	AdminCourseService service;

	/** Midnight of a Monday at least a week ahead. */
	static Date nextMonday() {
		// Starts 7 days ahead and then steps one day at a time until Monday, so the result is 7 to
		// 13 days away. If today is a Monday, the first step already lands on the next Monday.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, 7);
		while (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
			c.add(Calendar.DATE, 1);
		}
		// Clearing the time fields gives midnight, so the first session falls exactly at the
		// slot's hour and minute (Monday 9:30 in the first test).
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	/** Mondays 9:30 and Thursdays 18:00, repeat times each, price 300. */
	AdminCoursePackageAddSaveForm form(int teacher, String stuids, int type, double purchase, double awarded, int repeat, int duration) {
		// Each timeN string is "weekday-hour-minute-repeat" for weekday index N-1. Only time2
		// (Monday) and time5 (Thursday) have a repeat count, so the service plans 2 × repeat
		// sessions, each of the given duration.
		AdminCoursePackageAddSaveForm f = new AdminCoursePackageAddSaveForm();
		f.setTeacherId(teacher);
		f.setStuids(stuids);
		f.setType(type);
		f.setHourpurchase(purchase);
		f.setHourawarded(awarded);
		// With a fixed price of 300, the per-session price is 300 divided by the paid sessions.
		// For example, 3 paid sessions give 100 each and 4 give 75.
		f.setPackageprice(300.0);
		f.setRate(new BigDecimal("100"));
		f.setDate(nextMonday());
		// The classid is unique to each form, so save can find the new package by classid alone.
		f.setClassid("C" + unique());
		f.setClassname("Class " + unique());
		f.setLoginId(1);
		f.setTime1("0-0-0-0");
		f.setTime2("1-9-30-" + repeat);
		f.setTime3("2-0-0-0");
		f.setTime4("3-0-0-0");
		f.setTime5("4-18-0-" + repeat);
		f.setTime6("5-0-0-0");
		f.setTime7("6-0-0-0");
		f.setDuration2(duration);
		f.setDuration5(duration);
		return f;
	}

	int save(AdminCoursePackageAddSaveForm f) {
		// A flag of 0 means the package was created. The assertion comes first because a refused
		// form leaves no t_course row, and queryForObject would then throw instead of returning.
		assertEquals(0, service.coursePackageAddSave(f).getFlag());
		return jdbc.queryForObject("SELECT cid FROM t_course WHERE classid = ?", Integer.class, f.getClassid());
	}

	List<Map<String, Object>> sessions(int cid) {
		// Soft-deleted sessions are left out, and sorting by starttime puts the earliest session
		// at index 0 and the last session at the end.
		return jdbc.queryForList("SELECT * FROM t_coursesession WHERE cid = ? AND is_delete = 0 ORDER BY starttime", cid);
	}

	Map<String, Object> course(int cid) {
		return jdbc.queryForMap("SELECT * FROM t_course WHERE cid = ?", cid);
	}

	@Test
	void oneToOneFromAPaidOrderWritesSessionsRulesAwardsMailAndNoticesOncePerOrder() {
		// The referee is created first with recommendId 0, so the student can name it as their
		// recommender.
		int referee = student(email(), 0);
		int stu = student(email(), referee);
		String refereeOpenid = wechat(referee), openid = wechat(stu);
		String teacherMail = email();
		int teacher = teacher(teacherMail);
		int sell = insert("t_sell_course", "id", "name", "Course " + unique(), "img", "p.png", "price", 300, "hour", 3);
		int order = insert("t_sell_course_order", "id", "sell_course_id", sell, "student_id", stu, "status", 2, "pay_type", 1);

		// Prepares the add page from the paid order: the order's student, its sell course and a
		// 10-character classid.
		AdminCoursePackageAddResult add = service.coursePackageAdd(order);
		assertEquals(stu, add.getStuid());
		assertEquals(sell, add.getSellCourse().getId());
		assertEquals(10, add.getClassid().length());
		String englishName = jdbc.queryForObject("SELECT english_name FROM t_student WHERE stu_id = ?", String.class, stu);
		// courseGetNames takes ids wrapped in commas and returns the student's English name.
		assertEquals(englishName, service.courseGetNames("," + stu + ","));

		// 3 purchased plus 1 awarded hour is 4 hours. Two slots × 2 repeats × 60 minutes also
		// gives 4 hours, so the hours check passes.
		AdminCoursePackageAddSaveForm f = form(teacher, stu + ",", ONE_ON_ONE, 3, 1, 2, 60);
		f.setSellCourseOrderId(order);
		int cid = save(f);
		Map<String, Object> c = course(cid);
		assertEquals(order, c.get("sell_course_order_id"));
		assertEquals(4.0, c.get("hourpending"));
		// The classroom comes from the teacher's zoom_id, which AdminTestBase builds with the
		// prefix "zoom-".
		assertTrue(((String) c.get("class_room")).startsWith("zoom-"));
		List<Map<String, Object>> s = sessions(cid);
		// 2 slots × 2 repeats = 4 sessions.
		assertEquals(4, s.size());
		Calendar first = Calendar.getInstance();
		first.setTime((Date) s.get(0).get("starttime"));
		// The schedule starts on the Monday midnight from nextMonday, so the earliest session is
		// the Monday slot at 9:30.
		assertEquals(List.of(Calendar.MONDAY, 9, 30), List.of(first.get(Calendar.DAY_OF_WEEK), first.get(Calendar.HOUR_OF_DAY), first.get(Calendar.MINUTE)));
		// the last session is the awarded (free) one, the package price is spread over the others
		assertEquals(List.of("100.00", "100.00", "100.00", "0.00"), s.stream().map(m -> m.get("price").toString()).toList());
		// An ispay of 0 marks the awarded session, which is the same one priced at 0.00.
		assertEquals(0, s.get(3).get("ispay"));
		// The student gets one t_course_session_student row for each of the four sessions.
		assertEquals(4, jdbc.queryForObject("SELECT COUNT(*) FROM t_course_session_student WHERE student_id = ?", Integer.class, stu));
		// Each rule stores a weekday one higher than the form's index: Monday's "1-…" becomes 2
		// and Thursday's "4-…" becomes 5. The daytime is stored as a time, together with the
		// repeat count.
		assertEquals(List.of("2 09:30:00 2", "5 18:00:00 2"), jdbc.queryForList(
				"SELECT CONCAT(weekday, ' ', daytime, ' ', repeat_count) FROM t_course_rule WHERE cid = ? ORDER BY weekday", String.class, cid));
		// the awarded hour is granted and used at once; the referee gets 2 hours for the first package
		assertEquals(0.0, jdbc.queryForObject("SELECT course_num FROM t_award_course WHERE stu_id = ?", Double.class, stu));
		// The student's award records, in id order: first the grant, then the use of that hour by
		// the admin.
		assertEquals(List.of(MimelixConstant.CourseAward.FIRST_AWARD_STUDENT, MimelixConstant.CourseAward.MINUS_FOR_ADMIN), jdbc.queryForList("SELECT record_type FROM t_award_course_record WHERE stu_id = ? ORDER BY id", Integer.class, stu));
		assertEquals(2.0, jdbc.queryForObject("SELECT course_num FROM t_award_course WHERE stu_id = ?", Double.class, referee));
		// Exactly one WeChat message goes to the referee and one to the student for this order.
		assertEquals(1, StandIns.WECHAT.sentTo(refereeOpenid).size());
		assertEquals(1, StandIns.WECHAT.sentTo(openid).size());
		// At least one mail arrives at the teacher's address, and the email record for the package
		// gives its type.
		assertTrue(StandIns.MAIL.getReceivedMessagesForDomain(teacherMail).length > 0);
		assertEquals(MimelixConstant.SendEmailType.SEND_TEACHER_BY_CREATE_COURSE_EMAIL,
				jdbc.queryForObject("SELECT email_type FROM t_send_email_record WHERE cid = ?", Integer.class, cid));
		// the package shows the product image of its order
		assertEquals("p.png", service.coursePackageDetail(cid).getImg());

		// A second form with the same sell-course order is refused with a message instead of
		// creating a second package.
		AdminCoursePackageAddSaveForm again = form(teacher, stu + ",", ONE_ON_ONE, 3, 1, 2, 60);
		again.setSellCourseOrderId(order);
		assertEquals("您已经创建过课程了", service.coursePackageAddSave(again).getMessage());
	}

	@Test
	void hoursThatDifferFromTheSessionsAreRefusedLeavingNothingAndTheCorrectedRetryWorks() {
		int referee = student(email(), 0);
		int stu = student(email(), referee);
		wechat(referee);
		int teacher = teacher(email());
		int sell = insert("t_sell_course", "id", "name", "Course " + unique(), "img", "p.png", "price", 300, "hour", 5);
		int order = insert("t_sell_course_order", "id", "sell_course_id", sell, "student_id", stu, "status", 2, "pay_type", 1);
		// 4.17 h is 250.2 minutes, ten 25-minute sessions are 250; 2.5 h overshoots at the third
		// 60-minute session; 5 h is more than the two 60-minute sessions the repeats allow
		for (AdminCoursePackageAddSaveForm f : List.of(form(teacher, stu + ",", ONE_ON_ONE, 4.17, 0, 5, 25),
				form(teacher, stu + ",", ONE_ON_ONE, 2.5, 0, 2, 60), form(teacher, stu + ",", ONE_ON_ONE, 5, 0, 1, 60))) {
			f.setSellCourseOrderId(order);
			assertEquals("安排的课时与实际课时不相等，请重新安排",
					assertTimeoutPreemptively(Duration.ofSeconds(30), () -> service.coursePackageAddSave(f)).getMessage());
			assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM t_course WHERE sell_course_order_id = ?", Integer.class, order));
			assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM t_course_session_student WHERE student_id = ?", Integer.class, stu));
			assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM t_award_course_record WHERE stu_id = ?", Integer.class, referee));
		}

		// 2 slots × 3 repeats × 50 minutes = 300 minutes = 5 hours, which matches the 5 purchased
		// hours and gives 6 sessions.
		AdminCoursePackageAddSaveForm retry = form(teacher, stu + ",", ONE_ON_ONE, 5, 0, 3, 50);
		retry.setSellCourseOrderId(order);
		assertEquals(6, sessions(save(retry)).size());
	}

	@Test
	void groupClassTakesSeveralStudentsWhoCanBeAddedAndRemovedWithThePrice() {
		int teacher = teacher(email());
		int a = student(email(), 0), b = student(email(), 0), extra = student(email(), 0);
		// A one-on-one package is refused as soon as two student ids are given.
		assertEquals("非小组课不支持多组学生创建课程包", service.coursePackageAddSave(form(teacher, a + "," + b, ONE_ON_ONE, 4, 0, 2, 60)).getMessage());
		AdminCoursePackageAddSaveForm mixed = form(teacher, a + "," + b, GROUP, 4, 0, 2, 60);
		// This makes the Thursday slot 45 minutes against 60 on Monday. The service refuses the
		// form with its general parameter message.
		mixed.setDuration5(45);
		assertEquals("参数错误", service.coursePackageAddSave(mixed).getMessage());

		// Ids with a leading and a trailing comma are accepted.
		int cid = save(form(teacher, "," + a + "," + b + ",", GROUP, 4, 0, 2, 60));
		// stu_name holds one ";"-separated entry per student, and the first entry begins with the
		// first listed id and "_".
		assertEquals(2, ((String) course(cid).get("stu_name")).split(";").length);
		assertTrue(((String) course(cid).get("stu_name")).startsWith(a + "_"));
		// 4 sessions × 2 students = 8 session-student rows.
		assertEquals(8, jdbc.queryForObject("SELECT COUNT(*) FROM t_course_session_student WHERE student_id IN (?, ?)", Integer.class, a, b));
		// The session price is per session, not per student: 300 / 4 = 75.
		assertEquals("75.00", sessions(cid).get(0).get("price").toString());

		AdminCoursePackageAddStudentSaveForm add = new AdminCoursePackageAddStudentSaveForm();
		add.setCid(cid);
		add.setStuids(a + ",");
		add.setTeacherId(teacher);
		add.setClassRoom("room-2");
		// The only listed student is already in the package, so there is nothing to add.
		assertEquals("没有可添加的学生", service.coursePackageAddStudentSave(add).getMessage());
		add.setStuids(extra + ",");
		// The added 100 raises packageprice from 300 to 400, so each of the 4 sessions becomes
		// 100. The sessions also take the new classroom.
		add.setAddPackageprice(100.0);
		assertEquals(0, service.coursePackageAddStudentSave(add).getFlag());
		assertEquals(4, jdbc.queryForObject("SELECT COUNT(*) FROM t_course_session_student WHERE student_id = ?", Integer.class, extra));
		assertEquals(List.of("100.00", "room-2"), List.of(sessions(cid).get(3).get("price").toString(), sessions(cid).get(3).get("class_room")));
		assertEquals(3, ((String) course(cid).get("stu_name")).split(";").length);
		assertEquals(400.0, course(cid).get("packageprice"));

		AdminCoursePackageDeleteStudentSaveForm del = new AdminCoursePackageDeleteStudentSaveForm();
		del.setCid(cid);
		del.setStuids(extra + ",");
		del.setTeacherId(teacher);
		del.setClassRoom("room-2");
		// Reducing the price by 100 returns packageprice to 300, which is why the session price
		// goes back to 75.
		del.setReducePackageprice(100.0);
		assertEquals(0, service.coursePackageDeleteStudentSave(del).getFlag());
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM t_course_session_student WHERE student_id = ?", Integer.class, extra));
		// Removing a student deletes both its course-student rows and its session-student rows.
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM t_course_student WHERE student_id = ?", Integer.class, extra));
		assertEquals("75.00", sessions(cid).get(0).get("price").toString());
		assertEquals(2, ((String) course(cid).get("stu_name")).split(";").length);
	}

	@Test
	void renewEditAndEditSaveReplanTheRestOfThePrice() {
		int teacher = teacher(email());
		int stu = student(email(), 0);
		int cid = save(form(teacher, stu + ",", ONE_ON_ONE, 4, 0, 2, 60));
		AdminCoursePackageAddStudentSaveForm add = new AdminCoursePackageAddStudentSaveForm();
		add.setCid(cid);
		add.setStuids(student(email(), 0) + ",");
		add.setTeacherId(teacher);
		add.setClassRoom("r");
		// Adding a student is refused for a one-on-one package.
		assertEquals("只有小组课，才能添加学生", service.coursePackageAddStudentSave(add).getMessage());

		AdminCoursePackageRenewResult renew = service.coursePackageRenew(cid);
		// The Monday rule comes back as hour 9, minute 30 and repeat 2, read from t_course_rule.
		assertEquals(List.of(9, 30, 2), List.of(renew.getClassRule2().getTime_1(), renew.getClassRule2().getTime_2(), renew.getClassRule2().getTime_3()));
		assertEquals(18, renew.getClassRule5().getTime_1());
		// 4.0 equals the package's 4 planned hours.
		assertEquals(4.0, renew.getTotal8());
		assertEquals(60, renew.getDuration());
		assertEquals(1, service.coursePackageEdit(cid).getStudentDtos().size());
		assertEquals(teacher, service.coursePackageEdit(cid).getStudentDtos().get(0).getTeacherId());

		// one session done at 75: the new price 275 less 75 is spread over the two new sessions
		jdbc.update("UPDATE t_coursesession SET status = 101001 WHERE sessionid = ?", sessions(cid).get(0).get("sessionid"));
		// With setCid the form edits the existing package instead of creating one.
		AdminCoursePackageAddSaveForm over = form(teacher, stu + ",", ONE_ON_ONE, 1.5, 0, 1, 60);
		over.setCid(cid);
		assertEquals("参数错误", service.coursePackageEditSave(over).getMessage(), "the second 60-minute session overshoots 1.5 h");
		// 2 hours with one repeat per slot plans two new 60-minute sessions. The done session at
		// 75 stays as it is.
		AdminCoursePackageAddSaveForm edit = form(teacher, stu + ",", ONE_ON_ONE, 2, 0, 1, 60);
		edit.setCid(cid);
		edit.setPackageprice(275.0);
		assertEquals(0, service.coursePackageEditSave(edit).getFlag());
		assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM t_coursesession WHERE cid = ? AND price = 100", Integer.class, cid));
		// The edit soft-deletes the two old rules and writes two new live ones.
		assertEquals(List.of(2L, 2L), List.of(
				jdbc.queryForObject("SELECT COUNT(*) FROM t_course_rule WHERE cid = ? AND is_delete > 0", Long.class, cid),
				jdbc.queryForObject("SELECT COUNT(*) FROM t_course_rule WHERE cid = ? AND is_delete = 0", Long.class, cid)));
		assertEquals(List.of(275.0, 0), List.of(course(cid).get("packageprice"), course(cid).get("teach_status")));
	}

	@Test
	void detailSettingsTimeClearAndDelete() {
		int teacher = teacher(email());
		int stu = student(email(), 0);
		int cid = save(form(teacher, stu + ",", ONE_ON_ONE, 4, 0, 2, 60));
		List<Map<String, Object>> s = sessions(cid);
		// a 45-minute leave counts 0.75 hours
		jdbc.update("UPDATE t_coursesession SET status = 101003, duration = 45 WHERE sessionid = ?", s.get(0).get("sessionid"));
		// Hours are duration / 60: the 45-minute session counts 0.75 and this untouched 60-minute
		// one counts 1.0.
		jdbc.update("UPDATE t_coursesession SET status = 101004 WHERE sessionid = ?", s.get(1).get("sessionid"));
		AdminCoursePackageDetailResult detail = service.coursePackageDetail(cid);
		assertEquals(List.of(0.75, 1.0, 0.0), List.of(detail.getHourStudentLeave(), detail.getHourTeacherAbsent(), detail.getHourTeacherLeave()));
		// The items list all four sessions, whatever their status.
		assertEquals(4, detail.getItems().size());
		// the other two statuses: a 45-minute student absence and a teacher leave
		jdbc.update("UPDATE t_coursesession SET status = 101005 WHERE sessionid = ?", s.get(0).get("sessionid"));
		jdbc.update("UPDATE t_coursesession SET status = 101002 WHERE sessionid = ?", s.get(1).get("sessionid"));
		detail = service.coursePackageDetail(cid);
		assertEquals(List.of(0.75, 1.0, 0.0), List.of(detail.getHourStudentAbsent(), detail.getHourTeacherLeave(), detail.getHourStudentLeave()));
		// The teacher name is first_name and last_name from AdminTestBase.
		assertEquals("Tom smith", service.coursePackageSetting(cid).getTeacherName());

		AdminCoursePackageSettingSaveForm f = new AdminCoursePackageSettingSaveForm();
		f.setCid(cid);
		f.setClassRoom("room-9");
		// With operateType 3, totalhour becomes purchase plus awarded (5 + 1 = 6). hourpending
		// takes the form's 4, teach_status takes 0 and the classroom is replaced.
		f.setOperateType(3);
		f.setHourpurchase(5.0);
		f.setHourawarded(1.0);
		f.setHourcomplete(2.0);
		f.setHourpending(4.0);
		f.setTeachStatus(0);
		service.coursePackageSettingSave(f);
		assertEquals(List.of(6.0, 4.0, 0, "room-9"), List.of(course(cid).get("totalhour"), course(cid).get("hourpending"), course(cid).get("teach_status"), course(cid).get("class_room")));
		// the new classroom went to the two sessions without a status
		assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM t_coursesession WHERE cid = ? AND class_room = 'room-9'", Integer.class, cid));
		// those future sessions are released and their hours become unassigned
		service.coursePackageTimeClear(cid);
		// Only the two sessions with a status remain live.
		assertEquals(2, sessions(cid).size());
		// The two released 60-minute sessions give 2.0 unassigned hours.
		assertEquals(2.0, course(cid).get("unassigned"));
		// With operateType 1, teach_status is set to 1 and the unassigned hours stay at 2.0.
		f.setOperateType(1);
		service.coursePackageSettingSave(f);
		assertEquals(List.of(2.0, 1), List.of(course(cid).get("unassigned"), course(cid).get("teach_status")));
		// With operateType 33, hourpending takes the form's 3 while hourpurchase stays at 5, even
		// though the form now says 9.
		f.setOperateType(33);
		f.setHourpurchase(9.0);
		f.setHourpending(3.0);
		service.coursePackageSettingSave(f);
		assertEquals(List.of(5.0, 3.0), List.of(course(cid).get("hourpurchase"), course(cid).get("hourpending")));
		// With operateType 2, totalhour drops to the form's hourcomplete of 2, hourpending goes to
		// 0, teach_status to 2 and renew_status to 3.
		f.setOperateType(2);
		service.coursePackageSettingSave(f);
		assertEquals(List.of(2.0, 0.0, 2, 3), List.of(course(cid).get("totalhour"), course(cid).get("hourpending"), course(cid).get("teach_status"), course(cid).get("renew_status")));
		// With operateType 0, teach_status goes back to 1.
		f.setOperateType(0);
		service.coursePackageSettingSave(f);
		assertEquals(1, course(cid).get("teach_status"));

		// Deleting the package soft-deletes the course, its sessions and its rules.
		assertEquals(0, service.coursePackageDelete(cid).getFlag());
		assertTrue((Integer) course(cid).get("is_delete") > 0);
		assertEquals(0, sessions(cid).size());
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM t_course_rule WHERE cid = ? AND is_delete = 0", Integer.class, cid));
	}

	@Test
	void awardHoursFromThePoolBecomeFreeSessionsAndThePoolPaysForEachOne() throws Exception {
		int teacher = teacher(email());
		int stu = student(email(), 0);
		String openid = wechat(stu);
		// 2 slots × 2 repeats × 45 minutes = 180 minutes, which matches the 3 purchased hours with
		// 4 sessions of 45 minutes.
		int cid = save(form(teacher, stu + ",", ONE_ON_ONE, 3, 0, 2, 45));
		// Gives the student a pool of 2 award hours.
		insert("t_award_course", "id", "stu_id", stu, "course_num", 2.0);
		// The award page shows the package's teacher.
		assertEquals("Tom smith", service.coursePackageAward(cid).getTeacherName());

		CoursePackageAwardConfirmForm confirm = new CoursePackageAwardConfirmForm();
		confirm.setCid(cid);
		confirm.setStuId(stu);
		confirm.setBonusNum(BigDecimal.ONE);
		CoursePackageAwardConfirmResult plan = service.coursePackageAwardConfirm(confirm);
		// pool 2 h + bonus 1 h = 4 sessions of 45 minutes
		assertEquals(4, plan.getSessionNumbers());
		// The remaining pool is formatted with two decimals and a unit suffix.
		assertEquals("0.00小时", plan.getPoolRemaining());

		CoursePackageAwardSaveForm save = new CoursePackageAwardSaveForm();
		save.setCid(cid);
		save.setStuId(stu);
		save.setBonusNum(BigDecimal.ONE);
		// The save repeats the count that the confirm step planned.
		save.setSessionNumbers(4);
		save.setReason("表现好");
		assertEquals(0, service.coursePackageAwardSave(save).getFlag());
		List<Map<String, Object>> s = sessions(cid);
		// 4 original sessions plus 4 awarded ones. The last awarded session is unpaid, marked as
		// system-made and as long as the package's slots.
		assertEquals(8, s.size());
		assertEquals(List.of(0, 1, 45), List.of(s.get(7).get("ispay"), s.get(7).get("is_system"), s.get(7).get("duration")));
		assertEquals(0.0, jdbc.queryForObject("SELECT course_num FROM t_award_course WHERE stu_id = ?", Double.class, stu));
		// Pending hours grow from 3 to 6 by the 3 awarded hours.
		assertEquals(6.0, course(cid).get("hourpending"));
		// The award notice is the first WeChat message to the student. It quotes the remaining
		// pool and the number of sessions.
		String notice = StandIns.WECHAT.sentTo(openid).get(0).toJSONString();
		assertTrue(notice.contains("奖励池剩余课时数为0小时") && notice.contains("共奖励4次课"), notice);

		// only whole sessions fit: 2 h on an empty pool is two 45-minute sessions, 0.5 h stays
		confirm.setBonusNum(new BigDecimal(2));
		// The confirm step only plans and writes nothing, so the pool is still empty here.
		plan = service.coursePackageAwardConfirm(confirm);
		assertEquals(List.of(2, "0.50小时"), List.of(plan.getSessionNumbers(), plan.getPoolRemaining()));

		// 1 h more cannot pay for 2 sessions of 45 minutes
		save.setSessionNumbers(2);
		// The save form still carries a bonus of 1 hour: 60 minutes on an empty pool is less than
		// the 90 minutes that 2 sessions need.
		assertEquals("奖励池课时余额不足，无法使用奖励池内的课时", service.coursePackageAwardSave(save).getMessage());
		// The refusal adds no sessions.
		assertEquals(8, sessions(cid).size());
	}

	@Test
	void sellCoursesAreListedAddedAndEditedWithTheirImagesAndNeedEveryField() {
		AdminSellCourseEditSaveForm f = new AdminSellCourseEditSaveForm();
		String name = "Sell " + unique();
		f.setName(name);
		f.seteName("E");
		f.setType("1");
		f.setImg("main.png");
		f.setImgs(new String[] { "a.png", "b.png" });
		f.setPrice(1000);
		f.setHour(10);
		f.setAlipay("x");
		f.setWechatpay("y");
		f.setUnionpay("z");
		f.setApply("all");
		f.setDes("");
		// Every field is set except the empty description, and that alone is enough for a refusal.
		assertEquals("请填写完整参数", service.sellCourseAddSave(f).getMessage());
		f.setDes("desc");
		assertEquals(0, service.sellCourseAddSave(f).getFlag());
		int id = jdbc.queryForObject("SELECT id FROM t_sell_course WHERE name = ?", Integer.class, name);
		// Both rows are registered for cleanup. AdminTestBase deletes in reverse order, so the
		// images go before the course.
		made("t_sell_course", "id = " + id);
		made("t_sell_course_img", "sell_course_id = " + id);
		AdminSellCourseListResult edit = service.sellCourseEdit(id);
		// The images come back in the order they were given.
		assertEquals(List.of("a.png", "b.png"), edit.getImgs().stream().map(TSellCourseImg::getImg).toList());

		f.setId(id);
		f.setHour(12);
		f.setImgs(new String[] { "c.png" });
		// Editing replaces the hour and the whole image list.
		assertEquals(0, service.sellCourseEditSave(f).getFlag());
		edit = service.sellCourseEdit(id);
		assertEquals(12, edit.getHour());
		assertEquals(List.of("c.png"), edit.getImgs().stream().map(TSellCourseImg::getImg).toList());

		AdminSellCourseListForm list = new AdminSellCourseListForm();
		// With one element per page, the last page number equals the total count.
		list.setPageSize(1);
		PageObj page = service.sellCourseList(list);
		assertEquals(1, page.getPageElements().size());
		assertEquals(page.getTotalCount(), page.getLastPageNumber());
	}

	@Test
	void packageListsFilterAndTheErrorListHoldsPackagesWhoseHoursDoNotAddUp() {
		int stu = student(email(), 0);
		String ok = "OK" + unique(), bad = "BAD" + unique();
		// For this package, 3 complete plus 7 pending equals the total of 10, so it is consistent.
		insert("t_course", "cid", "classid", ok, "stu_id", stu, "totalhour", 10.0, "hourcomplete", 3.0, "hourpending", 7.0);
		// Here 3 plus 8 is 11, which does not match the total of 10, so the package belongs on the
		// error list.
		int badCid = insert("t_course", "cid", "classid", bad, "stu_id", stu, "totalhour", 10.0, "hourcomplete", 3.0, "hourpending", 8.0);
		insert("t_coursesession_change_record", "id", "cid", badCid, "course_before", 9.0, "course_after", 10.0);
		AdminCoursePackageQueryForm q = new AdminCoursePackageQueryForm();
		q.setClassid(ok);
		// The classid filter is unique, so exactly one package matches, and the consistent package
		// is absent from the error list.
		assertEquals(1, service.findCoursePackageQuerys(q).getTotalCount());
		assertEquals(0, service.findErrorCoursePackageQuerys(q).getTotalCount());
		q.setClassid(bad);
		assertEquals(1, service.findErrorCoursePackageQuerys(q).getTotalCount());
		// The detail lists the one change record attached to the faulty package.
		assertEquals(1, service.findErrorCoursePackageQueryDetail(badCid).getPageElements().size());
	}
}
