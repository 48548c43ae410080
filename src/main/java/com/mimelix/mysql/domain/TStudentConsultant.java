package com.mimelix.mysql.domain;

public class TStudentConsultant {
}
