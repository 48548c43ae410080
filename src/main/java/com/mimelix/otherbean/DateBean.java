package com.mimelix.otherbean;

public class DateBean {
}
