/*
 * Builds WeChat template notices for students and posts them through WechatService to the template
 * send endpoint. The notices cover course status changes, teacher leave, low remaining class
 * counts and class-hour rewards. Each public notice method fills a WechatTemplateMessageForm with
 * a template id, app id, redirect URL, a keyword map and remark text. It passes the form to the
 * private sendTemplateMessage only when a non-blank openid is present; otherwise it logs an error
 * and nothing is sent. The sender wraps the redirect URL in an OAuth authorize link, serialises
 * the request to JSON and posts it again once if the response is null.
 */
package com.mimelix.wechat.service;

import com.mimelix.constant.SystemConfig;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.domain.TStudentConsultant;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.mysql.domain.TWechat;
import com.mimelix.mysql.mapper.TCourseDao;
import com.mimelix.service.TStudentService;
import com.mimelix.wechat.base.WechatTemplateMessageRequest;
import com.mimelix.wechat.form.WeChatTimeRewardNoticeForm;
import com.mimelix.wechat.form.WechatCourseStatusChangeForm;
import com.mimelix.wechat.form.WechatTemplateMessageForm;
import com.mimelix.wechat.result.WechatHttpsResult;
import com.mimelix.wechat.result.WechatTemplateMessageResult;
import com.mimelix.wechat.utils.JsonUtil;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "wechatMessageService")
public class WechatMessageService {

	Logger logger = LoggerFactory.getLogger(WechatMessageService.class);
	
	@Autowired
	private WechatService wechatService;
	
    @Autowired
    private TCourseDao tCourseDao;
    
	@Autowired
	private TStudentService tStudentService;
    
	/**
	 * The form's title is never set here, so the greeting reaches the payload only as the "first"
	 * keyword. A null getter is rendered as the text "null" by string concatenation; for example,
	 * a missing add-comment gives "...;null 备注：...".
	 */
	public void sendTaskTemplateMessageForCourseStatusChange(WechatCourseStatusChangeForm wechatCourseStatusChangeForm){
		
		String title = wechatCourseStatusChangeForm.getStudentRealName() + "：你好！\n你与老师"+wechatCourseStatusChangeForm.getTeacherFirstName()+"在"+wechatCourseStatusChangeForm.getStartTime() + wechatCourseStatusChangeForm.getWeek() + "的["+wechatCourseStatusChangeForm.getClassName()+"]的课程状态已变更";
		
		String contents = "";
		
		// Only the consultant name is checked. A name with a null phone still takes this branch
		// and shows "手机号码：null".
		if(StringUtils.isNotEmpty(wechatCourseStatusChangeForm.getConsultantName())){
			contents = contents + "\n你如果对此有任何疑问，请与你的京语泉课程顾问 " + wechatCourseStatusChangeForm.getConsultantName()+ "（手机号码："+ wechatCourseStatusChangeForm.getOnsultantPhone()+"）联系";
		}else{
			contents = contents + "\n你如果对此有任何疑问，请与你的京语泉课程顾问联系";			
		}
		
		WechatTemplateMessageForm messageFrom = new WechatTemplateMessageForm();
		
		Map<String, String> param = new HashMap<String, String>();		
		param.put("first", title);
		param.put("keyword1", wechatCourseStatusChangeForm.getClassName());
		
		param.put("keyword2", "该节课的课程状态已设置为："+wechatCourseStatusChangeForm.getCourseStatusDesc() + ";"+ wechatCourseStatusChangeForm.getAddComment() +" 备注："+ wechatCourseStatusChangeForm.getComments() + ".");
		
		messageFrom.setTemplateId(SystemConfig.Wechat.WECHAT_MESSAGE_TEMPLATE_ID4);
		messageFrom.setAppId(SystemConfig.Wechat.WECHAT_APP_ID);
		messageFrom.setRedirectUrl(SystemConfig.Wechat.WECHAT_URL);
		messageFrom.setParam(param);
		messageFrom.setRemark(contents);
		// The session id travels in the state parameter of the link that sendTemplateMessage
		// builds. For example, session 42 gives state "statusChangedSessionid-42".
		messageFrom.setState("statusChangedSessionid-" + wechatCourseStatusChangeForm.getSessionid());
		
		// With a blank openid no request is made, and only the remark text is logged.
		if(StringUtils.isNotBlank(wechatCourseStatusChangeForm.getOpenId())) {
			messageFrom.setReceiver(wechatCourseStatusChangeForm.getOpenId());
			sendTemplateMessage(messageFrom);
		}else{
            logger.error("没有发送微信课程状态消息" + contents);                   
		}											
	}
    

