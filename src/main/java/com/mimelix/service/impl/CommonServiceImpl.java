/*
 * Serves shared lookups and phone verification. The lookup methods pass straight through to their
 * DAOs, and only getRegions turns its list into a JSON string. Sending a code validates the
 * number, counts codes already stored since the time getTodayBeginDate returns, sends the message
 * through MoblieMessageUtil and only then stores the code, which checkCode later matches against a
 * stored code found with the cutoff from get3MinuteBeforeTime. checkRand compares a value with the
 * session attribute "rand", while send builds and signs a request to the Taobao SMS router and
 * reads its success flag.
 */
package com.mimelix.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mimelix.constant.SystemConfig;
import com.mimelix.exception.BusinessException;
import com.mimelix.mysql.domain.TMobileCode;
import com.mimelix.mysql.domain.TRegion;
import com.mimelix.mysql.mapper.TDTimezoneDao;
import com.mimelix.mysql.mapper.TMobileCodeDao;
import com.mimelix.mysql.mapper.TNationDao;
import com.mimelix.mysql.mapper.TRegionDao;
import com.mimelix.otherbean.NationDto;
import com.mimelix.service.CommonService;
import com.mimelix.utils.CheckFormatUtils;
import com.mimelix.utils.DateUtils;
import com.mimelix.utils.HttpsUtils;
import com.mimelix.utils.JSONUtil;
import com.mimelix.utils.MoblieMessageUtil;
import com.mimelix.utils.RandomUtil;
import com.mimelix.utils.TaobaoApiSignUtil;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("commonService")
public class CommonServiceImpl implements CommonService{

	private static final Logger logger = LoggerFactory.getLogger(CommonServiceImpl.class);
    @Autowired
    TNationDao tNationDao;
    @Autowired
    TDTimezoneDao tdTimezoneDao;
    @Autowired
    TMobileCodeDao tMobileCodeDao;
    @Autowired
    TRegionDao tRegionDao;
    @Override
    public List<NationDto> getNations(){
        return tNationDao.findAllNationDto();
    }

    @Override
    public List<String> getZones() {
        return tdTimezoneDao.findNames();
    }

    @Override
    public HashMap<String, String> sendcode(String mobile) throws IOException, BusinessException, ParseException {
        logger.info("发送验证码的手机号是:" + mobile);
        // The map always carries flag "1" for a refusal or "0" for success, plus a message text;
        // refusals return early without sending or storing anything.
        HashMap<String, String> result = new HashMap<>();
        if(!CheckFormatUtils.isMobile(mobile)){
            result.put("flag", "1");
            result.put("message", "手机号格式不对");
            return result;
        }
        String code = RandomUtil.getRandomVerifyCode();
        Integer count = tMobileCodeDao.countCodeByMobile(mobile,DateUtils.getTodayBeginDate());
        // A number that already has 10 codes today gets no eleventh.
        if(count >= 10){
            result.put("flag", "1");
            result.put("message", "当天发送的验证码不能超过10条");
            return result;
        }

        // Sending comes before the insert, so if it throws, no row is stored and the failed
        // attempt does not count toward the daily limit.
        MoblieMessageUtil.sendIdentifyingCode(mobile,code);
        TMobileCode mobileCode = new TMobileCode();
        mobileCode.setCode(code);
        mobileCode.setMobile(mobile);
        tMobileCodeDao.insertSelective(mobileCode);
        result.put("flag", "0");
        result.put("message", "发送成功");
        return result;
    }

    @Override
    public Boolean checkCode(String phone, String messageCode) {
        // In the debug category any phone and code pass, including null or blank ones, and the
        // database is not consulted.
        if(SystemConfig.CATEGORY.equals("debug")){
            return true;
        }
        TMobileCode codeByMobile = tMobileCodeDao.findCodeByMobile(phone, DateUtils.get3MinuteBeforeTime());
        // A blank or missing code, or no stored code found after the cutoff, fails; otherwise the
        // match is exact and case-sensitive.
        if(codeByMobile!=null && StringUtils.isNotBlank(messageCode) && messageCode.equals(codeByMobile.getCode())){
            return true;
        }else{
            return false;
        }
    }
    private boolean sendRegister(String mobile, String code) throws IOException {
    	Map<String,String> map = new HashMap<String, String>();
    	map.put("code", code);
    	return send(map, mobile, SystemConfig.Sms.SMS_TEMPLATECODE_SEND);
    }
    private boolean send(Map<String,String> data, String mobile, String templateCode) throws IOException {
    	Map<String,String> param = new HashMap<String,String>();
    	param.put("method", "alibaba.aliqin.fc.sms.num.send");
    	param.put("app_key", SystemConfig.Sms.SMS_KEY);
    	param.put("timestamp", DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
    	param.put("format","json");
    	param.put("v","2.0");
    	param.put("sign_method","md5");
    	param.put("sms_type","normal");
    	param.put("rec_num", mobile);
    	param.put("sms_template_code", templateCode);
    	param.put("sms_free_sign_name", SystemConfig.Sms.SMS_PRODUCTNAME);
    	param.put("sms_param",JSONUtil.objToStr(data));
    	// The signature is computed over every other parameter before "sign" itself is added, so
    	// it never covers itself; a parameter put into the map after this line would be sent
    	// unsigned.
    	String sign = TaobaoApiSignUtil.sign(param, SystemConfig.Sms.SMS_SECRET);
    	param.put("sign", sign);

    	String res = HttpsUtils.httpsGetForSms("https://eco.taobao.com/router/rest", param,"UTF-8");
        logger.info(res);
    	// A blank reply counts as failure; otherwise the result is the success flag nested in the
    	// result object of the send response.
    	if(StringUtils.isNotBlank(res)){
    		JSONObject json = JSON.parseObject(res);
    		JSONObject object = json.getJSONObject("alibaba_aliqin_fc_sms_num_send_response").getJSONObject("result");
    		if(object.getBoolean("success")){
    			return true;
    		}else{
    			logger.error("阿里大鱼返回信息:" + res);
    			return false;
    		}
    	}else{
			logger.error("阿里大鱼返回信息:" + res);
    		return false;
    	}
    }


    @Override
    public Boolean checkRand(HttpSession session, String rand) {
        String saveRand = (String) session.getAttribute("rand");
        // A null rand, or a session with no "rand" attribute, gives false.
        if(rand!=null && rand.equals(saveRand)){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public Object getRegions(Integer regionId) {

        // Returns the DAO's list serialized to a JSON string, not the list itself.
        return JSONUtil.objToStr(tRegionDao.findListByFid(regionId));
    }
    /**
     * 地区列表
     * @return
     */
	@Override
	public List<TRegion> getRegionList() {
		return tRegionDao.findRegionList();
	}
	/**
	 * 城市列表
	 * @return
	 */
	@Override
	public List<TRegion> getCitys(Integer regionId) {
		return tRegionDao.findListCitys(regionId);
	}
	/**
	 * 根据城市id寻找城市
	 */
	@Override
	public TRegion findCityById(Integer id) {
		return tRegionDao.findCityById(id);
	}
}
