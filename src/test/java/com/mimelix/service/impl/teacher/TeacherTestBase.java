package com.mimelix.service.impl.teacher;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.mail.internet.MimeMessage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.DigestUtils;

import com.mimelix.constant.MimelixConstant;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.mysql.mapper.TTeacherDao;
import com.mimelix.support.DbTestBase;
import com.mimelix.support.StandIns;

/** Teachers, students, courses and sessions made for the teacher tests. */
abstract class TeacherTestBase extends DbTestBase {

	@Autowired
	TTeacherDao tTeacherDao;

	/** A teacher in Beijing time, login password "pw123", rates 100 / 60; what services make for it goes too. */
	TTeacher teacher() {
		// The login name is unique per call. The password is stored as the MD5 hex of "pw123", and
		// the role is the teacher role.
		int loginId = insert("t_login", "login_id", "login_name", "t" + unique() + "@mail.example", "login_pwd",
				DigestUtils.md5DigestAsHex("pw123".getBytes()), "role_id", MimelixConstant.KEY_LOGIN_TYPE_TEACHER, "login_count", 0);
		// Rates of 100 for one-on-one and 60 for one-on-multiple, in the Asia/Shanghai time zone.
		int id = insert("t_teacher", "teacher_id", "login_id", loginId, "first_name", "Tom", "last_name", "smith",
				"timezone", "Asia/Shanghai", "one_on_one", 100.0, "one_on_multiple", 60.0, "country", 2);
		// These deletes are keyed on the new teacher id and queued after the row deletes, so they
		// remove whatever the services under test wrote for this teacher.
		for (String t : new String[] { "t_send_email_record", "t_teacher_comments", "t_stu_feeback", "t_teacher_notice",
				"t_student_summary", "t_teacher_work_time", "t_teacher_message", "t_teacher_multiple_leaves_record" }) {
			made("DELETE FROM " + t + " WHERE teacher_id = " + id);
		}
		// The teacher is read back through the DAO, so the object carries the stored values,
		// including its loginId, which the tests use to look up the mail address.
		return tTeacherDao.findOne(id);
	}

	/** A student in Beijing with a login, consultant 1 and WeChat openid "o" + stuId: stuId. */
	int student() {
		int loginId = insert("t_login", "login_id", "login_name", "s" + unique() + "@mail.example", "role_id", 1);
		// The English name is unique per call, and the city is "010".
		int stuId = insert("t_student", "stu_id", "login_id", loginId, "real_name", "学生", "english_name", "Stu" + unique(), "city", "010");
		insert("t_student_consultant", "id", "stu_id", stuId, "consultant_id", 1, "consultant_name", "admin", "consultant_email", "admin");
		// The openid is "o" followed by the stuId. wechatTo looks up the same string.
		insert("t_wechat", "id", "openid", "o" + stuId, "login_id", loginId);
		made("DELETE FROM t_send_email_record WHERE stu_id = " + stuId);
		return stuId;
	}

	/** A one-to-one course of 10 pending hours: cid. */
	int course(int stuId, int teacherId) {
		int cid = insert("t_course", "cid", "classname", "Class " + unique(), "classid", "C" + unique(), "type", 100001,
				"stu_id", stuId, "teacher_id", teacherId, "duration", 60, "hourpurchase", 10.0, "hourawarded", 0.0,
				"hourcomplete", 0.0, "hourpending", 10.0, "totalhour", 10.0);
		insert("t_course_student", "id", "course_id", cid, "student_id", stuId);
		// Queued before the session delete that follows, because its subquery finds the sessions
		// by cid and they must still exist when it runs.
		made("DELETE FROM t_course_session_student WHERE course_session_id IN (SELECT sessionid FROM t_coursesession WHERE cid = " + cid + ")");
		for (String t : new String[] { "t_coursesession", "t_coursesession_change_record", "t_send_email_record" }) {
			made("DELETE FROM " + t + " WHERE cid = " + cid);
		}
		return cid;
	}

	/** A 60-minute session at rate 20, with its student: sessionid. */
	int session(int cid, int stuId, int teacherId, Timestamp start, Integer status) {
		// The status may be null. Each session is marked system-made and paid, and is linked to
		// its student in the next insert.
		int sid = insert("t_coursesession", "sessionid", "cid", cid, "course_type", 100001, "stu_id", stuId, "teacher_id", teacherId,
				"starttime", start, "duration", 60, "status", status, "rate", 20, "ispay", 1, "is_system", 1, "is_delete", 0);
		insert("t_course_session_student", "id", "course_session_id", sid, "student_id", stuId);
		return sid;
	}

	/** Now plus hours, to the minute. */
	static Timestamp hours(double h) {
		// The current time is cut down to the whole minute before the offset is added. hours(-48)
		// gives two days ago, and hours(12 - 1/60.0) gives one minute short of twelve hours ahead.
		return new Timestamp(System.currentTimeMillis() / 60000 * 60000 + (long) (h * 3600000));
	}

	/** Subjects of the mails sent to the address (to or cc), waiting a little for mails sent from a thread. */
	List<String> mailsTo(String address, int atLeast) throws Exception {
		// Keyed by message id, so a mail seen on several polls is counted once. Insertion order
		// keeps the first-seen order.
		Map<String, String> subjects = new LinkedHashMap<>();
		// Up to 50 rounds. The first round does not wait and later rounds wait 100 ms each, about
		// five seconds in all, stopping once atLeast subjects are found.
		for (int i = 0; i < 50 && subjects.size() < atLeast; i++) {
			Thread.sleep(i == 0 ? 0 : 100);
			for (MimeMessage m : StandIns.MAIL.getReceivedMessagesForDomain(address)) {
				subjects.put(m.getMessageID(), m.getSubject());
			}
		}
		return new ArrayList<>(subjects.values());
	}

	int wechatTo(int stuId) {
		return StandIns.WECHAT.sentTo("o" + stuId).size();
	}

	String studentMail(int stuId) {
		// Finds the student's mail address by joining to the login that student() created.
		return jdbc.queryForObject("SELECT login_name FROM t_login l JOIN t_student s ON s.login_id = l.login_id WHERE stu_id = ?", String.class, stuId);
	}

	String loginName(int loginId) {
		return jdbc.queryForObject("SELECT login_name FROM t_login WHERE login_id = ?", String.class, loginId);
	}

	int count(String sql, Object... args) {
		// Returns the single Integer of the first row, whether a COUNT or a column such as status.
		// A null column value comes back as null.
		return jdbc.queryForObject(sql, Integer.class, args);
	}
}