    /**
     * 发送模板消息，接口无返回时重试
     * @param messageFrom
     * @return
     */
	public WechatTemplateMessageResult sendTaskTemplateMessage(WechatTemplateMessageForm messageFrom) {
		
		// Unlike sendTemplateMessage, this link always carries state=10 and ignores the form's
		// state. A null response triggers up to two more posts, three in all. The returned
		// WechatTemplateMessageResult is a new instance built without the response, so the outcome
		// shows up only in the logs.
		WechatTemplateMessageRequest request = new WechatTemplateMessageRequest();
		
		request.setTemplate_id(messageFrom.getTemplateId());
		request.setTouser(messageFrom.getReceiver());
		
		String url = messageFrom.getRedirectUrl();
	    // If building the link throws, url keeps the raw redirect URL assigned just above and the
	    // message is still sent. The redirect URL is percent-encoded so its own ?, & and /
	    // characters stay inside the redirect_uri value.
	    try {
			url = "https://open.weixin.qq.com/connect/oauth2/authorize?" +
			        "appid="+messageFrom.getAppId()+"&redirect_uri=" +
			        URLEncoder.encode(messageFrom.getRedirectUrl(),"UTF-8") +
			        "&response_type=code&scope=snsapi_base&state=10#wechat_redirect";
		} catch (Exception e) {
			logger.error("发送微信消息异常",e);
		}
		request.setUrl(url);
		
		Map<String, WechatTemplateMessageRequest.Data> data = new HashMap<String, WechatTemplateMessageRequest.Data>();
		Map<String, String> param = messageFrom.getParam();
		
		// The title goes under "first", but the param loop runs later, so a "first" entry in the
		// param map replaces it.
		if(messageFrom.getTitle() != null) {
			data.put("first", new WechatTemplateMessageRequest.Data(messageFrom.getTitle()));
		}
		
		// For any non-null remark, the payload ends up with a "Remark" entry. A lowercase "remark"
		// entry is added as well unless the template id equals the literal compared here.
		if(messageFrom.getRemark() != null) {
			if(messageFrom.getTemplateId().equals("YOUR_TEMPLATE_ID")) {
				data.put("Remark", new WechatTemplateMessageRequest.Data(messageFrom.getRemark()));
			}else{
				data.put("remark", new WechatTemplateMessageRequest.Data(messageFrom.getRemark()));
			}
			
			data.put("Remark", new WechatTemplateMessageRequest.Data(messageFrom.getRemark()));
		}
		  
		// Param entries are copied last, so each key here overrides the same key set from the
		// title or remark. A null param map throws NullPointerException at this loop.
		for(String key:param.keySet()){
			data.put(key, new WechatTemplateMessageRequest.Data(param.get(key)));
		} 
		
		request.setData(data);
		
		logger.info("发送给微信id " + messageFrom.getReceiver() + " 的内容是 " + messageFrom.getRemark());
		logger.info("请求微信发送模板消息接口");
		// Only a null response counts as failure. Any non-null response ends the retries, whatever
		// it contains.
		WechatHttpsResult wechatResponse = wechatService.wechatHttpsPostJsonWithAccessToken(SystemConfig.Wechat.WECHAT_API_URL + "/cgi-bin/message/template/send",
																			JsonUtil.objToStr(request),
																			WechatHttpsResult.class, messageFrom.getAppId());
		
		// 无返回时重试一次
		if(wechatResponse == null){
			wechatResponse = wechatService.wechatHttpsPostJsonWithAccessToken(SystemConfig.Wechat.WECHAT_API_URL + "/cgi-bin/message/template/send",
					JsonUtil.objToStr(request),
					WechatHttpsResult.class, messageFrom.getAppId());
			
		}
			
		logger.info("微信发送信息，返回结果为: {}",wechatResponse);	
		
		// 失败再次重试
		if(wechatResponse == null){
			logger.info("微信发送信息，返回结果为: null " + "微信接口调用异常");
			wechatResponse = wechatService.wechatHttpsPostJsonWithAccessToken(SystemConfig.Wechat.WECHAT_API_URL + "/cgi-bin/message/template/send",
					JsonUtil.objToStr(request),
					WechatHttpsResult.class, messageFrom.getAppId());
			
			// After three null responses the failure is only logged, and no exception reaches the
			// caller.
			if(wechatResponse == null){
				logger.info("微信发送信息，返回结果为: null " + "微信接口调用异常 第二次同样不行");
			}
		}			

		
		return new WechatTemplateMessageResult();
	}
	
	
	/**
	 * 
	 * 课程教练请假
	 *
	 */
	public void sendStudentByTeacherLeaveClass(TStudent student,TWechat tWechat,
		TTeacher teacher,TStudentConsultant studentConsultant,String startTime,String week,
		Integer sessionid,String note){
		
		// The whole notice, greeting included, is sent as the remark, and "first" is an empty
		// string. A null note still appends the line "备注：null".
		String contents = student.getRealName()+ "：你好！\n老师"+teacher.getFirstName()+"在"+startTime + week + "有事请假，当天" + startTime + "课程取消。你可以利用这个时间回看上一节课的录像或干脆放松一下自己。";
		
		contents = contents + "\n备注："+ note;
		
		contents = contents + "\n若对此有疑问，请与您的课程顾问联系，或进入课程中心查看课程表详情。";		
		
		WechatTemplateMessageForm messageFrom = new WechatTemplateMessageForm();
		
		Map<String, String> param = new HashMap<String, String>();		
		param.put("first", "");
		// Shows the teacher as first name plus last initial, e.g. "Anna" and "smith" give "Anna
		// S."; an empty or missing last name gives "Anna .".
		param.put("keyword1", teacher.getFirstName() + " " + StringUtils.left(StringUtils.defaultString(teacher.getLastName()), 1).toUpperCase() + ".");
		param.put("keyword2", startTime);
		param.put("keyword3", " ");
		
		messageFrom.setTemplateId(SystemConfig.Wechat.WECHAT_MESSAGE_TEMPLATE_ID2);
		messageFrom.setAppId(SystemConfig.Wechat.WECHAT_APP_ID);
		messageFrom.setRedirectUrl(SystemConfig.Wechat.WECHAT_URL);
		messageFrom.setParam(param);
		messageFrom.setRemark(contents);
		// A null sessionid yields state "statusChangedSessionid-null".
		messageFrom.setState("statusChangedSessionid-" + sessionid);
		
		// tWechat may be null, but student is dereferenced both above and in the error log, so it
		// must be non-null.
		if(tWechat != null && StringUtils.isNotBlank(tWechat.getOpenid())) {
			messageFrom.setReceiver(tWechat.getOpenid());
			sendTemplateMessage(messageFrom);
		}else{
            logger.error("没有发送微信请假消息" + student.getRealName() + contents);                   
		}											
	}


