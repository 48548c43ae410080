package com.mimelix.utils;

public class DateUtils {
}
