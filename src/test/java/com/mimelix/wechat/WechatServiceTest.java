/*
 * Tests for WechatService against the WeChat API server from StandIns: fetching and caching the
 * access token and jsapi ticket in the static MimelixConfig fields, renewing a token refused with
 * 40001, turning OAuth codes into openid and unionid, mapping user info, and building the JS-SDK
 * and MD5 payment signatures. The cache is cleared before each test, so the first call in a test
 * always fetches. The expected signatures are recomputed here with the hex helper from the same
 * fields the service signs, so a change in field order or separators fails the test. The menu test
 * reads back what the server stored and which path it was asked for.
 */
package com.mimelix.wechat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import com.alibaba.fastjson.JSONArray;
import com.mimelix.MimelixApplication;
import com.mimelix.constant.MimelixConfig;
import com.mimelix.constant.SystemConfig;
import com.mimelix.stubs.WechatApiStandIn;
import com.mimelix.support.StandIns;
import com.mimelix.wechat.form.WechatConfigForm;
import com.mimelix.wechat.form.WechatLoginForm;
import com.mimelix.wechat.form.WechatUserInfoForm;
import com.mimelix.wechat.result.WeChatConfigResult;
import com.mimelix.wechat.result.WechatUserInfoResult;
import com.mimelix.wechat.result.WechatUserLoginResult;
import com.mimelix.wechat.service.WechatService;

@SpringBootTest(classes = MimelixApplication.class)
class WechatServiceTest {

	/**
	 * A shared server whose calls list keeps growing, so the menu test reads it from an index
	 * taken just before its call.
	 */
	static final WechatApiStandIn API = StandIns.WECHAT;

	@Autowired
	WechatService wechatService;

	@BeforeAll
	static void standIns() {
		StandIns.start();
	}

	@BeforeEach
	void emptyCache() {
		// These fields are static and may still hold values from another test class in the same
		// JVM; clearing them forces a fresh fetch.
		MimelixConfig.accessToken = null;
		MimelixConfig.tokenTime = null;
		MimelixConfig.ticket = null;
		MimelixConfig.ticketTime = null;
	}

