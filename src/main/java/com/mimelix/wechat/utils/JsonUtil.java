package com.mimelix.wechat.utils;

public class JsonUtil {
}
