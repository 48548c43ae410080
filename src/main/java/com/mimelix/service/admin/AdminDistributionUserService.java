package com.mimelix.service.admin;

import com.mimelix.mysql.domain.TDistributionUser;
import com.mimelix.result.admin.base.PageObj;

/**
 * 后台分销用户管理
 */
public interface AdminDistributionUserService {

	/**
	 * 上级 pid 的下级分销用户(分页)
	 */
	PageObj findListByPid(int pid, int pageSize, int pageNo);

	/**
	 * id 大于 0 时更新, 否则新增
	 */
	boolean addDistUser(TDistributionUser tDistributionUser);

	/**
	 * Single distribution user by id, the key addDistUser updates on when it is positive.
	 */
	TDistributionUser findById(int id);
}
