package com.mimelix.otherbean;

public class CourseConsultantDto {
}
