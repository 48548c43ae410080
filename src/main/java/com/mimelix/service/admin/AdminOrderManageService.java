/*
 * Admin operations on sell-course orders, from the paged list to detail, save and delete; list,
 * detail and save each use their own form or result type, while delete takes only the order id.
 */
package com.mimelix.service.admin;

import com.mimelix.form.admin.AdminOrderEditSaveForm;
import com.mimelix.form.admin.AdminOrderListForm;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.admin.AdminOrderEditResult;
import com.mimelix.result.admin.base.PageObj;

/**
 * 销售课程订单管理
 */
public interface AdminOrderManageService {

	/**
	 * 订单列表(分页)
	 */
	PageObj orderList(AdminOrderListForm form);

	/**
	 * 订单详情
	 */
	AdminOrderEditResult orderEdit(Integer id);

	/**
	 * 更新订单状态, 支付成功时发送邮件
	 */
	ReturnMessageResult orderEditSave(AdminOrderEditSaveForm form);

	ReturnMessageResult orderDelete(Integer id);
}
