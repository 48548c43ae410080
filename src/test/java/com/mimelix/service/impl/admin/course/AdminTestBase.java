package com.mimelix.service.impl.admin.course;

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

/** Rows a test makes are registered with their table and WHERE clause and deleted after it. */
@SpringBootTest(classes = MimelixApplication.class)
abstract class AdminTestBase {

	@Autowired
	JdbcTemplate jdbc;

	private final List<String> made = new ArrayList<>();

	@BeforeAll
	static void standIns() {
		StandIns.start();
	}

	/** Inserts a row from column/value pairs and returns its generated key. */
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

	void made(String table, String where) {
		made.add("DELETE FROM " + table + " WHERE " + where);
	}

	static String unique() {
		return UUID.randomUUID().toString().substring(0, 8);
	}

	static String email() {
		return "u" + unique() + "@test.localhost";
	}

	int login(String loginName, int roleId) {
		return insert("t_login", "login_id", "login_name", loginName, "login_pwd", "x", "role_id", roleId);
	}

	/** A student with a login whose name is the given email; recommendId 0 means none. */
	int student(String email, int recommendId) {
		int stu = insert("t_student", "stu_id", "login_id", login(email, 2), "real_name", "学生" + unique(), "english_name",
				"Stu" + unique(), "phone", "139" + unique(), "recommend_id", recommendId, "recommend_type", recommendId == 0 ? 0 : 1);
		// packages of the student, then (deleted first) what hangs on them
		made("t_course", "stu_id = " + stu);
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
		return insert("t_teacher", "teacher_id", "login_id", login(email, 3), "first_name", "Tom", "last_name", "smith",
				"zoom_id", "zoom-" + unique(), "one_on_one", 100.0, "one_on_multiple", 150.0);
	}

	@AfterEach
	void deleteMade() {
		for (int i = made.size() - 1; i >= 0; i--) {
			jdbc.update(made.get(i));
		}
	}
}
