package com.mimelix.result.teacher;

public class StudentDetailResult {
}
