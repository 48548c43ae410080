package com.mimelix.result;

public class CoursesessionInfoResult {
}
