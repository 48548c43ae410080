package com.mimelix.utils;

public class RandomUtil {
}
