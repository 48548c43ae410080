package com.mimelix.otherbean;

public class BankBillDto {
}
