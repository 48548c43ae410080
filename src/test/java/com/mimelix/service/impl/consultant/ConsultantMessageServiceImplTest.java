/*
 * Checks ConsultantMessageService against the database with three t_message rows sharing a random
 * title prefix: two published and one draft. It checks four things: the newest unread message, the
 * title-filtered page (newest first, without the draft) and its read status per message, that
 * marking a message read twice writes one row, and that fetching a message gives the prefixed
 * topic URL and records a read. The consultant object is never saved. Its id is used only to tag
 * read rows, which the finally block deletes along with the three messages.
 */
package com.mimelix.service.impl.consultant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;

import com.mimelix.MimelixApplication;
import com.mimelix.constant.SystemConfig;
import com.mimelix.form.consultant.ConsultantQueryMessageForm;
import com.mimelix.mysql.domain.TConsultant;
import com.mimelix.otherbean.MessageDto;
import com.mimelix.service.teacher.ConsultantMessageService;

@SpringBootTest(classes = MimelixApplication.class)
class ConsultantMessageServiceImplTest {

	@Autowired
	JdbcTemplate jdbc;
	@Autowired
	ConsultantMessageService service;

	/**
	 * Inserts a message and returns its generated id. Every message gets the topic path "topic/9",
	 * which the fetch assertion expects behind the configured prefix.
	 */
	int message(String title, int status) {
		return new SimpleJdbcInsert(jdbc).withTableName("t_message").usingGeneratedKeyColumns("id")
				.executeAndReturnKey(Map.of("title", title, "status", status, "is_delete", 0, "topic_view_url", "topic/9")).intValue();
	}

	int reads(int messageId, int consultantId) {
		return jdbc.queryForObject("SELECT COUNT(*) FROM t_consultant_message WHERE message_id = ? AND consultant_id = ?", Integer.class,
				messageId, consultantId);
	}

	@SuppressWarnings("unchecked")
	List<MessageDto> page(ConsultantQueryMessageForm form) {
		return service.findPageMessage(form).getPageElements();
	}

	@Test
	void newestUnreadPagesAndReadMarks() {
		TConsultant consultant = new TConsultant();
		// A random id between 900000 and 989999 keeps this run's read rows apart, so cleanup by
		// consultant id removes only them.
		consultant.setConsultantId(900000 + (int) (Math.random() * 90000));
		String title = "C" + UUID.randomUUID().toString().substring(0, 8);
		int older = message(title + " a", 1);
		int newer = message(title + " b", 1);
		int draft = message(title + " draft", 0);
		try {
			// the newest published message not read yet (ones made meanwhile by others are newer still)
			int unread = service.getNewestUnReadMessage(consultant).getId();
			while (unread > newer) {
				unread = service.getNewestUnReadMessage(consultant).getId();
			}
			assertEquals(newer, unread);
			ConsultantQueryMessageForm form = new ConsultantQueryMessageForm();
			form.setConsultantId(consultant.getConsultantId());
			form.setTitle(title);
			// Filtering by the unique title limits the page to this test's messages. The draft
			// with status 0 is not listed.
			assertEquals(List.of(newer, older), page(form).stream().map(MessageDto::getId).collect(Collectors.toList()));
			assertEquals(List.of(1, 0), page(form).stream().map(MessageDto::getStatus).collect(Collectors.toList()));

			service.readedStatusUpdate(older, consultant);
			// The second call adds no row, so marking a message read more than once keeps a single
			// read row.
			service.readedStatusUpdate(older, consultant);
			assertEquals(1, reads(older, consultant.getConsultantId()));
			assertEquals(1, page(form).get(1).getStatus());
			assertEquals(SystemConfig.TALKILLACOMMUNITY_URL + "topic/9", service.fetchAndFreshMessageStatus(consultant, newer).getTopicViewUrl());
			assertEquals(1, reads(newer, consultant.getConsultantId()));
			// An id that matches no message returns null.
			assertNull(service.fetchAndFreshMessageStatus(consultant, -1));
		} finally {
			// This runs in finally, so the rows go even when an assertion fails. The read rows are
			// removed before the messages they refer to.
			jdbc.update("DELETE FROM t_consultant_message WHERE consultant_id = ?", consultant.getConsultantId());
			jdbc.update("DELETE FROM t_message WHERE id IN (?, ?, ?)", older, newer, draft);
		}
	}
}
