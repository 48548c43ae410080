package com.mimelix.mysql.domain;

public class TZonecode {
}
