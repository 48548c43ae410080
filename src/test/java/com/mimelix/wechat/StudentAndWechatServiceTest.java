/*
 * Tests the student and WeChat-binding services directly against the database, with its own setup
 * instead of the shared test bases. Each test picks a random login id and uses at most that id and
 * the next two for the student and t_wechat rows it writes. No t_login rows are inserted. After
 * each test, those two tables are cleared over the same three-id range. The tests check lookup by
 * id, login and openid, selective updates, saved recommendations and the pid and exclusion
 * searches.
 */
package com.mimelix.wechat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import com.mimelix.MimelixApplication;
import com.mimelix.constant.MimelixConstant;
import com.mimelix.form.SearchStudentsForm;
import com.mimelix.form.admin.RecommendSaveForm;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.domain.TWechat;
import com.mimelix.mysql.mapper.TStudentDao;
import com.mimelix.otherbean.StudentDto;
import com.mimelix.service.TStudentService;
import com.mimelix.service.TWechatService;

@SpringBootTest(classes = MimelixApplication.class)
class StudentAndWechatServiceTest {

	@Autowired
	TStudentService tStudentService;
	@Autowired
	TWechatService tWechatService;
	@Autowired
	TStudentDao tStudentDao;
	@Autowired
	JdbcTemplate jdbc;

	/**
	 * Drawn from 100,000,000 up to just under 2,000,000,000, so loginId + 2 still fits in an int.
	 * New per test because JUnit makes a new instance for each one.
	 */
	final int loginId = ThreadLocalRandom.current().nextInt(100_000_000, 2_000_000_000);

	@AfterEach
	void cleanUp() {
		// The range covers every login id a test may use: loginId, loginId + 1 and loginId + 2.
		jdbc.update("DELETE FROM t_wechat WHERE login_id BETWEEN ? AND ?", loginId, loginId + 2);
		jdbc.update("DELETE FROM t_student WHERE login_id BETWEEN ? AND ?", loginId, loginId + 2);
	}

	TStudent student(int login, String name) {
		TStudent s = new TStudent();
		s.setLoginId(login);
		s.setRealName(name);
		// The tests read getStuId afterwards, so this insert is expected to set the generated key
		// on s.
		tStudentDao.insertSelective(s);
		return s;
	}

	String bind(int login) {
		// A random openid, so each binding is distinct.
		String openid = "o" + UUID.randomUUID();
		jdbc.update("INSERT INTO t_wechat (openid, login_id) VALUES (?, ?)", openid, login);
		return openid;
	}

	@Test
	void studentIsFoundByIdLoginAndOpenidAndUpdated() {
		TStudent s = student(loginId, "赵六");
		String openid = bind(loginId);

		assertEquals("赵六", tStudentService.findOne(s.getStuId()).getRealName());
		assertEquals(s.getStuId(), tStudentService.findStudentByLoginId(loginId).getStuId());
		assertEquals(s.getStuId(), tStudentService.findStudentByOpenId(openid).getStuId());
		// An unknown openid gives null.
		assertNull(tStudentService.findStudentByOpenId("o-nobody-" + UUID.randomUUID()));

		TStudent change = new TStudent();
		change.setStuId(s.getStuId());
		change.setPhone("13900000000");
		// One row updated. Only the phone was set on the change object.
		assertEquals(1, tStudentService.updateByIdSelective(change));
		TStudent after = tStudentService.findOne(s.getStuId());
		assertEquals("13900000000", after.getPhone());
		// The name is kept, since the selective update only writes set fields.
		assertEquals("赵六", after.getRealName());
	}

	@Test
	void recommendedStudentsAreSavedAndListed() {
		TStudent referee = student(loginId, "推荐人");
		TStudent friend = student(loginId + 1, "好友");
		TStudent other = student(loginId + 2, "别人");
		RecommendSaveForm save = new RecommendSaveForm();
		save.setStuId(friend.getStuId());
		save.setRecommendId(referee.getStuId());
		save.setRecommendType(MimelixConstant.RECOMMEND_TYPE_STUDENT);
		// The friend is saved as recommended by the referee, with the student recommend type.
		tStudentService.recommendSave(save);

		SearchStudentsForm form = new SearchStudentsForm();
		// Searching by the referee's id finds just the friend.
		form.setPids(Arrays.asList(referee.getStuId()));
		List<StudentDto> friends = tStudentService.findByPids(form);
		assertEquals(1, friends.size());
		assertEquals("好友", friends.get(0).getRealName());
		// An empty pid list gives an empty result.
		form.setPids(Arrays.asList());
		assertTrue(tStudentService.findByPids(form).isEmpty());

		// The removal search must leave out both listed students and still return the third.
		form.setRemoveIds(Arrays.asList(referee.getStuId(), friend.getStuId()));
		List<Integer> ids = tStudentService.findListsbyRemoveIds(form).stream().map(StudentDto::getStuId)
				.collect(Collectors.toList());
		assertTrue(ids.contains(other.getStuId()));
		assertTrue(!ids.contains(referee.getStuId()) && !ids.contains(friend.getStuId()));
	}

	@Test
	void wechatBindingIsReadUpdatedAndLeadsToTheStudent() {
		TStudent s = student(loginId, "孙七");
		String openid = bind(loginId);

		TWechat wechat = tWechatService.getTWechatInfoByOpenid(openid);
		assertEquals(wechat.getId(), tWechatService.getTWechatInfoByLoginId(loginId).getId());
		assertEquals(s.getStuId(), tWechatService.getStudentInfoByLoginId(loginId).getStuId());

		wechat.setOpenid("o" + UUID.randomUUID());
		// The binding's openid is changed by its id. Lookup by login then gives the new openid,
		// and the old one finds nothing.
		assertEquals(1, tWechatService.updateByIdSelective(wechat));
		assertEquals(wechat.getOpenid(), tWechatService.getTWechatInfoByLoginId(loginId).getOpenid());
		assertNull(tWechatService.getTWechatInfoByOpenid(openid));

		// a student without a WeChat binding is not found through it
		student(loginId + 1, "无微信");
		// A student without a binding gives null through the login-id lookup.
		assertNull(tWechatService.getStudentInfoByLoginId(loginId + 1));
	}
}
