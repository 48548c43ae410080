package com.mimelix.wechat.form;

public class WechatHttpsForm {
}
