package com.mimelix.wechat.form;

public class WechatTemplateMessageForm {
}
