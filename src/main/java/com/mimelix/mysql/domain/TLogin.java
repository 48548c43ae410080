package com.mimelix.mysql.domain;

public class TLogin {
}
