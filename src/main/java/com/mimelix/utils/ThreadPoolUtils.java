package com.mimelix.utils;

public class ThreadPoolUtils {
}
