package com.mimelix.otherbean;

public class TTeacherWorkTimeBean {
}
