/*
 * Message management: a paged list from QueryMessageForm, one saveOrUpdate write method, lookup by
 * id, and a delete that also takes the acting loginId.
 */
package com.mimelix.service.admin;

import com.mimelix.form.admin.message.MessageAddForm;
import com.mimelix.mysql.domain.TMessage;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.service.form.QueryMessageForm;

/**
 * 消息管理
 */
public interface MessageService {

	PageObj findPageMessage(QueryMessageForm form);

	void saveOrUpdate(MessageAddForm form);

	TMessage getByMessageId(Integer messageId);

	void deleteByMessageId(Integer messageId, Integer loginId);
}
