/*
 * Wraps the WeChat HTTPS API for one configured app. It fetches and caches the app access token
 * and the JS-API ticket, exchanges OAuth codes for openid and unionid, reads user profiles, signs
 * payment and JS-SDK parameters, and creates or reads the custom menu. The token, the ticket and
 * their fetch times live in static fields of MimelixConfig, so every caller in the process shares
 * them and sees any refresh. Token-bearing calls go through the WithAccessToken helpers, which
 * attach the cached token, parse the JSON body into a WechatHttpsResult subtype and retry once
 * with a fresh token on errcode 40001. The WithMyAccessToken helpers take the token from the
 * caller instead and never retry.
 */
package com.mimelix.wechat.service;

import com.mimelix.constant.SystemConfig;
import com.mimelix.constant.MimelixConfig;
import com.mimelix.wechat.bean.Button;
import com.mimelix.wechat.bean.ComplexButton;
import com.mimelix.wechat.bean.Menu;
import com.mimelix.wechat.bean.UrlButton;
import com.mimelix.wechat.form.WechatConfigForm;
import com.mimelix.wechat.form.WechatHttpsForm;
import com.mimelix.wechat.form.WechatLoginForm;
import com.mimelix.wechat.form.WechatUserInfoForm;
import com.mimelix.wechat.result.WeChatConfigResult;
import com.mimelix.wechat.result.WechatHttpsResult;
import com.mimelix.wechat.result.WechatUserInfoResult;
import com.mimelix.wechat.result.WechatUserLoginResult;
import com.mimelix.wechat.result.WechatUserResult;
import com.mimelix.wechat.utils.BeanUtils;
import com.mimelix.wechat.utils.EncryptUtil;
import com.mimelix.wechat.utils.HttpsMrzjUtils;
import com.mimelix.wechat.utils.JsonUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("wechatService")
public class WechatService {
	private static final Logger logger = LoggerFactory.getLogger(WechatService.class);

	/**
	 * 5,300,000 ms is 88 minutes 20 seconds. TICKET_SAVE_TIME uses the same value, and a cached
	 * token or ticket older than that is refetched on its next use.
	 */
	private static Long ACCESS_TOKEN_SAVE_TIME = 5300000L; // accessToken
															// 本地保存的有效时间,单位毫秒

	private static Long TICKET_SAVE_TIME = 5300000L; // ticket本地保存的有效时间,单位毫秒

	public static final String PLATFORM_NAME = "wechat";

	/**
	 * Returns the shared cached token and fetches a new one only when the cache is blank or
	 * expired. Callers that need a guaranteed fresh token call getNewAccessToken instead.
	 */
	public String getAccessTokenByAppId(String appId) {
		String accessToken = MimelixConfig.accessToken;
		Long time = MimelixConfig.tokenTime;
		Long tokenAge = null;
		// With no recorded time, or a time of 0, tokenAge stays null, so only a blank token forces
		// a fetch. Example: a token stored 5,400,000 ms ago gives an age above 5,300,000 and is
		// refetched.
		if (time != null && time != 0l) {
			tokenAge = System.currentTimeMillis() - time;
		}
		if (StringUtils.isBlank(accessToken) || (tokenAge != null && tokenAge > ACCESS_TOKEN_SAVE_TIME)) {
			accessToken = getNewAccessToken(appId);
		}
		return accessToken;

	}

	/**
	 * Uses the client_credential grant with the app id and secret from SystemConfig.Wechat, not
	 * from the appId argument. It always calls the API and overwrites the shared cache.
	 */
	private String getNewAccessToken(String appId) {
		WechatHttpsForm request = new WechatHttpsForm();
		request.setAppid(SystemConfig.Wechat.WECHAT_APP_ID);
		request.setGrant_type("client_credential");
		request.setSecret(SystemConfig.Wechat.WECHAT_APP_SECRET);

		String responseStr = HttpsMrzjUtils.httpsGet(
				SystemConfig.Wechat.WECHAT_API_URL + "/cgi-bin/token", BeanUtils.getPropertiesMap(request), "UTF-8");
		WechatHttpsResult response = JsonUtil.strToObj(responseStr, WechatHttpsResult.class);
		
		logger.info("获取微信,accessToken接口响应结果为: {}", response);

		// Token and timestamp are stored together, so the next getAccessTokenByAppId measures the
		// age from this moment.
		MimelixConfig.accessToken = response.getAccess_token();
		MimelixConfig.tokenTime = System.currentTimeMillis();
		
		return response.getAccess_token();
	}

