/*
 * Spring Boot tests that drive WechatMessageService's template-message senders against the WeChat
 * API server from StandIns, then read back the JSON bodies that server recorded and check the
 * template id, the OAuth redirect link and the data fields. Each test adds fresh users through
 * addUser, so its messages can be picked out by openid among everything sent in the run. The cases
 * that must send nothing compare the total count of sent messages before and after the call. The
 * token cache in MimelixConfig is static, so a test that plants a token there affects later calls
 * too. The last test goes through CommonEvent to show that a published reward event ends in a sent
 * message.
 */
package com.mimelix.wechat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import com.alibaba.fastjson.JSONObject;
import com.mimelix.MimelixApplication;
import com.mimelix.constant.MimelixConfig;
import com.mimelix.constant.SystemConfig;
import com.mimelix.event.common.CommonEvent;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.domain.TStudentConsultant;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.mysql.domain.TWechat;
import com.mimelix.stubs.WechatApiStandIn;
import com.mimelix.support.StandIns;
import com.mimelix.wechat.form.WeChatTimeRewardNoticeForm;
import com.mimelix.wechat.form.WechatCourseStatusChangeForm;
import com.mimelix.wechat.form.WechatTemplateMessageForm;
import com.mimelix.wechat.service.WechatMessageService;

@SpringBootTest(classes = MimelixApplication.class)
class WechatMessageServiceTest {

	/**
	 * One server object is shared by all tests, and its sent and calls lists only grow during the
	 * run, so checks filter by a fresh openid or compare sizes before and after.
	 */
	static final WechatApiStandIn API = StandIns.WECHAT;

	@Autowired
	WechatMessageService wechatMessageService;

	@Autowired
	CommonEvent commonEvent;

	@BeforeAll
	static void standIns() {
		// The servers must be listening before the first service call sends HTTP requests to them.
		StandIns.start();
	}

	/** The one message the stand-in got for this openid. */
	static JSONObject only(String openid) {
		// sentTo keeps the recorded bodies whose "touser" equals the openid.
		List<JSONObject> sent = API.sentTo(openid);
		// Exactly one message: the server records a post only when its token is valid, so an
		// attempt refused with 40001 does not count, but a duplicate send would fail here.
		assertEquals(1, sent.size());
		return sent.get(0);
	}

	static String value(JSONObject msg, String key) {
		// Template data has the shape data.key.value, and a key that was not sent gives null here
		// rather than an exception; a body with no "data" at all would throw.
		JSONObject item = msg.getJSONObject("data").getJSONObject(key);
		return item == null ? null : item.getString("value");
	}

	/**
	 * Rebuilds the expected link: the redirect URL is URL-encoded into an OAuth authorize URL with
	 * snsapi_base scope, the given state and the #wechat_redirect fragment.
	 */
	static String link(String redirectUrl, String state) {
		return "https://open.weixin.qq.com/connect/oauth2/authorize?appid=" + SystemConfig.Wechat.WECHAT_APP_ID
				+ "&redirect_uri=" + URLEncoder.encode(redirectUrl, StandardCharsets.UTF_8)
				+ "&response_type=code&scope=snsapi_base&state=" + state + "#wechat_redirect";
	}

	/**
	 * Each call registers a new follower with a random openid, so messages from earlier tests
	 * never match it.
	 */
	static String openid() {
		return API.addUser("stu", 1, "北京", "北京");
	}

	@Test
	void taskTemplateMessageReachesTheApi() {
		String openid = openid();
		WechatTemplateMessageForm form = new WechatTemplateMessageForm();
		form.setTemplateId(SystemConfig.Wechat.WECHAT_MESSAGE_TEMPLATE_ID);
		form.setAppId(SystemConfig.Wechat.WECHAT_APP_ID);
		form.setRedirectUrl(SystemConfig.Wechat.WECHAT_URL);
		form.setReceiver(openid);
		Map<String, String> param = new HashMap<>();
		param.put("keyword1", "Unit 3");
		form.setParam(param);
		form.setRemark("请准时上课");
		// a stale cached token: the API answers 40001, the token is renewed in the URL and the post retried
		MimelixConfig.accessToken = "token-revoked";
		// A current tokenTime keeps the planted token inside its save window, so the service sends
		// it first instead of fetching a new one.
		MimelixConfig.tokenTime = System.currentTimeMillis();
		wechatMessageService.sendTaskTemplateMessage(form);
		// The replacement must be a token the server issued, since those start with "token-".
		assertTrue(MimelixConfig.accessToken.startsWith("token-") && !"token-revoked".equals(MimelixConfig.accessToken));

		JSONObject msg = only(openid);
		assertEquals(SystemConfig.Wechat.WECHAT_MESSAGE_TEMPLATE_ID, msg.getString("template_id"));
		assertEquals(link(SystemConfig.Wechat.WECHAT_URL, "10"), msg.getString("url"));
		assertEquals("Unit 3", value(msg, "keyword1"));
		// the remark goes under both "remark" and "Remark"
		assertEquals("请准时上课", value(msg, "remark"));
		assertEquals("请准时上课", value(msg, "Remark"));
	}

