package com.mimelix.otherbean;

public class CalendarDto {
}
