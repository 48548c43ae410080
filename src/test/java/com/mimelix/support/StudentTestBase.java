package com.mimelix.support;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import com.mimelix.constant.MimelixConstant;

/**
 * Base of the student-area tests (service.impl.student and service.impl.wechat): rows made by a test
 * are deleted after it; mails are read from GreenMail by recipient.
 */
public abstract class StudentTestBase extends DbTestBase {

	protected static String mobile() {
		// "139" plus eight zero-padded digits makes 11 digits. For example, 4217 gives
		// "13900004217".
		return "139" + String.format("%08d", new Random().nextInt(100000000));
	}

	/** Deletes a student made by a service, with its login and consultant link. */
	protected void madeStudent(int loginId) {
		// These deletes find rows through t_student, so they are queued before it. The login goes
		// last.
		made("DELETE FROM t_student_consultant WHERE stu_id IN (SELECT stu_id FROM t_student WHERE login_id = " + loginId + ")");
		made("DELETE FROM t_send_email_record WHERE stu_id IN (SELECT stu_id FROM t_student WHERE login_id = " + loginId + ")");
		made("DELETE FROM t_student WHERE login_id = " + loginId);
		made("DELETE FROM t_login WHERE login_id = " + loginId);
	}

	/** A student with a login (e-mail login name, mobile, password) linked to consultant 1: {loginId, stuId}. */
	protected int[] student(String email, String mobile, String password) {
		int loginId = insert("t_login", "login_id", "login_name", email, "mobile", mobile, "login_pwd",
				org.springframework.util.DigestUtils.md5DigestAsHex(password.getBytes()), "role_id", 1, "login_count", 0);
		int stuId = insert("t_student", "stu_id", "login_id", loginId, "real_name", "学生" + unique(), "english_name",
				"Stu", "phone", mobile);
		insert("t_student_consultant", "id", "stu_id", stuId, "consultant_id", 1, "consultant_name", "admin", "mobile",
				"13800000000", "consultant_email", "consultant@mail.example");
		// Also catches records keyed only by the e-mail address.
		made("DELETE FROM t_send_email_record WHERE stu_id = " + stuId + " OR email = '" + email + "'");
		return new int[] { loginId, stuId };
	}

	/** A teacher with an e-mail login: teacherId. */
	protected int teacher(String email) {
		int loginId = insert("t_login", "login_id", "login_name", email, "role_id", MimelixConstant.KEY_LOGIN_TYPE_TEACHER);
		return insert("t_teacher", "teacher_id", "login_id", loginId, "first_name", "Tom", "last_name", "smith",
				"timezone", "America/New_York", "one_on_one", 100.0, "one_on_multiple", 60.0, "country", 2, "teacher_type", 1);
	}

	/** A course of the type (100001 one-to-one, 100002 group) for the student and teacher: cid. */
	protected int course(int stuId, int teacherId, int type) {
		int cid = insert("t_course", "cid", "classname", "Class " + unique(), "classid", "C" + unique(), "type", type,
				"stu_id", stuId, "teacher_id", teacherId, "duration", 50, "hourpurchase", 10.0, "hourawarded", 0.0,
				"hourcomplete", 0.0, "hourpending", 10.0, "totalhour", 10.0);
		insert("t_course_student", "id", "course_id", cid, "student_id", stuId);
		// The links and feedback are found through the sessions, so they are queued before the
		// session delete.
		made("DELETE FROM t_course_session_student WHERE course_session_id IN (SELECT sessionid FROM t_coursesession WHERE cid = " + cid + ")");
		made("DELETE FROM t_stu_feeback WHERE sessionid IN (SELECT sessionid FROM t_coursesession WHERE cid = " + cid + ")");
		made("DELETE FROM t_coursesession WHERE cid = " + cid);
		made("DELETE FROM t_send_email_record WHERE cid = " + cid);
		return cid;
	}

	/** A system-planned session of the course starting the given hours from now: sessionid. */
	protected int session(int cid, int stuId, int teacherId, int hoursFromNow, Integer status) {
		return insert("t_coursesession", "sessionid", "cid", cid,
				"course_type", 100001, "stu_id", stuId, "teacher_id", teacherId, "starttime",
				new java.sql.Timestamp(System.currentTimeMillis() / 60000 * 60000 + hoursFromNow * 3600000L), "duration", 50,
				"status", status, "ispay", 1, "is_system", 1, "is_delete", 0);
	}

	/** Subjects of the mails sent to the address, waiting a little for mails sent from a thread. */
	protected List<String> mailsTo(String address, int atLeast) throws Exception {
		List<String> subjects = new ArrayList<>();
		for (int i = 0; i < 50 && subjects.size() < atLeast; i++) {
			if (i > 0) {
				Thread.sleep(100);
			}
			// Each pass rebuilds the list from every received message, so nothing is counted
			// twice. Only TO recipients match.
			subjects.clear();
			for (MimeMessage m : StandIns.MAIL.getReceivedMessages()) {
				if (Arrays.stream(m.getRecipients(Message.RecipientType.TO)).anyMatch(a -> a.toString().equals(address))) {
					subjects.add(m.getSubject());
				}
			}
		}
		return subjects;
	}

	/** The text of the last mail sent to the address. */
	protected String lastMailText(String address) throws Exception {
		List<MimeMessage> to = Arrays.stream(StandIns.MAIL.getReceivedMessages()).filter(m -> {
			try {
				// Only the first TO recipient is compared. Messages whose headers throw are
				// skipped.
				return m.getRecipients(Message.RecipientType.TO)[0].toString().equals(address);
			} catch (Exception e) {
				return false;
			}
		}).collect(Collectors.toList());
		// The last matching mail. Having none throws.
		return (String) to.get(to.size() - 1).getContent();
	}
}
