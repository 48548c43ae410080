package com.mimelix.form.admin;

/**
 * 老师工资(旧): date1 传入 yyyy-MM, 服务里换成月初, date2 为月末
 */
public class AdminTeacherWagesFormOld extends AdminTeacherWagesForm {
}
