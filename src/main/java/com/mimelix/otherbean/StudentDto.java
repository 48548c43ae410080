package com.mimelix.otherbean;

public class StudentDto {
}