	/**
	 * Lower-case two-digit hex of the digest of the UTF-8 bytes, so a byte 0x0a becomes "0a"; MD5
	 * gives 32 characters and SHA-1 gives 40.
	 */
	static String hex(String algorithm, String s) throws Exception {
		StringBuilder b = new StringBuilder();
		for (byte x : MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8))) {
			b.append(String.format("%02x", x));
		}
		return b.toString();
	}

	@Test
	void tokenAndTicketAreFetchedCachedAndRefreshedWhenOld() {
		String token = wechatService.getAccessTokenByAppId(SystemConfig.Wechat.WECHAT_APP_ID);
		assertTrue(token.startsWith("token-"));
		assertEquals(token, MimelixConfig.accessToken);
		// A second call inside the save window returns the cached token without asking the server.
		assertEquals(token, wechatService.getAccessTokenByAppId(SystemConfig.Wechat.WECHAT_APP_ID));

		String ticket = wechatService.getTicket(SystemConfig.Wechat.WECHAT_APP_ID);
		assertTrue(ticket.startsWith("ticket-"));
		assertEquals(ticket, wechatService.getTicket(SystemConfig.Wechat.WECHAT_APP_ID));

		// older than the save time (5,300,000 ms): fetched again
		MimelixConfig.tokenTime = System.currentTimeMillis() - 5_400_000L;
		MimelixConfig.ticketTime = System.currentTimeMillis() - 5_400_000L;
		assertNotEquals(token, wechatService.getAccessTokenByAppId(SystemConfig.Wechat.WECHAT_APP_ID));
		assertNotEquals(ticket, wechatService.getTicket(SystemConfig.Wechat.WECHAT_APP_ID));
		// just under it: kept
		token = MimelixConfig.accessToken;
		// 5,200,000 ms is under the save time, so the token is kept; the exact boundary between
		// the two values is not tested.
		MimelixConfig.tokenTime = System.currentTimeMillis() - 5_200_000L;
		assertEquals(token, wechatService.getAccessTokenByAppId(SystemConfig.Wechat.WECHAT_APP_ID));
	}

	@Test
	void staleTokenAnswered40001IsReplacedAndTheCallRetried() {
		// The server never issued this token, so the first user-info call with it gets 40001.
		MimelixConfig.accessToken = "token-revoked";
		MimelixConfig.tokenTime = System.currentTimeMillis();
		String openid = API.addUser("Lily", 2, "广东", "深圳");
		WechatUserInfoForm form = new WechatUserInfoForm();
		form.setOpenId(openid);

		// A result for the right openid shows that the call was retried after the token was
		// renewed.
		assertEquals(openid, wechatService.getUserInfo(form).getOpenid());
		assertTrue(MimelixConfig.accessToken.startsWith("token-") && !"token-revoked".equals(MimelixConfig.accessToken));
	}

	@Test
	void loginTurnsCodeIntoOpenidAndUnionid() {
		String openid = API.addUser("Tom", 1, "北京", "北京");
		WechatLoginForm form = new WechatLoginForm();
		// codeFor registers a code that the server accepts once and maps to this openid.
		form.setCode(API.codeFor(openid));
		WechatUserLoginResult login = wechatService.login(form);
		assertEquals(openid, login.getOpenid());
		assertEquals("union-" + openid, login.getUnionid());

		// A fresh code is needed because the server removes a code on its first use.
		WechatUserLoginResult byCode = wechatService.getOpenIdOrUnionId(API.codeFor(openid));
		assertEquals(openid, byCode.getOpenid());
		assertEquals("union-" + openid, byCode.getUnionid());

		// a code already used is refused by the API: a result without ids
		WechatUserLoginResult again = wechatService.login(form);
		assertNull(again.getOpenid());
		assertNull(again.getUnionid());
	}

	@Test
	void userInfoMapsFieldsAndSex() {
		// Indexed by the sex value the server returns: 0, 1 and 2.
		String[] expected = { "未知", "男", "女" };
		for (int sex = 0; sex <= 2; sex++) {
			String openid = API.addUser("Ann" + sex, sex, "浙江", "杭州");
			WechatUserInfoForm form = new WechatUserInfoForm();
			form.setOpenId(openid);
			WechatUserInfoResult info = wechatService.getUserInfo(form);
			assertEquals(expected[sex], info.getSex());
			assertEquals("Ann" + sex, info.getNickname());
			// getPrivince is the getter name as the result class spells it.
			assertEquals("浙江", info.getPrivince());
			assertEquals("杭州", info.getCity());
			assertEquals("中国", info.getCountry());
			// The avatar is taken from headimgurl, which the server builds from the openid.
			assertEquals("http://thirdwx.example/" + openid + ".png", info.getAvatar());
			assertEquals("union-" + openid, info.getUnionid());
			// The server sends subscribe as 1, which maps to true.
			assertTrue(info.getSubscribe());
		}
		WechatUserInfoForm unknown = new WechatUserInfoForm();
		unknown.setOpenId("no-such-openid");
		// An openid the server does not know yields null rather than an exception.
		assertNull(wechatService.getUserInfo(unknown)); // the API answers 40003
	}

	@Test
	void jsConfigSignatureChecksAgainstTicketNonceTimestampAndUrl() throws Exception {
		WechatConfigForm form = new WechatConfigForm();
		// The page URL goes into the signed string as given, query string included and not
		// encoded.
		form.setUrl("http://localhost/wechat/course?id=7");
		form.setNoncestr("Wm3WZYTPz0wzccnW");
		form.setTimestamp("1414587457");
		WeChatConfigResult config = wechatService.getJsConfig(form);

		assertEquals(MimelixConfig.ticket, config.getJsapi_ticket());
		// The ticket is read from the cache that getJsConfig filled. The string to sign lists
		// jsapi_ticket, noncestr, timestamp and url in that order, and the sign is its lower-case
		// SHA-1 hex.
		assertEquals(hex("SHA-1", "jsapi_ticket=" + MimelixConfig.ticket
				+ "&noncestr=Wm3WZYTPz0wzccnW&timestamp=1414587457&url=http://localhost/wechat/course?id=7"),
				config.getSign());
		assertEquals("1414587457", config.getTimestamp());
		assertEquals("Wm3WZYTPz0wzccnW", config.getNoncestr());
	}

	@Test
	void md5SignAgreesOnSignedMapAndRefusesTamperedOne() throws Exception {
		Map<String, Object> map = new HashMap<>();
		map.put("nonce_str", "ibuaiVcKdpRxkhJA");
		map.put("appid", SystemConfig.Wechat.WECHAT_APP_ID);
		map.put("total_fee", 100);
		map.put("signType", "MD5");
		// The empty attach value must not appear in the signed string.
		map.put("attach", "");
		String sign = wechatService.getSignStringByMD5(map, SystemConfig.Wechat.WECHAT_APP_ID);
		// Keys in sorted order (appid, nonce_str, signType, total_fee; attach is dropped because
		// it is empty), then "&key=" and the pay key, and the MD5 is in upper-case hex.
		assertEquals(hex("MD5", "appid=" + SystemConfig.Wechat.WECHAT_APP_ID
				+ "&nonce_str=ibuaiVcKdpRxkhJA&signType=MD5&total_fee=100&key=" + MimelixConfig.WECHAT_PAYSIGNKEY).toUpperCase(), sign);

		map.put("sign", sign); // the sign itself and empty values are left out of the signed string
		assertTrue(wechatService.isSignRightByMD5(sign, map, SystemConfig.Wechat.WECHAT_APP_ID));
		// The check is case-sensitive, so the same digest in lower case is refused.
		assertFalse(wechatService.isSignRightByMD5(sign.toLowerCase(), map, SystemConfig.Wechat.WECHAT_APP_ID));
		assertFalse(wechatService.isSignRightByMD5("", map, SystemConfig.Wechat.WECHAT_APP_ID));
		// Changing the fee from 100 to 1 changes the digest, so the old sign no longer matches.
		map.put("total_fee", 1);
		assertFalse(wechatService.isSignRightByMD5(sign, map, SystemConfig.Wechat.WECHAT_APP_ID));
	}

	@Test
	void menuIsCreatedAndRead() {
		String token = wechatService.getAccessTokenByAppId(SystemConfig.Wechat.WECHAT_APP_ID);
		// The menu is posted with the given token and stored by the server, which is read back
		// below.
		wechatService.createMenu(token);
		JSONArray buttons = API.menu().getJSONArray("button");
		assertEquals(3, buttons.size());
		assertEquals("课程中心", buttons.getJSONObject(0).getString("name"));
		assertEquals("view", buttons.getJSONObject(0).getString("type"));
		// The first button opens an OAuth link, so its URL ends with the fragment the authorize
		// URL needs.
		assertTrue(buttons.getJSONObject(0).getString("url").endsWith("#wechat_redirect"));
		assertEquals(3, buttons.getJSONObject(1).getJSONArray("sub_button").size());
		assertEquals("奖励核销", buttons.getJSONObject(1).getJSONArray("sub_button").getJSONObject(2).getString("name"));

		int calls = API.calls.size();
		wechatService.getMenu(token);
		// The first path recorded after the saved index must be the menu read, so getMenu makes no
		// other request before it.
		assertEquals("/cgi-bin/menu/get", API.calls.get(calls));
	}
}
