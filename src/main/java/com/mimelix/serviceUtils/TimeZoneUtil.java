package com.mimelix.serviceUtils;

public class TimeZoneUtil {
}
