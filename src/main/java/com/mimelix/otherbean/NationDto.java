package com.mimelix.otherbean;

public class NationDto {
}
