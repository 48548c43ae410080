package com.mimelix.utils;

public class PasswordUtil {
}
