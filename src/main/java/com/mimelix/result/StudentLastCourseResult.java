package com.mimelix.result;

public class StudentLastCourseResult {
}
