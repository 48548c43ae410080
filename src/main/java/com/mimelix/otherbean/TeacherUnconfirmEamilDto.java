package com.mimelix.otherbean;

public class TeacherUnconfirmEamilDto {
}
