package com.mimelix.mysql.domain;

public class TCourseSessionStudent {
}
