package com.mimelix.otherbean;

public class MessageDto {
}
