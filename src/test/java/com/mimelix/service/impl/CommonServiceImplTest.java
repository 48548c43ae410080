/*
 * Runs against the full Spring Boot application to check CommonService and related lookups. It
 * covers dictionary, nation and city names loaded at startup, region and zone lists, SMS
 * verification codes, and the session picture captcha. Outgoing texts are read back from
 * StandIns.SMS, which records each message, and StandIns.start runs once before all tests. Each
 * test uses a random 139 mobile number, and cleanUp deletes that number's t_mobile_code rows
 * afterwards, so the send-count and expiry tests start with no code history.
 */
package com.mimelix.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;

import com.alibaba.fastjson.JSON;
import com.mimelix.MimelixApplication;
import com.mimelix.constant.SystemConfig;
import com.mimelix.exception.BusinessException;
import com.mimelix.mysql.domain.TRegion;
import com.mimelix.otherbean.NationDto;
import com.mimelix.service.CommonService;
import com.mimelix.service.TBannerService;
import com.mimelix.service.TCustTimezoneService;
import com.mimelix.stubs.SmsGatewayStandIn;
import com.mimelix.support.StandIns;

@SpringBootTest(classes = MimelixApplication.class)
class CommonServiceImplTest {

	static final SmsGatewayStandIn SMS = StandIns.SMS;

	@Autowired
	CommonService commonService;
	@Autowired
	InitDictionUtil initDictionUtil;
	@Autowired
	TBannerService tBannerService;
	@Autowired
	TCustTimezoneService tCustTimezoneService;
	@Autowired
	JdbcTemplate jdbc;

	/**
	 * JUnit makes a new instance per test, so each test gets its own number: 139 followed by eight
	 * zero-padded digits, so a draw of 42 gives 13900000042.
	 */
	final String mobile = "139" + String.format("%08d", new Random().nextInt(100000000));

	@BeforeAll
	static void standIns() {
		// Static because @BeforeAll requires it under the default per-method lifecycle.
		StandIns.start();
	}

	@AfterEach
	void cleanUp() {
		jdbc.update("DELETE FROM t_mobile_code WHERE mobile = ?", mobile);
	}

	long sentTo(String mobile) {
		// Counts recorded messages whose rec_num matches the number; numbers are random per test,
		// so other tests are unlikely to add to this count.
		return SMS.sent.stream().filter(m -> mobile.equals(m.get("rec_num"))).count();
	}

	@Test
	void startupLoadAnswersLookups() {
		assertEquals("正常完成", initDictionUtil.getDictNameByDictId("101001"));
		assertEquals("尚未确认", initDictionUtil.getDictNameByDictId("101007"));
		// An unknown id gives an empty string rather than null, for dictionary lookups and, below,
		// for city lookups too.
		assertEquals("", initDictionUtil.getDictNameByDictId("999999"));
		// Dictionary type 101 is expected to hold seven entries, 101001 and 101007 among them.
		assertEquals(7, initDictionUtil.getDictByDictType(101).size());
		assertEquals("美国", initDictionUtil.getNationNameById("2", null));
		// A null language gives the Chinese name, while "en" gives the English one.
		assertEquals("United States", initDictionUtil.getNationNameById("2", "en"));
		assertEquals("北京市", initDictionUtil.getCityNameById("010"));
		assertEquals("Beijing", initDictionUtil.getCityNameEnById("010"));
		assertEquals("", initDictionUtil.getCityNameById("no-such-zone"));
	}

	@Test
	void referenceLists() {
		NationDto china = commonService.getNations().stream().filter(n -> "1".equals(n.getNationid())).findFirst()
				.get();
		assertEquals("中国", china.getName());
		assertEquals("China", china.getEname());
		assertTrue(commonService.getZones().contains("America/New_York"));

		// getRegions returns JSON text, hence the cast and the parse; argument 1 is expected to
		// list provinces.
		List<TRegion> provinces = JSON.parseArray((String) commonService.getRegions(1), TRegion.class);
		assertTrue(provinces.stream().anyMatch(r -> "广东".equals(r.getName())));
		assertTrue(commonService.getRegionList().stream().allMatch(r -> r.getLevel() == 1));
		// The cities under 440000 must come back in exactly this order and with no others.
		assertEquals(List.of("广州市", "深圳市"),
				commonService.getCitys(440000).stream().map(TRegion::getName).collect(Collectors.toList()));
		assertEquals("深圳市", commonService.findCityById(440300).getName());

		assertTrue(tBannerService.findAllList().stream().anyMatch(b -> b.getId() == 1));
		// The delay for America/New_York is stored as -12; an unknown zone gives null rather than
		// an exception.
		assertEquals(-12, tCustTimezoneService.findByTimezone("America/New_York").getDelay());
		assertNull(tCustTimezoneService.findByTimezone("Mars/Olympus"));
	}

