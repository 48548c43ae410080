package com.mimelix.result;

public class LeaveCourseResult {
}