	/**
	 * Uses the same caching rule as getAccessTokenByAppId, applied to the JS-API ticket and its
	 * own timestamp.
	 */
	public String getTicket(String appId) {
		String ticket = MimelixConfig.ticket;
		Long time = MimelixConfig.ticketTime;
		Long ticketAge = null;
		if (time != null && time != 0l) {
			ticketAge = System.currentTimeMillis() - time;
		}
		if (StringUtils.isBlank(ticket) || (ticketAge != null && ticketAge > TICKET_SAVE_TIME)) {
			ticket = getNewTicket(appId);
		}
		return ticket;
	}

	private String getNewTicket(String appId) {

		Map<String, Object> param = new HashMap<>();
		// The ticket request needs a valid access token, so a ticket refresh can first trigger a
		// token refresh through the cache.
		param.put("access_token", getAccessTokenByAppId(appId));
		param.put("type", "jsapi");
		String responseStr = HttpsMrzjUtils.httpsGet(
				SystemConfig.Wechat.WECHAT_API_URL + "/cgi-bin/ticket/getticket", param, "UTF-8");
		WechatHttpsResult response = JsonUtil.strToObj(responseStr, WechatHttpsResult.class);

		// 保存
		MimelixConfig.ticket = response.getTicket();
		MimelixConfig.ticketTime = System.currentTimeMillis();
		return response.getTicket();
	}

	/**
	 * Exchanges a user's OAuth code for the user-level token response. The raw parsed result is
	 * returned with any errcode unchecked, and it is null when the body cannot be parsed.
	 */
	public WechatHttpsResult getAccessTokenByCode(String code) {

		WechatHttpsForm request = new WechatHttpsForm();
		request.setAppid(SystemConfig.Wechat.WECHAT_APP_ID);
		request.setCode(code);
		request.setGrant_type("authorization_code");
		request.setSecret(SystemConfig.Wechat.WECHAT_APP_SECRET);

		logger.info("wechat request:{}", request);

		String responseStr = HttpsMrzjUtils.httpsGet(
				SystemConfig.Wechat.WECHAT_API_URL + "/sns/oauth2/access_token",
				BeanUtils.getPropertiesMap(request), "UTF-8");
		WechatHttpsResult response = JsonUtil.strToObj(responseStr, WechatHttpsResult.class);
		logger.info("wechat response errcode:{}", response == null ? null : response.getErrcode());
		return response;
	}

	/**
	 * Returns null only when the body could not be parsed. An error response still produces a
	 * result, with openid and unionid copied as given.
	 */
	public WechatUserLoginResult getOpenIdOrUnionId(String code) {
		WechatHttpsResult accessTokenResult = this.getAccessTokenByCode(code);

		WechatUserLoginResult result = new WechatUserLoginResult();
		if (accessTokenResult == null) {
			return null;
		}
		result.setOpenid(accessTokenResult.getOpenid());
		result.setUnionid(accessTokenResult.getUnionid());

		return result;
	}

