/*
 * Sends mail through MimelixEmailMessageUtils and checks what StandIns.MAIL received, picking
 * messages out by their TO address. All tests read the same received list, so each builds its
 * addresses from unique() and only counts mail sent to them. The tests cover the feedback mail to
 * a teacher and its admin copy, the leave notice to a student with Chinese text, a send to the
 * bare name "admin", and sixteen sends running at the same moment.
 */
package com.mimelix.service.impl.course;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import javax.mail.Address;
import javax.mail.Message.RecipientType;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;

import com.mimelix.constant.SystemConfig;
import com.mimelix.mysql.domain.TStuFeeback;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.domain.TStudentConsultant;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.serviceUtils.MimelixEmailMessageUtils;
import com.mimelix.support.StandIns;

class MimelixEmailMessageUtilsTest extends CourseTestBase {

	/**
	 * Returns every received message whose TO list contains the exact string, compared through
	 * Address.toString, in the order getReceivedMessages gives them.
	 */
	static List<MimeMessage> to(String address) throws Exception {
		List<MimeMessage> found = new ArrayList<>();
		for (MimeMessage m : StandIns.MAIL.getReceivedMessages()) {
			if (addresses(m.getRecipients(RecipientType.TO)).contains(address)) {
				found.add(m);
			}
		}
		return found;
	}

	/**
	 * getRecipients yields null when a header is absent; this maps that to an empty list so
	 * contains and equals still work.
	 */
	static List<String> addresses(Address[] list) {
		return list == null ? List.of() : Arrays.stream(list).map(Address::toString).collect(Collectors.toList());
	}

	static TTeacher teacher() {
		TTeacher t = new TTeacher();
		t.setFirstName("Anna");
		t.setLastName("smith");
		return t;
	}

	static TStudent student(String realName, String englishName) {
		TStudent s = new TStudent();
		s.setRealName(realName);
		s.setEnglishName(englishName);
		return s;
	}

	@Test
	void studentFeedbackMailReachesTheTeacherWithTheAdminInCopy() throws Exception {
		String teacherMail = "teacher-" + unique() + "@mimelix.localhost";
		TStuFeeback f = new TStuFeeback();
		f.setFeeback("Too fast");
		f.setStar(2);
		MimelixEmailMessageUtils.sendTeacherByStudentFeedback(teacherMail, teacher(), student("李雷", "Leo"), "2030-01-07 19:00",
				"50", f, "admin-copy@mimelix.localhost");
		List<MimeMessage> got = to(teacherMail);
		// Two matches for one send: the copy delivered to the admin still lists the teacher in TO,
		// so it is found too; the 4-star case below, with no copy, finds one.
		assertEquals(2, got.size());
		MimeMessage m = got.get(0);
		assertEquals(List.of("admin-copy@mimelix.localhost"), addresses(m.getRecipients(RecipientType.CC)));
		assertEquals(List.of(SystemConfig.Mail.MAIL_SENDER), addresses(m.getFrom()));
		assertEquals("Student Feedback", m.getSubject());
		// Line breaks are normalised to \n so the expected text can be written with \n.
		String body = ((String) m.getContent()).replace("\r\n", "\n");
		assertTrue(body.startsWith("Dear Teacher Anna,\n\nYou have just received a feedback"), body);
		// The time line joins the time and the duration with a dash, so "2030-01-07 19:00" and
		// "50" give "2030-01-07 19:00-50".
		assertTrue(body.contains("Student name: Leo\nTime of lesson:2030-01-07 19:00-50\nFeedback: Too fast\nStars: 2 out of 5"), body);
	}

	@Test
	void goodFeedbackHasNoCopyAndChineseSubjectsArriveDecoded() throws Exception {
		String teacherMail = "teacher-" + unique() + "@mimelix.localhost";
		TStuFeeback f = new TStuFeeback();
		f.setFeeback("Great");
		f.setStar(4);
		// A copy address is passed here as well, but with 4 stars no CC header comes out, as the
		// next lines check.
		MimelixEmailMessageUtils.sendTeacherByStudentFeedback(teacherMail, teacher(), student("李雷", "Leo"), "", "", f, "x@mimelix.localhost");
		assertEquals(1, to(teacherMail).size());
		assertNull(to(teacherMail).get(0).getRecipients(RecipientType.CC));

		String studentMail = "student-" + unique() + "@mimelix.localhost";
		String parent = "parent-" + unique() + "@mimelix.localhost";
		// The copy list mixes the plain name "admin" with a real address; only the parent arrives
		// in CC.
		List<String> copy = new ArrayList<>(List.of("admin", parent));
		TStudentConsultant consultant = new TStudentConsultant();
		consultant.setConsultantName("王老师");
		consultant.setMobile("13800000000");
		MimelixEmailMessageUtils.sendStudentByStudentLeaveClass(studentMail, copy, student("李雷", "Leo"), teacher(), consultant,
				"2030-01-07", "19:00", "星期一");
		MimeMessage m = to(studentMail).get(0);
		assertEquals("学生请假通知", m.getSubject());
		assertEquals(List.of(parent), addresses(m.getRecipients(RecipientType.CC)));
		assertTrue(((String) m.getContent()).contains("李雷：你好！"));
		assertTrue(((String) m.getContent()).contains("王老师（手机号码：13800000000）"));

		// Counting the whole received list before and after shows that a send to "admin" adds
		// nothing at all.
		int before = StandIns.MAIL.getReceivedMessages().length;
		MimelixEmailMessageUtils.sendMessageToPeople("admin", "text", "title");
		assertEquals(before, StandIns.MAIL.getReceivedMessages().length);
	}

	@Test
	void mailsSentAtTheSameMomentKeepTheirOwnRecipientAndText() throws Exception {
		// Sixteen threads wait on one latch and then send together, each with its own address,
		// title and text; afterwards every address must hold exactly one message carrying its own
		// title and text, so no send picked up another's values.
		String run = unique();
		CountDownLatch go = new CountDownLatch(1);
		List<Thread> threads = new ArrayList<>();
		for (int i = 0; i < 16; i++) {
			// n is an effectively final copy of i for the lambda to capture.
			int n = i;
			threads.add(new Thread(() -> {
				try {
					go.await();
				} catch (InterruptedException e) {
					// An interrupted thread returns without sending, and the check for its index
					// below would then fail.
					return;
				}
				MimelixEmailMessageUtils.sendMessageToPeople("m" + n + "-" + run + "@mimelix.localhost", "text " + n, "title " + n);
			}));
		}
		threads.forEach(Thread::start);
		go.countDown();
		for (Thread t : threads) {
			// All threads are joined before any mailbox is read, so every send has finished.
			t.join();
		}
		for (int i = 0; i < 16; i++) {
			List<MimeMessage> got = to("m" + i + "-" + run + "@mimelix.localhost");
			assertEquals(1, got.size());
			assertEquals("title " + i, got.get(0).getSubject());
			assertEquals("text " + i, got.get(0).getContent());
		}
	}
}
