package com.mimelix.result;

public class ReturnMessageResult {
}