	/**
	 * wechatHttpsGetWithAccessToken returns null on an API error; the failure is then reported as
	 * null here too.
	 */
	public WechatUserInfoResult getUserInfo(WechatUserInfoForm wechatUserInfoForm) {
		Map<String, Object> param = new HashMap<>();
		param.put("openid", wechatUserInfoForm.getOpenId());
		WechatUserResult httpResult = wechatHttpsGetWithAccessToken(
				SystemConfig.Wechat.WECHAT_API_URL + "/cgi-bin/user/info", param, WechatUserResult.class,
				wechatUserInfoForm.getAppId());
		if (httpResult == null) {
			return null;
		}

		WechatUserInfoResult result = new WechatUserInfoResult();
		result.setAvatar(httpResult.getHeadimgurl());
		result.setCity(httpResult.getCity());
		result.setCountry(httpResult.getCountry());
		result.setNickname(httpResult.getNickname());
		result.setOpenid(httpResult.getOpenid());
		result.setPrivince(httpResult.getProvince());
		// The API reports sex as "1" or "2". Blank, or any other value, is mapped to the unknown
		// label.
		if (StringUtils.isBlank(httpResult.getSex())) {
			result.setSex("未知");
		} else if (httpResult.getSex().equals("1")) {
			result.setSex("男");
		} else if (httpResult.getSex().equals("2")) {
			result.setSex("女");
		} else {
			result.setSex("未知");
		}
		// A blank subscribe value leaves the field unset. Otherwise only "1" means true.
		if (StringUtils.isNotBlank(httpResult.getSubscribe())) {
			result.setSubscribe(httpResult.getSubscribe().equals("1") ? true : false);
		}

		result.setUnionid(httpResult.getUnionid());

		return result;
	}

	public <T extends WechatHttpsResult> T wechatHttpsGetWithAccessToken(String url,
			Map<String, Object> request, Class<T> resultClass, String appId) {
		// Writes the token into the caller's map, replacing any access_token entry already there.
		request.put("access_token", getAccessTokenByAppId(appId));

		String responseStr = HttpsMrzjUtils.httpsGet(url, request, "UTF-8");
		T response = JsonUtil.strToObj(responseStr, resultClass);
		// Retries once with a fresh token only when errcode is "40001"; any other non-"0",
		// non-null errcode returns null, and so does an unparsable body. A null errcode counts as
		// success.
		if (response == null) {
			return null;
		}
		if (!"0".equals(response.getErrcode()) && null != response.getErrcode()
				&& "40001".equals(response.getErrcode())) { // 不等于0，代表请求失败
															// 重新获取access_token，并尝试请求
			request.put("access_token", getNewAccessToken(appId));

			// The retry reuses the same map, whose access_token entry was just replaced.
			// getNewAccessToken also stores that token in the shared cache for later callers.
			responseStr = HttpsMrzjUtils.httpsGet(url, request, "UTF-8");
			response = JsonUtil.strToObj(responseStr, resultClass);
			if (response == null || !"0".equals(response.getErrcode()) && null != response.getErrcode()) { // 不等于0，代表请求失败
				return null;
			}
		} else if (!"0".equals(response.getErrcode()) && null != response.getErrcode()) {
			return null;
		}
		return response;

	}

	/**
	 * Sends param as a JSON body through the five-argument overload, with the same token handling
	 * and retry.
	 */
	public <T extends WechatHttpsResult> T wechatHttpsPostJsonWithAccessToken(String url,
			String param, Class<T> resultClass, String appId) {

		return wechatHttpsPostWithAccessToken(url, param, resultClass, appId,
				HttpsMrzjUtils.POST_TYPE_JSON);

	}

	/**
	 * Sends param as a form body through the five-argument overload.
	 */
	public <T extends WechatHttpsResult> T wechatHttpsPostWithAccessToken(String url,
			String param, Class<T> resultClass, String appId) {

		return wechatHttpsPostWithAccessToken(url, param, resultClass, appId,
				HttpsMrzjUtils.POST_TYPE_FORM);

	}

	public <T extends WechatHttpsResult> T wechatHttpsPostWithAccessToken(String url,
			String param, Class<T> resultClass, String appId, Integer type) {
		if (!url.contains("access_token=")) {
			if (url.contains("?")) {
				url = url + "&access_token=" + getAccessTokenByAppId(appId);
			} else {
				url = url + "?access_token=" + getAccessTokenByAppId(appId);
			}
		}
		String responseStr = HttpsMrzjUtils.httpsPost(url, param, type, "UTF-8", null, null, null);
		T response = JsonUtil.strToObj(responseStr, resultClass);
		if (response == null) {
			return null;
		}
		// Same single retry as the GET variant, but the token is already in the URL, so it is
		// swapped in place by regex. Null errcode passes as success; a null second response gives
		// null.
		if (null != response.getErrcode() && !"0".equals(response.getErrcode())
				&& "40001".equals(response.getErrcode())) { // 不等于0，代表请求失败
															// 重新获取access_token，并尝试请求
			url = url.replaceAll("access_token=[^&]*", "access_token=" + getNewAccessToken(appId));
			responseStr = HttpsMrzjUtils.httpsPost(url, param, type, "UTF-8", null, null, null);
			response = JsonUtil.strToObj(responseStr, resultClass);
			if (response == null || !"0".equals(response.getErrcode()) && null != response.getErrcode()) { // 不等于0，代表请求失败
				return null;
			}
		} else if (null != response.getErrcode() && !"0".equals(response.getErrcode())) {
			return null;
		}

		return response;
	}

