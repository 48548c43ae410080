package com.mimelix.utils;

public class TaobaoApiSignUtil {
}
