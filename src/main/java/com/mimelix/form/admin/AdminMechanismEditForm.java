package com.mimelix.form.admin;

import com.mimelix.mysql.domain.TForeignService;

/**
 * 外教机构修改
 */
public class AdminMechanismEditForm extends TForeignService {
}
