package com.mimelix.mysql.domain;

public class TTeacherWorkTime {
}
