package com.mimelix.form.teacher.message;

public class TeaQueryMessageForm {
}
