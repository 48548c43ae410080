/*
 * Publishes reward notices through the injected ApplicationContext. The caller's form is wrapped
 * in a TimeRewardWeChatNoticeEvent and handed to Spring, which delivers it to every listener
 * registered for that event type.
 */
package com.mimelix.event.common;

import com.mimelix.event.TimeRewardWeChatNoticeEvent;
import com.mimelix.wechat.form.WeChatTimeRewardNoticeForm;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

@Component
public class CommonEvent {
	private static final Log logger = LogFactory.getLog(CommonEvent.class);

	@Autowired
	private ApplicationContext applicationContext;


	/**
	 * 有人打赏老师发送一条微信消息
	 *
	 * @param form
	 */
	public void publishTimeRewardNoticeEvent(WeChatTimeRewardNoticeForm form) {
		applicationContext.publishEvent(new TimeRewardWeChatNoticeEvent(form));
	}
}
