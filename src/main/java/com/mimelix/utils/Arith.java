package com.mimelix.utils;

public class Arith {
}
