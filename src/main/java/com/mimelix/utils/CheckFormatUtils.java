package com.mimelix.utils;

public class CheckFormatUtils {
}
