package com.mimelix.form.teacher;

public class GetAvatarForm {
}
