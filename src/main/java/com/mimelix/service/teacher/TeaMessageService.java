package com.mimelix.service.teacher;

import com.mimelix.form.teacher.message.TeaQueryMessageForm;
import com.mimelix.mysql.domain.TMessage;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.result.admin.base.PageObj;

/**
 * Teacher counterpart of ConsultantMessageService with the same four operations, keyed by TTeacher
 * instead of TConsultant.
 */
public interface TeaMessageService {
    /**
     * 获取最新的未读消息
     * @param teacher
     * @return
     */
    public TMessage getNewestUnReadMessage(TTeacher teacher);

    /**
     * 分页查询消息
     * @param form
     * @return
     */
    public PageObj findPageMessage(TeaQueryMessageForm form);

    /**
     * 修改消息状态
     * @param messageId
     * @param teacher
     */
    public void readedStatusUpdate(Integer messageId, TTeacher teacher);

    /**
     * 更新消息状态
     * @param teacher
     * @param messageId
     * @return
     */
    public TMessage fetchAndFreshMessageStatus(TTeacher teacher, Integer messageId);
}
