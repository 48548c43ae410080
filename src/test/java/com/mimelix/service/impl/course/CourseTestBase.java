package com.mimelix.service.impl.course;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;

import com.mimelix.MimelixApplication;
import com.mimelix.support.StandIns;

/** Rows made by a test go in with their table and key, and are deleted after it. */
@SpringBootTest(classes = MimelixApplication.class)
abstract class CourseTestBase {

	@Autowired
	JdbcTemplate jdbc;

	private final List<String[]> made = new ArrayList<>();

	@BeforeAll
	static void standIns() {
		StandIns.start();
	}

	/** Inserts a row from key/value pairs and returns its generated key. */
	int insert(String table, String key, Object... kv) {
		Map<String, Object> row = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			row.put((String) kv[i], kv[i + 1]);
		}
		int id = new SimpleJdbcInsert(jdbc).withTableName(table).usingColumns(row.keySet().toArray(new String[0]))
				.usingGeneratedKeyColumns(key).executeAndReturnKey(row).intValue();
		made(table, key + " = " + id);
		return id;
	}

	/** Marks rows (a WHERE clause) of table for deletion after the test. */
	void made(String table, String where) {
		made.add(new String[] { table, where });
	}

	static String unique() {
		return UUID.randomUUID().toString().substring(0, 8);
	}

	int student() {
		return insert("t_student", "stu_id", "real_name", "学生" + unique(), "english_name", "Stu" + unique());
	}

	/** A one-to-one course with its hours: total, purchased, awarded, complete, pending. */
	int course(int stuId, double total, double purchase, double awarded, double complete, double pending) {
		int cid = insert("t_course", "cid", "classname", "Class " + unique(), "classid", "C" + unique(), "type", 100001,
				"stu_id", stuId, "totalhour", total, "hourpurchase", purchase, "hourawarded", awarded, "hourcomplete", complete,
				"hourpending", pending, "teach_status", 1);
		made("t_coursesession", "cid = " + cid);
		made("t_course_rule", "cid = " + cid);
		made("t_coursesession_change_record", "cid = " + cid);
		return cid;
	}

	int session(int cid, int stuId, String starttime, Integer status, int ispay, int isSystem, Object price) {
		return insert("t_coursesession", "sessionid", "cid", cid, "stu_id", stuId, "stu_en_name", "Stu", "starttime",
				starttime, "duration", 50, "status", status, "ispay", ispay, "is_system", isSystem, "price", price);
	}

	@AfterEach
	void deleteMade() {
		for (String[] m : made) {
			jdbc.update("DELETE FROM " + m[0] + " WHERE " + m[1]);
		}
	}
}
