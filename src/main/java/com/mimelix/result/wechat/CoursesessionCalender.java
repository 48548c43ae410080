package com.mimelix.result.wechat;

public class CoursesessionCalender {
}
