package com.mimelix.utils;

public class MoblieMessageUtil {
}
