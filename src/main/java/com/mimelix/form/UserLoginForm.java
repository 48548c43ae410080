package com.mimelix.form;

public class UserLoginForm {
}
