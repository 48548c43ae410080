package com.mimelix.form.admin.message;

public class MessageAddForm {
}