	/**
	 * Keys are sorted by TreeMap; "sign" itself and empty values are left out. Example:
	 * {b=2, a=1, signType=MD5, c=, sign=x} gives "a=1&b=2&signType=MD5&key=<paykey>", whose MD5
	 * is returned uppercased. Null keys in map throw in TreeMap.
	 */
	public String getSignStringByMD5(Map<String, Object> map, String appId) {
		SystemConfig.Wechat.WECHAT_APP_ID.indexOf(appId);

		StringBuffer signString = new StringBuffer();
		// 使用treemap排序
		SortedMap<String, Object> param = new TreeMap<>(map);

		// 字符串拼接
		Iterator<String> keyIt = param.keySet().iterator();
		while (keyIt.hasNext()) {
			String key = keyIt.next();
			Object value = param.get(key);
			if (!"sign".equals(key) && value != null && !"".equals(value)) {

				signString.append(key).append("=").append(value).append("&");
			}
		}

		// 加微信支付秘钥
		signString.append("key=").append(MimelixConfig.WECHAT_PAYSIGNKEY);

		// 签名
		return EncryptUtil.encryptMD5(signString.toString()).toUpperCase();
	}

	/**
	 * Recomputes the MD5 signature over the same map and compares it case-sensitively. The
	 * expected sign must be uppercase hex. A "sign" entry in the map is ignored while hashing, so
	 * the received parameters can be passed whole. A blank sign fails before any hashing.
	 */
	public boolean isSignRightByMD5(String sign, Map<String, Object> map, String appId) {
		if (StringUtils.isBlank(sign)) {
			return false;
		}
		return getSignStringByMD5(map, appId).equals(sign);
	}

	/**
	 * Builds the SHA-1 JS-SDK signature: keys in TreeMap order, joined as key=value with "&",
	 * hashed, and returned as lowercase hex. An empty map, or one whose keys all contain "sign",
	 * leaves an empty string, and substring(1) then throws.
	 */
	public String getSignStringBySHA1(Map<String, String> map) {
		StringBuffer signString = new StringBuffer();
		// 使用treemap排序
		SortedMap<String, String> param = new TreeMap<>(map);

		// 字符串拼接
		Iterator<String> keyIt = param.keySet().iterator();
		while (keyIt.hasNext()) {
			String key = keyIt.next();
			// The match is case-insensitive, so keys such as "signature" or "signType" are dropped
			// as well as "sign".
			if (!key.toLowerCase().contains("sign")) {

				Object value = param.get(key);
				// Lowercasing happens after sorting, so the order follows the original case. An
				// uppercase key like "URL" sorts ahead of "noncestr".
				key = key.toLowerCase();
				// Each pair is prefixed with "&", and the leading one is cut off by substring(1)
				// before hashing. A null value is appended as the text "null".
				signString.append("&").append(key).append("=").append(value);
			}
		}

		// 签名
		return EncryptUtil.encryptSHA1(signString.toString().substring(1), "UTF-8").toLowerCase();
	}

