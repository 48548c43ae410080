package com.mimelix.constant.enums;

public enum TeacherTypeEnum {
}
