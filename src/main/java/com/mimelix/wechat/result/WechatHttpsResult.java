package com.mimelix.wechat.result;

public class WechatHttpsResult {
}
