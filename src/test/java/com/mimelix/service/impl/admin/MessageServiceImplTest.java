/*
 * Integration tests for MessageService: a message is saved as a draft, published with forum sync
 * so a topic page appears on the community site, then soft-deleted together with its teacher
 * links. A second test checks the input checks and the created-date filter.
 */
package com.mimelix.service.impl.admin;

import static org.junit.jupiter.api.Assertions.*;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.mimelix.constant.MimelixConstant;
import com.mimelix.form.admin.message.MessageAddForm;
import com.mimelix.mysql.domain.TMessage;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.service.admin.MessageService;
import com.mimelix.service.form.QueryMessageForm;
import com.mimelix.support.StandIns;

class MessageServiceImplTest extends AdminBase {

	@Autowired
	MessageService messageService;

	/**
	 * A null id creates a message and a set id edits it; sync is the forum flag.
	 */
	MessageAddForm form(Integer id, String title, Integer status, Integer sync, int loginId) {
		MessageAddForm form = new MessageAddForm();
		form.setId(id);
		form.setTitle(title);
		form.setMessage("内容 " + title);
		form.setStatus(status);
		form.setSyncToCommunityFlag(sync);
		form.setLoginId(loginId);
		return form;
	}

	List<TMessage> find(String title, String date1, String date2) {
		QueryMessageForm q = new QueryMessageForm();
		q.setTitle(title);
		q.setDate1(date1);
		q.setDate2(date2);
		return messageService.findPageMessage(q).getPageElements();
	}

	/**
	 * Returns the single id with this title; queryForObject throws if no row or several rows
	 * match.
	 */
	int saved(String title) {
		made("t_message", "title = '" + title + "'");
		return jdbc.queryForObject("SELECT id FROM t_message WHERE title = ?", Integer.class, title);
	}

	@Test
	void messageIsSavedEditedPublishedToTheForumAndDeleted() throws Exception {
		// Ann Lee is the author whose name the forum topic must show.
		int teacherLogin = login("t" + unique() + "@test.localhost", MimelixConstant.KEY_LOGIN_TYPE_TEACHER);
		insert("t_teacher", "teacher_id", "login_id", teacherLogin, "first_name", "Ann", "last_name", "Lee");
		String title = "广播" + unique();
		messageService.saveOrUpdate(form(null, title, 0, 1, teacherLogin));
		int id = saved(title);
		assertNull(messageService.getByMessageId(id).getTopicViewUrl(), "a draft is not published");

		PageObj page = messageService.findPageMessage(new QueryMessageForm());
		// An empty query uses the default page size of 20.
		assertEquals(20, page.getPageSize());
		assertEquals(1, find(title, null, null).size());

		messageService.saveOrUpdate(form(id, title, 1, 1, teacherLogin));
		TMessage m = messageService.getByMessageId(id);
		assertEquals(1, m.getStatus());
		assertEquals(String.valueOf(teacherLogin), m.getUpdater());
		// Publishing stores the updater as the login id string and a topic path starting with
		// topic/, relative to the community URL.
		assertTrue(m.getTopicViewUrl().startsWith("topic/"));
		// The topic page, fetched from the configured base URL plus that path, must answer 200 and
		// show the title and author.
		HttpResponse<String> topic = HttpClient.newHttpClient().send(HttpRequest
				.newBuilder(URI.create(StandIns.setting("TALKILLACOMMUNITY_URL") + m.getTopicViewUrl())).build(),
				HttpResponse.BodyHandlers.ofString());
		assertEquals(200, topic.statusCode());
		assertTrue(topic.body().contains(title) && topic.body().contains("Ann Lee"));

		int tm = insert("t_teacher_message", "id", "teacher_id", 1, "message_id", id, "status", 0);
		// Deleting as operator 7 soft-deletes the message, hides it from the list and stamps 7 as
		// updater on the link row.
		messageService.deleteByMessageId(id, 7);
		assertNotEquals(0, messageService.getByMessageId(id).getIsDelete());
		assertEquals(0, find(title, null, null).size());
		assertEquals("7", jdbc.queryForObject("SELECT updater FROM t_teacher_message WHERE id = ?", String.class, tm));
	}

	@Test
	void invalidMessagesAreNotSavedAndTheDateRangeNeedsBothEnds() {
		String title = "广播" + unique();
		made("t_message", "title = '" + title + "'");
		// Status 2 and an empty title are both refused, so no row with this title exists.
		messageService.saveOrUpdate(form(null, title, 2, null, 1));
		messageService.saveOrUpdate(form(null, "", 1, null, 1));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM t_message WHERE title = ?", Integer.class, title));

		messageService.saveOrUpdate(form(null, title, 1, 0, 1));
		saved(title);
		String today = LocalDate.now().toString();
		String lastYear = LocalDate.now().minusYears(1).toString();
		// The message was created today, so a today-to-today range finds it and a range a year
		// back does not.
		assertEquals(1, find(title, today, today).size());
		assertEquals(0, find(title, lastYear, lastYear).size());
		assertEquals(1, find(title, lastYear, null).size(), "one end alone is ignored");
	}
}
