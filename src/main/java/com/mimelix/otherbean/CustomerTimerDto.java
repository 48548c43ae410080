package com.mimelix.otherbean;

public class CustomerTimerDto {
}
