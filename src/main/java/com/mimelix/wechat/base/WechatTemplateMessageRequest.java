package com.mimelix.wechat.base;

public class WechatTemplateMessageRequest {
}
