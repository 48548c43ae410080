/*
 * Tests the teacher message service against t_message rows. It checks which published message
 * counts as the newest unread one and how the paged list filters by title and month and reports
 * read status. It also checks that marking a message read, directly or by fetching it, writes one
 * t_teacher_message row however often it is called. Titles share a unique prefix, so rows from
 * other tests stay out of the title-filtered pages.
 */
package com.mimelix.service.impl.teacher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.mimelix.constant.SystemConfig;
import com.mimelix.form.teacher.message.TeaQueryMessageForm;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.otherbean.MessageDto;
import com.mimelix.service.teacher.TeaMessageService;
import com.mimelix.utils.DateUtils;

class TeaMessageServiceImplTest extends TeacherTestBase {

	@Autowired
	TeaMessageService service;

	/**
	 * Every message gets the same relative topic URL, so the fetch check can compare against the
	 * configured prefix plus that URL.
	 */
	int message(String title, int status, int isDelete) {
		return insert("t_message", "id", "title", title, "status", status, "is_delete", isDelete, "topic_view_url", "topic/7");
	}

	@SuppressWarnings("unchecked")
	List<MessageDto> page(TeaQueryMessageForm form) {
		return service.findPageMessage(form).getPageElements();
	}

	/**
	 * Counts the read-mark rows for one teacher and one message.
	 */
	int reads(int messageId, TTeacher teacher) {
		return count("SELECT COUNT(*) FROM t_teacher_message WHERE message_id = ? AND teacher_id = ?", messageId, teacher.getTeacherId());
	}

	@Test
	void newestUnreadPagesAndReadMarks() {
		TTeacher teacher = teacher();
		String title = "T" + unique();
		int older = message(title + " a", 1, 0);
		int newer = message(title + " b", 1, 0);
		message(title + " draft", 0, 0);
		message(title + " deleted", 1, 1);

		// the newest published message not read yet (ones made meanwhile by others are newer still)
		int unread = service.getNewestUnReadMessage(teacher).getId();
		// Each call marks the message it returns as read, so the loop steps past newer messages
		// from elsewhere until it reaches this test's newest; the draft and the deleted message
		// are never returned.
		while (unread > newer) {
			unread = service.getNewestUnReadMessage(teacher).getId();
		}
		assertEquals(newer, unread);
		// The newer message is now read, so the next call yields the older one.
		assertEquals(older, service.getNewestUnReadMessage(teacher).getId());

		TeaQueryMessageForm form = new TeaQueryMessageForm();
		form.setTeacherId(teacher.getTeacherId());
		form.setTitle(title);
		form.setDate1(DateUtils.formatDateToyyyyMM(new Date()));
		form.setDate2(form.getDate1());
		// The list is newest first, with the draft and the deleted message filtered out.
		assertEquals(List.of(newer, older), page(form).stream().map(MessageDto::getId).collect(Collectors.toList()));
		form.setDate1("2000-01");
		form.setDate2("2000-02");
		assertEquals(0, page(form).size());

		int third = message(title + " c", 1, 0);
		form.setDate1(null);
		// With only the end month set, the list is third (unread, 0), then newer and older, both
		// marked read by the calls above.
		assertEquals(List.of(0, 1, 1), page(form).stream().map(MessageDto::getStatus).collect(Collectors.toList()));
		service.readedStatusUpdate(third, teacher);
		service.readedStatusUpdate(third, teacher);
		// Reading the same message twice writes a single row.
		assertEquals(1, reads(third, teacher));
		assertEquals(1, page(form).get(0).getStatus());

		int fourth = message(title + " d", 1, 0);
		assertEquals(SystemConfig.TALKILLACOMMUNITY_URL + "topic/7", service.fetchAndFreshMessageStatus(teacher, fourth).getTopicViewUrl());
		service.fetchAndFreshMessageStatus(teacher, fourth);
		assertEquals(1, reads(fourth, teacher));
		// An unknown id gives null rather than failing.
		assertNull(service.fetchAndFreshMessageStatus(teacher, -1));
	}
}
