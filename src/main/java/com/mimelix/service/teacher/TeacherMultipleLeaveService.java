/*
 * Declares a form-driven paged search of leave records and one call that either confirms or
 * cancels a leave.
 */
package com.mimelix.service.teacher;

import com.mimelix.form.teacher.MultipleLeavesComfirmForm;
import com.mimelix.form.teacher.MultipleLeavesPageSearchForm;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.teacher.MultipleLeavesPageSearchResult;

/**
 * Each method takes a single form, so the paging criteria and the leave to act on come only
 * through it.
 */
public interface TeacherMultipleLeaveService {
    /**
     * 分页查询请假记录
     * @param multipleLeavesPageSearchForm
     * @return
     */
    public MultipleLeavesPageSearchResult multipleLeavesPageSearch(MultipleLeavesPageSearchForm multipleLeavesPageSearchForm);

    /**
     * 请假确认/取消请假
     * @param multipleLeavesComfirmForm
     * @return
     */
    public ReturnMessageResult multipleLeavesComfirm(MultipleLeavesComfirmForm multipleLeavesComfirmForm);
}