	/**
	 * Any failure is printed and, like a missing ticket, gives null rather than an unsigned config.
	 */
	public WeChatConfigResult getJsConfig(WechatConfigForm wechatConfigForm) {
		// Returns the ticket, noncestr, timestamp and url needed for the JS-SDK config, together
		// with their signature.
		WeChatConfigResult result = new WeChatConfigResult();
		try {
			Map<String, String> map = new HashMap<>();
			map.put("url", wechatConfigForm.getUrl());
			map.put("noncestr", wechatConfigForm.getNoncestr());
			map.put("timestamp", wechatConfigForm.getTimestamp());

			// Fetching the ticket may first refresh the shared access token. A blank cached ticket
			// is refetched here rather than returned.
			String ticket = getTicket(wechatConfigForm.getAppId());
			if (ticket == null) {
				return null;
			}

			map.put("jsapi_ticket", ticket);

			// The four keys sort as jsapi_ticket, noncestr, timestamp, url. Example: the values j,
			// n, t, u give "jsapi_ticket=j&noncestr=n&timestamp=t&url=u" before hashing.
			String sign = getSignStringBySHA1(map);

			result.setJsapi_ticket(ticket);
			result.setNoncestr(wechatConfigForm.getNoncestr());
			result.setSign(sign);
			result.setTimestamp(wechatConfigForm.getTimestamp());
			result.setUrl(wechatConfigForm.getUrl());

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return result;
	}

	/**
	 * Gives the same result as getOpenIdOrUnionId but goes through getAccessToken. A null is
	 * returned only for an unparsable body; an error response yields null ids.
	 */
	public WechatUserLoginResult login(WechatLoginForm wechatLoginForm) {
		WechatHttpsResult accessTokenResult = this.getAccessToken(wechatLoginForm.getCode(),
				wechatLoginForm.getAppId());

		WechatUserLoginResult result = new WechatUserLoginResult();
		if (accessTokenResult == null) {
			return null;
		}
		result.setOpenid(accessTokenResult.getOpenid());
		result.setUnionid(accessTokenResult.getUnionid());

		return result;
	}

	/**
	 * Sends the same code-exchange request as getAccessTokenByCode, without logging. The app id
	 * and secret always come from SystemConfig, whatever appId is passed.
	 */
	public WechatHttpsResult getAccessToken(String code, String appId) {

		WechatHttpsForm request = new WechatHttpsForm();
		request.setAppid(SystemConfig.Wechat.WECHAT_APP_ID);
		request.setCode(code);
		request.setGrant_type("authorization_code");
		request.setSecret(SystemConfig.Wechat.WECHAT_APP_SECRET);

		String responseStr = HttpsMrzjUtils.httpsGet(
				SystemConfig.Wechat.WECHAT_API_URL + "/sns/oauth2/access_token",
				BeanUtils.getPropertiesMap(request), "UTF-8");
		return JsonUtil.strToObj(responseStr, WechatHttpsResult.class);
	}
	
	/**
	 * 生成微信自定菜单
	 * @param token
	 */
	public void createMenu(String token) {
		// Builds three top-level entries. The first and third are view links, and the second is a
		// ComplexButton holding three view sub-entries.
		Menu menu = new Menu();

		Button[] menuButtons = new Button[3];
		/**
		 * 一级菜单  课程中心
		 */
		UrlButton urlButton = new UrlButton();
		urlButton.setType("view");
		urlButton.setName("课程中心");
		urlButton.setUrl(
				"https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=http%3a%2f%2fh5.app.example%2fwechat%2fcourse%2fcourseCenter&response_type=code&scope=snsapi_base&state=10#wechat_redirect");
		menuButtons[0] = urlButton;

		/**
		 *  一级菜单  推荐赚学时
		 *
		 *  子菜单  专属二维码
		 * 
		 *  子菜单  如何运作
		 *  
		 *  子菜单  奖励核销
		 */
		Button[] menuSubButtons = new Button[3];
		ComplexButton complexButton = new ComplexButton();
		
		urlButton = new UrlButton();
		urlButton.setType("view");
		urlButton.setName("专属二维码");
		urlButton.setUrl(
				"https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=http%3a%2f%2fh5.app.example%2fwechat%2frecommend%2findex&response_type=code&scope=snsapi_base&state=10#wechat_redirect");
		menuSubButtons[0] = urlButton;
		
		urlButton = new UrlButton();
		urlButton.setType("view");
		urlButton.setName("如何运作");
		urlButton.setUrl(
				"http://mp.weixin.qq.com/s?__biz=YOUR_BIZ_ID&mid=100000033&idx=1&sn=YOUR_ARTICLE_SN&chksm=YOUR_ARTICLE_CHKSM#rd");
		menuSubButtons[1] = urlButton;
		
		urlButton = new UrlButton();
		urlButton.setType("view");
		urlButton.setName("奖励核销");
		urlButton.setUrl(
				"https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=http%3a%2f%2fh5.app.example%2fwechat%2ftimeAward%2ftimeAward%2fget&response_type=code&scope=snsapi_base&state=10#wechat_redirect");
		menuSubButtons[2] = urlButton;
		
		
		complexButton.setName("推荐赚学时");
		complexButton.setSub_button(menuSubButtons);
		menuButtons[1] = complexButton;
		
		/**
		 * 一级菜单  帮助中心
		 */
		urlButton = new UrlButton();
		urlButton.setType("view");
		urlButton.setName("帮助中心");
		urlButton.setUrl("https://mp.weixin.qq.com/s?__biz=YOUR_BIZ_ID&mid=100000061&idx=1&sn=YOUR_ARTICLE_SN&chksm=YOUR_ARTICLE_CHKSM");
		menuButtons[2] = urlButton;
		
		menu.setButton(menuButtons);
		
		// json-lib's fromObject serialises the Menu bean's properties, including nested buttons,
		// into the JSON body the menu-create call posts.
		String jsonMenu = JSONObject.fromObject(menu).toString();
		System.out.println(jsonMenu);

		// Posts with the caller's token. An expired token is not retried, and any non-zero errcode
		// makes the printed result null.
		WechatHttpsResult wechatHttpsResult = wechatHttpsPostWithMyAccessToken(
				SystemConfig.Wechat.WECHAT_API_URL + "/cgi-bin/menu/create", jsonMenu,
				HttpsMrzjUtils.POST_TYPE_JSON, token, WechatHttpsResult.class);
		System.out.println(wechatHttpsResult);
	}
	
	
	/**
	 * 获取微信自定义菜单信息
	 * @param token
	 */
	public void getMenu(String token){
		// The map starts empty; the helper adds access_token to it before the GET.
		HashMap request = new HashMap<>();
		
		WechatHttpsResult wechatHttpsResult = wechatHttpsGetWithMyAccessToken(
				SystemConfig.Wechat.WECHAT_API_URL + "/cgi-bin/menu/get", 
				request, WechatHttpsResult.class, token);
		System.out.println(wechatHttpsResult);
		System.out.println("-------");
	}
	
	
	/**
	 * Handles the URL the same way as wechatHttpsPostWithAccessToken but uses the caller's token
	 * and has no 40001 retry. Null means an unparsable body or a non-zero errcode, and a null
	 * errcode counts as success. The raw body is printed to stdout.
	 */
	public <T extends WechatHttpsResult> T wechatHttpsPostWithMyAccessToken(String url,
			String param, Integer type, String token, Class<T> resultClass) {
		if (!url.contains("access_token=")) {
			if (url.contains("?")) {
				url = url + "&access_token=" + token;
			} else {
				url = url + "?access_token=" + token;
			}
		}
		String responseStr = HttpsMrzjUtils.httpsPost(url, param, type, "UTF-8", null, null, null);
		T response = JsonUtil.strToObj(responseStr, resultClass);
		System.out.println("---------");
		System.out.println(responseStr);
		System.out.println("----------");
		if (response == null) {
			return null;
		}
		if (null != response.getErrcode() && !"0".equals(response.getErrcode())) {
			return null;
		}

		return response;
	}
	
	/**
	 * GET counterpart of the method above. It puts the caller's token into the caller's map, makes
	 * a single attempt, and returns null on an unparsable body or a non-zero, non-null errcode.
	 */
	public <T extends WechatHttpsResult> T wechatHttpsGetWithMyAccessToken(String url,
			Map<String, Object> request, Class<T> resultClass, String token) {
		request.put("access_token", token);

		String responseStr = HttpsMrzjUtils.httpsGet(url, request, "UTF-8");
		System.out.println(responseStr);
		T response = JsonUtil.strToObj(responseStr, resultClass);
		if (response == null || !"0".equals(response.getErrcode()) && null != response.getErrcode()) {
			return null;
		}
		return response;
	}

}
