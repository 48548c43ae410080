package com.mimelix.service.form;

public class QueryMessageForm {
}