	@Test
	void courseStatusChangeNoticeCarriesSessionAndConsultant() {
		String openid = openid();
		WechatCourseStatusChangeForm form = new WechatCourseStatusChangeForm();
		form.setStudentRealName("张三");
		form.setTeacherFirstName("Anna");
		form.setStartTime("2024-03-05 19:00");
		// The leading space is part of the week value; the "first" line below joins it straight
		// after the start time.
		form.setWeek(" 星期二");
		form.setClassName("Kids A");
		form.setCourseStatusDesc("学生缺席");
		form.setComments("无");
		form.setConsultantName("李四");
		form.setOnsultantPhone("13800000000");
		form.setSessionid(42);
		form.setOpenId(openid);
		wechatMessageService.sendTaskTemplateMessageForCourseStatusChange(form);

		JSONObject msg = only(openid);
		assertEquals(SystemConfig.Wechat.WECHAT_MESSAGE_TEMPLATE_ID4, msg.getString("template_id"));
		// The session id ends up in the state of the link: 42 gives "statusChangedSessionid-42".
		assertEquals(link(SystemConfig.Wechat.WECHAT_URL, "statusChangedSessionid-42"), msg.getString("url"));
		assertEquals("张三：你好！\n你与老师Anna在2024-03-05 19:00 星期二的[Kids A]的课程状态已变更", value(msg, "first"));
		assertEquals("Kids A", value(msg, "keyword1"));
		assertEquals("该节课的课程状态已设置为：学生缺席; 备注：无.", value(msg, "keyword2"));
		assertTrue(value(msg, "remark").contains("李四（手机号码：13800000000）"));

		// no openid: nothing is sent
		int before = API.sent.size();
		// A whitespace-only openid counts as missing, as no message is recorded.
		form.setOpenId(" ");
		wechatMessageService.sendTaskTemplateMessageForCourseStatusChange(form);
		assertEquals(before, API.sent.size());
	}

	@Test
	void teacherLeaveAndGoOnNoticesGoToTheBoundWechat() {
		TStudent student = new TStudent();
		student.setRealName("王五");
		TTeacher teacher = new TTeacher();
		teacher.setFirstName("Anna");
		// The lower-case last name becomes its capital initial with a dot: "Anna" and "smith" give
		// "Anna S." in keyword1.
		teacher.setLastName("smith");
		TWechat wechat = new TWechat();
		wechat.setOpenid(openid());

		// An empty consultant is accepted; the leave notice is still sent.
		wechatMessageService.sendStudentByTeacherLeaveClass(student, wechat, teacher, new TStudentConsultant(),
				"2024-03-05 19:00", " 星期二", 7, "生病");
		JSONObject leave = only(wechat.getOpenid());
		assertEquals(SystemConfig.Wechat.WECHAT_MESSAGE_TEMPLATE_ID2, leave.getString("template_id"));
		assertEquals(link(SystemConfig.Wechat.WECHAT_URL, "statusChangedSessionid-7"), leave.getString("url"));
		assertEquals("Anna S.", value(leave, "keyword1"));
		assertEquals("2024-03-05 19:00", value(leave, "keyword2"));
		assertTrue(value(leave, "remark").contains("\n备注：生病"));

		// A second user, so only() sees just the go-on message and not the leave notice.
		wechat.setOpenid(openid());
		wechatMessageService.sendStudentByGoOnClass(student, wechat, teacher, "Kids A", 3);
		JSONObject goOn = only(wechat.getOpenid());
		assertEquals(SystemConfig.Wechat.WECHAT_MESSAGE_TEMPLATE_ID3, goOn.getString("template_id"));
		assertEquals("Kids A", value(goOn, "keyword1"));
		assertEquals("剩余3次课了", value(goOn, "keyword2"));
		assertTrue(value(goOn, "remark").startsWith("学员王五与外教Anna的课程 Kids A 还剩下3次课"));

		// no WeChat binding, or one without openid: nothing is sent
		int before = API.sent.size();
		// A null WeChat binding together with a null consultant must be skipped without an
		// exception.
		wechatMessageService.sendStudentByTeacherLeaveClass(student, null, teacher, null, "t", "w", 7, "n");
		wechatMessageService.sendStudentByGoOnClass(student, new TWechat(), teacher, "Kids A", 3);
		assertEquals(before, API.sent.size());
	}

