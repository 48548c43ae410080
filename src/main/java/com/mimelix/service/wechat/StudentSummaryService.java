/*
 * Declares loading study-feedback summary data by teacher id, and saving a submitted feedback form
 * on behalf of a student.
 */
package com.mimelix.service.wechat;

import com.mimelix.form.wechat.StudentSummarySaveForm;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.result.wechat.StudentSummarysResult;

public interface StudentSummaryService {
    /**
     * 加载学情反馈表数据
     * @param teacherId
     * @return
     */
    public StudentSummarysResult list(Integer teacherId);

    /**
     * 保存学情反馈表单
     * @param form
     * @param student
     */
    public void save(StudentSummarySaveForm form, TStudent student);
}
