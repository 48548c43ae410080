package com.mimelix.result.admin;

public class AdminTeacherWagesDetailListResult {
}
