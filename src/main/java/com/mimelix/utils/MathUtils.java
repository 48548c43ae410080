package com.mimelix.utils;

public class MathUtils {
}
