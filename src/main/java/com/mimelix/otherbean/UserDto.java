package com.mimelix.otherbean;

public class UserDto {
}
