/*
 * Reads, inserts and updates single distribution users by id, and lists the children of a parent
 * pid.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TDistributionUser;

import java.util.List;

public interface TDistributionUserDao {

	TDistributionUser findOne(Integer id);

	int insertSelective(TDistributionUser record);

	int updateByIdSelective(TDistributionUser record);

	/** 上级 pid 的下级分销用户(未删除) */
	List<TDistributionUser> findListByPid(Integer pid);
}
