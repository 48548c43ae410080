package com.mimelix.result.student;

public class CoursesessionListResult {
}
