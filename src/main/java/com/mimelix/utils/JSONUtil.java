package com.mimelix.utils;

public class JSONUtil {
}