	/**
	 *
	 * 提醒学员给现在可以继续购买外教课程了
	 *
	 */
	public void sendStudentByGoOnClass(TStudent student, TWechat tWechat, TTeacher tTeacher, String classname, Integer pendingCount) {
		// No state is set on this form, so the link's state parameter is whatever getState returns
		// for a fresh form. pendingCount appears in both keyword2 and the remark; for example, 2
		// gives "剩余2次课了".
		WechatTemplateMessageForm messageFrom = new WechatTemplateMessageForm();

		Map<String, String> param = new HashMap<String, String>();

		param.put("first", "您好,您的课时已快不足");
			// 关键字1 {{keyword1.DATA}}
		param.put("keyword1", classname);
			// 关键字2 {{keyword2.DATA}}
		param.put("keyword2", "剩余"+pendingCount+"次课了");

		param.put("keyword3", "京语泉");

		messageFrom.setTemplateId(SystemConfig.Wechat.WECHAT_MESSAGE_TEMPLATE_ID3);
		messageFrom.setAppId(SystemConfig.Wechat.WECHAT_APP_ID);
		messageFrom.setRedirectUrl(SystemConfig.Wechat.WECHAT_URL);
		messageFrom.setParam(param);
		messageFrom.setRemark("学员"+student.getRealName()+ "与外教"+tTeacher.getFirstName()+"的课程 "+classname+" 还剩下"+pendingCount+"次课，为避免影响正常上课，请您及时与京语泉课程顾问联系续费及课程创建事宜。如果您近期已经续费，请忽略此信息。");

		if(tWechat != null && StringUtils.isNotBlank(tWechat.getOpenid())) {
			messageFrom.setReceiver(tWechat.getOpenid());
			sendTemplateMessage(messageFrom);
		}else{
			logger.error("没有发送微信请假消息" + student.getRealName());
		}
	}

