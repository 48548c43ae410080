/*
 * Checks the award-hour pool through TAwardCourseService. process takes a student, an hour amount
 * and a CourseAward type. It changes the student's single t_award_course row and writes a
 * t_award_course_record row with the amount, the resulting balance, the direction and the comment.
 * addAward and minusAward change the balance without writing a record. The balance is always read
 * back through getAwardCourse, which also makes the pool row on first use.
 */
package com.mimelix.service.impl.course;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

import com.mimelix.constant.MimelixConstant;
import com.mimelix.constant.MimelixConstant.CourseAward;
import com.mimelix.mysql.domain.TAwardCourse;
import com.mimelix.service.TAwardCourseService;

class TAwardCourseServiceImplTest extends CourseTestBase {

	@Autowired
	TAwardCourseService tAwardCourseService;
	@Autowired
	PlatformTransactionManager transactions;

	/**
	 * Passes the student's two award tables to made with a stu_id filter and returns the id
	 * unchanged, so it can wrap student().
	 */
	int pooled(int stuId) {
		made("t_award_course", "stu_id = " + stuId);
		made("t_award_course_record", "stu_id = " + stuId);
		return stuId;
	}

	double balance(int stuId) {
		return tAwardCourseService.getAwardCourse(stuId).getCourseNum();
	}

	/** stu_id, recommend_id, course_num, course_total, course_type, record_type, comment, cid of a student's records. */
	List<List<Object>> records(int stuId) {
		// The columns are read in a fixed order into a list, so a whole record compares against
		// one List.of in the order given above.
		return jdbc.query("SELECT * FROM t_award_course_record WHERE stu_id = ? ORDER BY id", (rs, i) -> List.of(
				rs.getInt("stu_id"), rs.getInt("recommend_id"), rs.getDouble("course_num"), rs.getDouble("course_total"),
				rs.getInt("course_type"), rs.getInt("record_type"), rs.getString("comment"), rs.getInt("cid")), stuId);
	}

	@Test
	void studentAwardAddsToThePoolAndRecordsTheBalance() {
		int stu = pooled(student());
		tAwardCourseService.process(stu, 2.0, CourseAward.FIRST_AWARD_STUDENT, "首次购课", null);
		assertEquals(2.0, balance(stu));
		// A null last argument is read back as cid 0 and no recommender as 0; course_total holds
		// the balance after the change.
		assertEquals(List.of(List.of(stu, 0, 2.0, 2.0, MimelixConstant.ADD, CourseAward.FIRST_AWARD_STUDENT, "首次购课", 0)),
				records(stu));
	}

	@Test
	void recommendAwardGoesToTheRecommendingStudentOnly() {
		int recommender = pooled(student());
		int stu = insert("t_student", "stu_id", "real_name", unique(), "recommend_id", recommender, "recommend_type",
				MimelixConstant.RECOMMEND_TYPE_STUDENT);
		// The award goes to the recommender: its record has the new student in recommend_id, and
		// the 7 passed here shows up as cid 0.
		tAwardCourseService.process(stu, 2.0, CourseAward.FIRST_AWARD_RECOMMEND, "推荐", 7);
		assertEquals(2.0, balance(recommender));
		assertEquals(List.of(List.of(recommender, stu, 2.0, 2.0, MimelixConstant.ADD, CourseAward.FIRST_AWARD_RECOMMEND, "推荐", 0)),
				records(recommender));

		int school = pooled(student());
		int schoolStu = insert("t_student", "stu_id", "real_name", unique(), "recommend_id", school, "recommend_type",
				MimelixConstant.RECOMMEND_TYPE_SCHOOL);
		// When the recommend_type is school, neither a record nor a pool row is made for the
		// recommender.
		tAwardCourseService.process(schoolStu, 2.0, CourseAward.FIRST_AWARD_RECOMMEND, "推荐", 7);
		assertEquals(0, records(school).size());
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM t_award_course WHERE stu_id = ?", Integer.class, school));
	}

	@Test
	void adminAwardThenDeductionsDownToAClampedZero() {
		int stu = pooled(student());
		// Worked chain: add 1.5 gives 1.5, minus 1.0 gives 0.5, minus 2.0 would give -1.5 but
		// stops at 0.0 (the record still shows 2.0 taken and 0.0 left), and AWARD_FOR_ADMIN_ADD
		// leaves the balance alone and writes no fourth record.
		tAwardCourseService.process(stu, 1.5, CourseAward.AWARD_FOR_ADMIN, "奖励", null);
		tAwardCourseService.process(stu, 1.0, CourseAward.MINUS_FOR_ADMIN, "后台核销", 11);
		assertEquals(0.5, balance(stu));
		tAwardCourseService.process(stu, 2.0, CourseAward.MINUS_FOR_USER, "用户核销", 12);
		assertEquals(0.0, balance(stu));
		tAwardCourseService.process(stu, 3.0, CourseAward.AWARD_FOR_ADMIN_ADD, "无此分支", 13);
		assertEquals(0.0, balance(stu));
		assertEquals(List.of(
				List.of(stu, 0, 1.5, 1.5, MimelixConstant.ADD, CourseAward.AWARD_FOR_ADMIN, "奖励", 0),
				List.of(stu, 0, 1.0, 0.5, MimelixConstant.MINUS, CourseAward.MINUS_FOR_ADMIN, "后台核销", 11),
				List.of(stu, 0, 2.0, 0.0, MimelixConstant.MINUS, CourseAward.MINUS_FOR_USER, "用户核销", 12)), records(stu));
	}

	@Test
	void poolRowIsMadeOnceAndAddMinusWorkOnIt() {
		int stu = pooled(student());
		// The first read creates the row at 0.0, and a second read returns the same id rather than
		// a new row.
		TAwardCourse first = tAwardCourseService.getAwardCourse(stu);
		assertEquals(0.0, first.getCourseNum());
		assertEquals(first.getId(), tAwardCourseService.getAwardCourse(stu).getId());
		tAwardCourseService.addAward(stu, 1.5);
		tAwardCourseService.addAward(stu, 2.0);
		assertEquals(3.5, balance(stu));
		tAwardCourseService.minusAward(stu, 1.0);
		assertEquals(2.5, balance(stu));
		// Taking 2.6 from 2.5 stops at 0.0, and the count below shows there is still only one pool
		// row.
		tAwardCourseService.minusAward(stu, 2.6);
		assertEquals(0.0, balance(stu));
		assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM t_award_course WHERE stu_id = ?", Integer.class, stu));
		assertEquals(0, records(stu).size());
	}

	@Test
	void anAwardMadeWhileAnotherIsUncommittedAddsToIt() throws Exception {
		int stu = pooled(student());
		tAwardCourseService.getAwardCourse(stu);
		// The other thread adds 1.0 while the template's transaction, which has already added 1.5,
		// is still open; join(500) waits at most half a second inside it, so the thread may still
		// be blocked when the commit happens.
		Thread other = new Thread(() -> tAwardCourseService.addAward(stu, 1.0));
		new TransactionTemplate(transactions).executeWithoutResult(status -> {
			tAwardCourseService.addAward(stu, 1.5);
			other.start();
			assertDoesNotThrow(() -> other.join(500));
		});
		// The unbounded join runs after the commit, and a balance of 2.5 shows that neither add
		// overwrote the other.
		other.join();
		assertEquals(2.5, balance(stu));
	}
}
