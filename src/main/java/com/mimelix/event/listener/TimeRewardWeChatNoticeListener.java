/*
 * Receives TimeRewardWeChatNoticeEvent instances published through Spring and passes the carried
 * form to WechatMessageService, which sends the WeChat notice. The generic type on
 * ApplicationListener limits delivery to that one event class.
 */
package com.mimelix.event.listener;

import com.mimelix.event.TimeRewardWeChatNoticeEvent;
import com.mimelix.wechat.form.WeChatTimeRewardNoticeForm;
import com.mimelix.wechat.service.WechatMessageService;

import org.apache.ibatis.logging.Log;
import org.apache.ibatis.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

@Component
public class TimeRewardWeChatNoticeListener implements ApplicationListener<TimeRewardWeChatNoticeEvent> {

    private static final Log logger = LogFactory.getLog(TimeRewardWeChatNoticeListener.class);

    @Autowired
    private WechatMessageService wechatMessageService;

    @Override
    public void onApplicationEvent(TimeRewardWeChatNoticeEvent event) {
        // The cast holds because the event's only constructor stores a WeChatTimeRewardNoticeForm
        // as its source.
        WeChatTimeRewardNoticeForm form = (WeChatTimeRewardNoticeForm) event.getSource();
        wechatMessageService.sendTaskTemplateTimeRewardWeChatNotice(form);
    }
}
