/*
 * Spring application event whose source is a WeChatTimeRewardNoticeForm, so listeners can cast
 * getSource() back to that form.
 */
package com.mimelix.event;

import com.mimelix.wechat.form.WeChatTimeRewardNoticeForm;

import org.springframework.context.ApplicationEvent;

public class TimeRewardWeChatNoticeEvent extends ApplicationEvent{

    private static final long serialVersionUID = -7657033084337073148L;

    public TimeRewardWeChatNoticeEvent(WeChatTimeRewardNoticeForm form) {
        super(form);
    }
}
