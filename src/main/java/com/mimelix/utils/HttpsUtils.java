package com.mimelix.utils;

public class HttpsUtils {
}
