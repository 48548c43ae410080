package com.mimelix.result.wechat;

public class CourseCenterResult {
}
