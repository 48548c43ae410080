package com.mimelix.result;

public class CoursePackageAwardConfirmResult {
}