	/**
	 * Picks the keyword1 value and the remark text by the form's type code (1 to 4), then sends to
	 * the form's openid.
	 */
	public void sendTaskTemplateTimeRewardWeChatNotice(WeChatTimeRewardNoticeForm weChatTimeRewardNoticeForm){
		//根据时区获取当前时间
		Calendar _calendar = Calendar.getInstance();
		String title = "课时变更提醒:";
		// All four remark variants are built before the type is checked, so every getter they use
		// runs whatever the type is. A null value from any of them appears as "null" only in the
		// variant that gets chosen.
		String contents_2 = "变更说明:奖励池:"+weChatTimeRewardNoticeForm.getHourAwardedPool()+"小时,奖励原因:"+weChatTimeRewardNoticeForm.getComment()+"。奖励课时已经添加至课程包:"+weChatTimeRewardNoticeForm.getCoursePackageName()+weChatTimeRewardNoticeForm.getCoursePackageId()+"，点击详情可了解课时奖励明细。";
		String contents_1	= "变更说明:奖励池:"+weChatTimeRewardNoticeForm.getHourAwardedPool()+"小时,奖励原因:成功介绍新学员"+weChatTimeRewardNoticeForm.getStudentRealName()+"。点击详情可了解课时奖励明细。点击详情可了解课时奖励明细，或核销奖励课时添加课程至当前课程包。";
		String contents_3 = "变更说明:奖励池:"+weChatTimeRewardNoticeForm.getHourAwardedPool()+"小时,奖励原因:"+weChatTimeRewardNoticeForm.getComment()+"点击详情可了解课时奖励明细，或核销奖励课时添加课程至当前课程包。";
		String contents_4 = "新奖励课时数" + weChatTimeRewardNoticeForm.getHourAwarded() + "小时，奖励原因："+weChatTimeRewardNoticeForm.getComment()+"。奖励池原有课时数为"+weChatTimeRewardNoticeForm.getHourAwardedPool()+"小时；共奖励"+weChatTimeRewardNoticeForm.getBonusNum()+"次课，已经添加至课程包#"+weChatTimeRewardNoticeForm.getCoursePackageId()+"。奖励池剩余课时数为"+weChatTimeRewardNoticeForm.getHourAwardedPoolRemaining()+"小时。如您对此有任何疑问，请与您的课程顾问联系。";

		WechatTemplateMessageForm messageFrom = new WechatTemplateMessageForm();

		Map<String, String> param = new HashMap<String, String>();
		param.put("first", title);
		  // 关键字1 {{keyword1.DATA}}
		if(weChatTimeRewardNoticeForm.getType() == 1)
			param.put("keyword1", weChatTimeRewardNoticeForm.getStudentRefereeName());
		if(weChatTimeRewardNoticeForm.getType() == 2 || weChatTimeRewardNoticeForm.getType() == 4)
			param.put("keyword1", weChatTimeRewardNoticeForm.getStudentRealName());

		  // 关键字2 {{keyword2.DATA}}
		param.put("keyword2", "奖励" + weChatTimeRewardNoticeForm.getHourAwarded() + "小时");
		// Calendar.MONTH is zero-based, hence the +1, so month index 2 prints as "3月". Fields are
		// not zero-padded, so minute 5 prints as "5分", not "05分".
		param.put("keyword3", _calendar.get(Calendar.YEAR) + "年" + (_calendar.get(Calendar.MONTH) + 1) + "月" +
				_calendar.get(Calendar.DAY_OF_MONTH) + "日" + _calendar.get(Calendar.HOUR_OF_DAY) + "时"+
				_calendar.get(Calendar.MINUTE)+"分"+_calendar.get(Calendar.SECOND)+"秒");

		messageFrom.setTemplateId(SystemConfig.Wechat.WECHAT_MESSAGE_TEMPLATE_ID6);
		messageFrom.setAppId(SystemConfig.Wechat.WECHAT_APP_ID);
		// Reward notices link to their own redirect URL rather than the one shared by the other
		// notices.
		messageFrom.setRedirectUrl(SystemConfig.Wechat.WECHAT_URL_TIME_AWARD);
		messageFrom.setParam(param);
		// Each of types 1 to 4 selects one remark. Any other type leaves the remark unset, so
		// sendTemplateMessage adds neither "remark" nor "Remark" unless the form already holds
		// one.
		if(weChatTimeRewardNoticeForm.getType()==1)
			messageFrom.setRemark(contents_1);
		if(weChatTimeRewardNoticeForm.getType()==2)
			messageFrom.setRemark(contents_2);
		if(weChatTimeRewardNoticeForm.getType()==3)
			messageFrom.setRemark(contents_3);
		if(weChatTimeRewardNoticeForm.getType()==4)
			messageFrom.setRemark(contents_4);


		if(StringUtils.isNotBlank(weChatTimeRewardNoticeForm.getOpenId())) {
			messageFrom.setReceiver(weChatTimeRewardNoticeForm.getOpenId());
			sendTemplateMessage(messageFrom);
		}else{
			logger.error("没有发送课程奖励微信请假消息");
		}
	}
	/**
	 * Same request building as sendTaskTemplateMessage, but the OAuth state comes from the form,
	 * and a null response gets a single retry, two posts in all. It returns a new
	 * WechatTemplateMessageResult that carries nothing from the response.
	 */
	private WechatTemplateMessageResult sendTemplateMessage(WechatTemplateMessageForm messageFrom) {

		WechatTemplateMessageRequest request = new WechatTemplateMessageRequest();

		request.setTemplate_id(messageFrom.getTemplateId());
		request.setTouser(messageFrom.getReceiver());

		String url = messageFrom.getRedirectUrl();
		// If link building throws, the stack trace is printed and url stays the plain redirect
		// URL.
		try {
			url = "https://open.weixin.qq.com/connect/oauth2/authorize?" +
					"appid="+messageFrom.getAppId()+"&redirect_uri=" +
					URLEncoder.encode(messageFrom.getRedirectUrl(),"UTF-8") +
					"&response_type=code&scope=snsapi_base&state="+messageFrom.getState()+"#wechat_redirect";
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setUrl(url);

		Map<String, WechatTemplateMessageRequest.Data> data = new HashMap<String, WechatTemplateMessageRequest.Data>();
		Map<String, String> param = messageFrom.getParam();

		if(messageFrom.getTitle() != null){
			data.put("first", new WechatTemplateMessageRequest.Data(messageFrom.getTitle()));
		}

		if(messageFrom.getRemark() != null){
			if(messageFrom.getTemplateId().equals("YOUR_TEMPLATE_ID")){
				data.put("Remark", new WechatTemplateMessageRequest.Data(messageFrom.getRemark()));
			}else{
				data.put("remark", new WechatTemplateMessageRequest.Data(messageFrom.getRemark()));
			}

			data.put("Remark", new WechatTemplateMessageRequest.Data(messageFrom.getRemark()));
		}

		// Keywords are copied after the title and remark, so a "first" keyword replaces the title
		// and any "remark" key replaces the remark. The param map must be non-null.
		for(String key:param.keySet()){
			data.put(key, new WechatTemplateMessageRequest.Data(param.get(key)));
		}

		request.setData(data);

		// Only a null response is retried; any non-null response is accepted as it is.
		WechatHttpsResult wechatResponse = wechatService.wechatHttpsPostJsonWithAccessToken(SystemConfig.Wechat.WECHAT_API_URL + "/cgi-bin/message/template/send",
				JsonUtil.objToStr(request),
				WechatHttpsResult.class, messageFrom.getAppId());

		// 无返回时重试一次
		if(wechatResponse == null){

			wechatResponse = wechatService.wechatHttpsPostJsonWithAccessToken(SystemConfig.Wechat.WECHAT_API_URL + "/cgi-bin/message/template/send",
					JsonUtil.objToStr(request),
					WechatHttpsResult.class, messageFrom.getAppId());

		}

		logger.info("微信发送信息，返回结果为: {}",wechatResponse);

		// After two null responses the failure is only logged. None of the notice methods can tell
		// whether delivery worked.
		if(wechatResponse == null){
			logger.error("微信发送信息，返回结果为null,微信接口调用异常");
		}
		return new WechatTemplateMessageResult();
	}
    
}
