/*
 * Sends a verification code by building the TOP parameter map, signing it with TaobaoApiSignUtil,
 * sending it through HttpsUtils.httpsGetForSms and checking the JSON reply. The sign entry must be
 * added last, after every other parameter is in the map. A missing body, missing response node or
 * a success flag that is not true all end in the same BusinessException, which carries the raw
 * reply.
 */
package com.mimelix.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mimelix.constant.SystemConfig;
import com.mimelix.exception.BusinessException;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 短信: 以 TOP 请求 alibaba.aliqin.fc.sms.num.send (md5 签名) 发到设置中的网关 SMS_URL
 */
public class MoblieMessageUtil {

	/**
	 * 发送验证码短信; 网关未报告成功时抛出 BusinessException
	 */
	public static void sendIdentifyingCode(String mobile, String code) throws IOException, BusinessException {
		Map<String, String> param = new HashMap<String, String>();
		param.put("method", "alibaba.aliqin.fc.sms.num.send");
		param.put("app_key", SystemConfig.Sms.SMS_KEY);
		// The timestamp is taken from the server's default-zone clock.
		param.put("timestamp", DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
		param.put("format", "json");
		param.put("v", "2.0");
		param.put("sign_method", "md5");
		param.put("sms_type", "normal");
		param.put("rec_num", mobile);
		param.put("sms_template_code", SystemConfig.Sms.SMS_TEMPLATECODE_SEND);
		param.put("sms_free_sign_name", SystemConfig.Sms.SMS_PRODUCTNAME);
		// Produces JSON such as {"code":"123456"} for the template variable.
		param.put("sms_param", JSONUtil.objToStr(Collections.singletonMap("code", code)));
		// Computed over every entry put above; adding a parameter after this line would leave it
		// out of the signature.
		param.put("sign", TaobaoApiSignUtil.sign(param, SystemConfig.Sms.SMS_SECRET));
		String res = HttpsUtils.httpsGetForSms(SystemConfig.Sms.SMS_URL, param, "UTF-8");
		// Each step tolerates a missing node and leaves null, so the single check below covers all
		// failure shapes.
		JSONObject json = res == null ? null : JSON.parseObject(res);
		JSONObject response = json == null ? null : json.getJSONObject("alibaba_aliqin_fc_sms_num_send_response");
		if (response == null || response.getJSONObject("result") == null
				|| !response.getJSONObject("result").getBooleanValue("success")) {
			throw new BusinessException("SMS_SEND_FAILED", "短信发送失败: " + res);
		}
	}
}
