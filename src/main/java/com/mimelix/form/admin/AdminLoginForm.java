package com.mimelix.form.admin;

public class AdminLoginForm {
}
