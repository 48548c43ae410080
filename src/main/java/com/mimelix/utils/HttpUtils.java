package com.mimelix.utils;

public class HttpUtils {
}