	@Test
	void sentCodeIsCheckedUntilReplaced() throws Exception {
		// Flag "0" means the code went out, after which SMS holds the six-digit code for this
		// number.
		HashMap<String, String> res = commonService.sendcode(mobile);
		assertEquals("0", res.get("flag"));
		String first = SMS.lastCodeTo(mobile);
		assertEquals(6, first.length());
		assertTrue(commonService.checkCode(mobile, first));
		// Picks a code that cannot match: 000000, or 111111 when the real code happens to be
		// 000000.
		assertFalse(commonService.checkCode(mobile, first.equals("000000") ? "111111" : "000000"));
		assertFalse(commonService.checkCode(mobile, null));

		commonService.sendcode(mobile);
		String second = SMS.lastCodeTo(mobile);
		assertTrue(commonService.checkCode(mobile, second));
		// Codes are random and may repeat, so the first code can only be expected to fail when the
		// second one differs.
		if (!second.equals(first)) {
			assertFalse(commonService.checkCode(mobile, first));
		}
	}

	@Test
	void codeOlderThanThreeMinutesIsRefused() {
		// Writes a code row directly with a creation time four minutes back, past the three-minute
		// limit the test name sets.
		jdbc.update("INSERT INTO t_mobile_code (mobile, code, create_time) VALUES (?, '123456', NOW() - INTERVAL 4 MINUTE)",
				mobile);
		assertFalse(commonService.checkCode(mobile, "123456"));
	}

	@Test
	void malformedMobileIsRefusedWithoutSms() throws Exception {
		// Seven digits fail the mobile check, so the result is flag "1" and nothing is recorded
		// for that number.
		HashMap<String, String> res = commonService.sendcode("1234567");
		assertEquals("1", res.get("flag"));
		assertEquals(0, sentTo("1234567"));
	}

	@Test
	void tenthCodeOfTheDayGoesOutEleventhDoesNot() throws Exception {
		// Nine rows are seeded directly, so the next send is the tenth of the day and the only one
		// that reaches the gateway; sentTo must then be 1.
		for (int i = 0; i < 9; i++) {
			jdbc.update("INSERT INTO t_mobile_code (mobile, code) VALUES (?, '000000')", mobile);
		}
		assertEquals("0", commonService.sendcode(mobile).get("flag"));
		HashMap<String, String> res = commonService.sendcode(mobile);
		assertEquals("1", res.get("flag"));
		assertEquals("当天发送的验证码不能超过10条", res.get("message"));
		assertEquals(1, sentTo(mobile));
	}

	@Test
	void gatewayRefusalStoresNoCode() {
		String secret = SystemConfig.Sms.SMS_SECRET;
		// A wrong secret makes the gateway refuse, so sendcode must throw and store no row. The
		// field is static and shared by every test, so finally restores it even when the assertion
		// fails.
		SystemConfig.Sms.SMS_SECRET = "not-the-secret";
		try {
			assertThrows(BusinessException.class, () -> commonService.sendcode(mobile));
		} finally {
			SystemConfig.Sms.SMS_SECRET = secret;
		}
		assertEquals(0, sentTo(mobile));
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM t_mobile_code WHERE mobile = ?", Integer.class, mobile));
	}

	@Test
	void pictureCaptcha() {
		MockHttpSession session = new MockHttpSession();
		// Without a rand attribute in the session, every input fails, null included.
		assertFalse(commonService.checkRand(session, null));
		session.setAttribute("rand", "x7Kp");
		assertTrue(commonService.checkRand(session, "x7Kp"));
		// The comparison is case-sensitive, so x7kp does not match x7Kp.
		assertFalse(commonService.checkRand(session, "x7kp"));
	}
}
