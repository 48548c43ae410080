package com.mimelix.form.wechat;

public class TAwardCourseRecordForm {
}
