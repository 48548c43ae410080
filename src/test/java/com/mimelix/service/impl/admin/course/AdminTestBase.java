package com.mimelix.service.impl.admin.course;

import java.util.Collections;

import org.junit.jupiter.api.AfterEach;

import com.mimelix.constant.MimelixConstant;
import com.mimelix.support.DbTestBase;
import com.mimelix.support.StandIns;

/** Logins, students, teachers and courses made for the admin tests. */
abstract class AdminTestBase extends DbTestBase {

	/**
	 * Unique per call, under the reserved .localhost domain.
	 */
	static String email() {
		return "u" + unique() + "@test.localhost";
	}

	/**
	 * Role 2 is used for students and 3 for teachers below.
	 */
	int login(String loginName, int roleId) {
		return insert("t_login", "login_id", "login_name", loginName, "login_pwd", "x", "role_id", roleId);
	}

	/** A student with a login whose name is the given email; recommendId 0 means none. */
	int student(String email, int recommendId) {
		// recommend_type is 0 when there is no referee.
		int stu = insert("t_student", "stu_id", "login_id", login(email, 2), "real_name", "学生" + unique(), "english_name",
				"Stu" + unique(), "phone", "139" + unique(), "recommend_id", recommendId, "recommend_type", recommendId == 0 ? 0 : MimelixConstant.RECOMMEND_TYPE_STUDENT);
		// packages of the student, then (deleted first) what hangs on them
		made("t_course", "stu_id = " + stu);
		// The subquery runs at cleanup, so it also covers packages made after this call. t_course,
		// registered first, is deleted last, so the subquery still finds them.
		String cids = "cid IN (SELECT cid FROM t_course WHERE stu_id = " + stu + ")";
		made("t_coursesession", cids);
		made("t_course_rule", cids);
		made("t_coursesession_change_record", cids);
		made("t_send_email_record", "stu_id = " + stu);
		made("t_award_course", "stu_id = " + stu);
		made("t_award_course_record", "stu_id = " + stu);
		made("t_course_student", "student_id = " + stu);
		made("t_course_session_student", "student_id = " + stu);
		return stu;
	}

	int loginOf(int stu) {
		return jdbc.queryForObject("SELECT login_id FROM t_student WHERE stu_id = ?", Integer.class, stu);
	}

	/** Binds a WeChat follower to the student's login and returns the openid. */
	String wechat(int stu) {
		String openid = StandIns.WECHAT.addUser("nick", 1, "北京", "北京");
		insert("t_wechat", "id", "openid", openid, "login_id", loginOf(stu));
		return openid;
	}

	int teacher(String email) {
		// The zoom_id becomes the classroom of this teacher's packages; the names give "Tom
		// smith".
		return insert("t_teacher", "teacher_id", "login_id", login(email, 3), "first_name", "Tom", "last_name", "smith",
				"zoom_id", "zoom-" + unique(), "one_on_one", 100.0, "one_on_multiple", 150.0);
	}

	/** Deleted last made first: what hangs on a package goes before the package. */
	@Override
	@AfterEach
	public void deleteMade() {
		// The registration order is reversed so dependent rows go before the rows they hang on.
		Collections.reverse(made);
		super.deleteMade();
	}
}
