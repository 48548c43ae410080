package com.mimelix.service.form;

public class AdminTeacherManageEditSaveForm {
}
