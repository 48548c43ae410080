package com.mimelix.constant;

public class MimelixConstant {
}
