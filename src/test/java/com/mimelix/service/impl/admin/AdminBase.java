/*
 * Builds the rows the admin service tests need (logins, students, teachers, courses and sessions)
 * through DbTestBase's insert, which returns the new key. Tests chain the helpers: student and
 * teacher feed course, and course feeds session. Each builder also registers, through made,
 * cleanup conditions for related tables keyed on the new id, and deleteMade reverses that list
 * before DbTestBase runs it.
 */
package com.mimelix.service.impl.admin;

import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;

import com.mimelix.constant.MimelixConstant;
import com.mimelix.support.DbTestBase;

/** Logins, students, teachers and courses made for the admin tests. */
abstract class AdminBase extends DbTestBase {

	int login(String loginName, int roleId) {
		// Students pass role 1 and teachers pass KEY_LOGIN_TYPE_TEACHER.
		return insert("t_login", "login_id", "login_name", loginName, "login_pwd", "x", "role_id", roleId);
	}

	int student(String realName) {
		// Login name, English name and phone all draw on unique() so repeated calls do not
		// collide; the phone takes the first eight characters, so unique() must give at least
		// eight or substring throws.
		int stu = insert("t_student", "stu_id", "login_id", login("s" + unique() + "@test.localhost", 1), "real_name",
				realName, "english_name", "Stu" + unique(), "phone", "139" + unique().substring(0, 8), "parent_name", "家长");
		// Registers cleanup for rows in tables keyed on this student id, whichever code ends up
		// creating them.
		made("t_student_consultant", "stu_id = " + stu);
		made("t_award_course", "stu_id = " + stu);
		made("t_award_course_record", "stu_id = " + stu);
		made("t_course_student", "student_id = " + stu);
		made("t_course_session_student", "student_id = " + stu);
		made("t_send_email_record", "stu_id = " + stu);
		return stu;
	}

	int teacher(String firstName) {
		int t = insert("t_teacher", "teacher_id", "login_id", login("t" + unique() + "@test.localhost", MimelixConstant.KEY_LOGIN_TYPE_TEACHER), "first_name",
				firstName, "last_name", "Smith", "timezone", "Asia/Shanghai", "one_on_one", 100.0, "one_on_multiple", 150.0);
		// Sessions and email records by teacher_id; t_send_email_record is also registered for
		// students, by stu_id.
		made("t_coursesession", "teacher_id = " + t);
		made("t_send_email_record", "teacher_id = " + t);
		return t;
	}

	/** A one-on-one course of the student with the teacher; the student is linked as the course's student. */
	int course(int stu, int teacher, double hourpending, int duration) {
		// hourcomplete is 20 minus hourpending, so the two always add up to totalhour 20: with
		// hourpending 1.5, hourcomplete is 18.5. Type 100001 matches the course_type that session
		// writes.
		int cid = insert("t_course", "cid", "classid", "C" + unique(), "classname", "Class " + unique(), "type", 100001,
				"stu_id", stu, "teacher_id", teacher, "duration", duration, "totalhour", 20.0, "hourpurchase", 20.0,
				"hourawarded", 0.0, "hourcomplete", 20.0 - hourpending, "hourpending", hourpending, "rate", 100, "is_renew", 0);
		made("t_coursesession", "cid = " + cid);
		made("t_course_rule", "cid = " + cid);
		made("t_coursesession_change_record", "cid = " + cid);
		// This link row falls under the t_course_student condition the student already registered.
		insert("t_course_student", "id", "course_id", cid, "student_id", stu);
		return cid;
	}

	int session(int cid, int stu, int teacher, String starttime, Integer status, int duration) {
		// Every session has rate 100, price 50, ispay 1, is_system 0 and is_delete 0; status is an
		// Integer so that tests can leave it null.
		return insert("t_coursesession", "sessionid", "cid", cid, "course_type", 100001, "stu_id", stu, "teacher_id", teacher,
				"starttime", starttime, "duration", duration, "status", status, "rate", 100, "price", 50, "ispay", 1,
				"is_system", 0, "is_delete", 0);
	}

	Map<String, Object> row(String table, String key, int id) {
		// Table and key go into the SQL text, while the id is bound as a parameter; queryForMap
		// expects exactly one row.
		return jdbc.queryForMap("SELECT * FROM " + table + " WHERE " + key + " = ?", id);
	}

	/** The login row of a student or teacher, e.g. loginOf("t_student", "stu_id", stu). */
	Map<String, Object> loginOf(String table, String key, int id) {
		// Table and key are put into the SQL text as given; queryForMap expects exactly one row.
		return jdbc.queryForMap("SELECT l.* FROM t_login l JOIN " + table + " x ON x.login_id = l.login_id WHERE x." + key + " = ?", id);
	}

	/** Deleted last made first: what hangs on a package goes before the package. */
	@Override
	@AfterEach
	public void deleteMade() {
		// made is reversed in place, so later conditions are handled first: a course's
		// t_coursesession condition now comes before those its student registered.
		Collections.reverse(made);
		super.deleteMade();
	}
}
