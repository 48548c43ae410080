package com.mimelix.otherbean;

public class TeacherManagementActionQueryDto {
}