	/**
	 * Every type gets the same values, so the expected texts differ only by type: 2 hours awarded,
	 * a pool of 5, 1 remaining, 4 lessons, package 88 "Kids A".
	 */
	static WeChatTimeRewardNoticeForm rewardForm(int type, String openid) {
		WeChatTimeRewardNoticeForm form = new WeChatTimeRewardNoticeForm();
		form.setType(type);
		form.setOpenId(openid);
		form.setStudentRealName("小明");
		form.setStudentRefereeName("小红");
		form.setHourAwarded("2");
		form.setHourAwardedPool("5");
		form.setHourAwardedPoolRemaining("1");
		form.setBonusNum("4");
		form.setComment("全勤");
		form.setCoursePackageId("88");
		form.setCoursePackageName("Kids A");
		return form;
	}

	@Test
	void timeRewardNoticeForEachType() {
		// Indexed by type, and index 0 is unused. Type 1 names the referee, types 2 and 4 the
		// student, and type 3 sends no keyword1.
		String[] keyword1 = { null, "小红", "小明", null, "小明" };
		// Type 2 joins the package name and id with nothing between them ("Kids A88"). Type 4 uses
		// every number: 2 new hours, a pool of 5, 4 lessons, package #88, 1 hour left.
		String[] remark = { null, "变更说明:奖励池:5小时,奖励原因:成功介绍新学员小明。",
				"变更说明:奖励池:5小时,奖励原因:全勤。奖励课时已经添加至课程包:Kids A88，",
				"变更说明:奖励池:5小时,奖励原因:全勤点击详情",
				"新奖励课时数2小时，奖励原因：全勤。奖励池原有课时数为5小时；共奖励4次课，已经添加至课程包#88。奖励池剩余课时数为1小时。" };
		for (int type = 1; type <= 4; type++) {
			String openid = openid();
			wechatMessageService.sendTaskTemplateTimeRewardWeChatNotice(rewardForm(type, openid));
			JSONObject msg = only(openid);
			assertEquals(SystemConfig.Wechat.WECHAT_MESSAGE_TEMPLATE_ID6, msg.getString("template_id"));
			// With no state set, the literal text "null" is written into the link as its state.
			assertEquals(link(SystemConfig.Wechat.WECHAT_URL_TIME_AWARD, "null"), msg.getString("url"));
			assertEquals("课时变更提醒:", value(msg, "first"));
			assertEquals(keyword1[type], value(msg, "keyword1"));
			assertEquals("奖励2小时", value(msg, "keyword2"));
			// Only the shape of the Chinese date-time is checked, since it is the time of sending.
			assertTrue(value(msg, "keyword3").matches("\\d{4}年\\d{1,2}月\\d{1,2}日\\d{1,2}时\\d{1,2}分\\d{1,2}秒"));
			// The actual remark is passed as the failure message, so a mismatch shows it.
			assertTrue(value(msg, "remark").startsWith(remark[type]), value(msg, "remark"));
		}
		int before = API.sent.size();
		// A reward notice with no openid sends nothing.
		wechatMessageService.sendTaskTemplateTimeRewardWeChatNotice(rewardForm(1, null));
		assertEquals(before, API.sent.size());
	}

	@Test
	void rewardNoticeEventIsSentByTheListener() {
		String openid = openid();
		// Checking right after publishing relies on the listener having sent the message before
		// the publish call returns.
		commonEvent.publishTimeRewardNoticeEvent(rewardForm(4, openid));
		JSONObject msg = only(openid);
		assertEquals(SystemConfig.Wechat.WECHAT_MESSAGE_TEMPLATE_ID6, msg.getString("template_id"));
		assertFalse(value(msg, "remark").isEmpty());
	}
}
