package com.mimelix.service.teacher;

import com.mimelix.form.consultant.ConsultantQueryMessageForm;
import com.mimelix.mysql.domain.TConsultant;
import com.mimelix.mysql.domain.TMessage;
import com.mimelix.result.admin.base.PageObj;

/**
 * Message operations scoped to one consultant. Methods take the consultant as well as the message
 * id, so callers pass the logged-in consultant rather than trusting the id alone.
 */
public interface ConsultantMessageService {
    /**
     * 获取最新的未读消息
     * @param consultant
     * @return
     */
    public TMessage getNewestUnReadMessage(TConsultant consultant);

    /**
     * 分页查询消息
     * @param form
     * @return
     */
    public PageObj findPageMessage(ConsultantQueryMessageForm form);

    /**
     * 修改消息状态
     * @param messageId
     * @param consultant
     */
    public void readedStatusUpdate(Integer messageId, TConsultant consultant);

    /**
     * 更新消息状态
     * @param consultant
     * @param messageId
     * @return
     */
    public TMessage fetchAndFreshMessageStatus(TConsultant consultant, Integer messageId);
}
