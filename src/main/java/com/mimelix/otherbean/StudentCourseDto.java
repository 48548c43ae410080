package com.mimelix.otherbean;

public class StudentCourseDto {
}
