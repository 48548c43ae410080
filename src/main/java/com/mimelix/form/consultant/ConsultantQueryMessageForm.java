package com.mimelix.form.consultant;

public class ConsultantQueryMessageForm {
}
