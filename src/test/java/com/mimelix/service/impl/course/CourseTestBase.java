/*
 * Builds the database rows the course tests share: a student, a one-to-one course owned by that
 * student, and a session of that course. Each builder returns the key that insert generated, so a
 * test passes student() into course() and both keys into session(). The course builder also gives
 * made the three tables that later rows for the new cid go into, each with a "cid = <key>" filter.
 */
package com.mimelix.service.impl.course;

import com.mimelix.support.DbTestBase;

/** Students, courses and sessions made for the course-core tests. */
abstract class CourseTestBase extends DbTestBase {

	/**
	 * The unique() suffix keeps the two names distinct across students, so lookups by name in
	 * other tests do not collide.
	 */
	int student() {
		return insert("t_student", "stu_id", "real_name", "学生" + unique(), "english_name", "Stu" + unique());
	}

	/** A one-to-one course with its hours: total, purchased, awarded, complete, pending. */
	int course(int stuId, double total, double purchase, double awarded, double complete, double pending) {
		int cid = insert("t_course", "cid", "classname", "Class " + unique(), "classid", "C" + unique(), "type", 100001,
				"stu_id", stuId, "totalhour", total, "hourpurchase", purchase, "hourawarded", awarded, "hourcomplete", complete,
				"hourpending", pending, "teach_status", 1);
		// The filters are built from the cid just inserted, so they only ever match rows of this
		// course.
		made("t_coursesession", "cid = " + cid);
		made("t_course_rule", "cid = " + cid);
		made("t_coursesession_change_record", "cid = " + cid);
		return cid;
	}

	/**
	 * status and price are boxed so a caller can pass null for them, as several tests do; duration
	 * is always 50 and starttime is given as "yyyy-MM-dd HH:mm:ss".
	 */
	int session(int cid, int stuId, String starttime, Integer status, int ispay, int isSystem, Object price) {
		return insert("t_coursesession", "sessionid", "cid", cid, "stu_id", stuId, "stu_en_name", "Stu", "starttime",
				starttime, "duration", 50, "status", status, "ispay", ispay, "is_system", isSystem, "price", price);
	}
}
