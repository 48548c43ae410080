package com.mimelix.form.student;

public class UserInfoModifySaveForm {
}
