package com.mimelix.utils;

public class NoServiceUtil {
}
