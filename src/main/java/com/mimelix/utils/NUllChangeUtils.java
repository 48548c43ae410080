package com.mimelix.utils;

public class NUllChangeUtils {
}
