package com.mimelix.utils;

public class EmailUtils {
}
