package com.mimelix.result.wechat;

public class StudentSummaryListResult {
}
