package com.mimelix.constant.enums;

public enum CalculatePriceTypeEnums {
}
