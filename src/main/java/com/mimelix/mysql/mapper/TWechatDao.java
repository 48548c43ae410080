/*
 * Reads the latest WeChat binding for a login id or an openid, and updates a binding by id.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TWechat;

public interface TWechatDao {

	/**
	 * 登录用户绑定的微信(最新一条)
	 */
	TWechat getTWechatInfoByLoginId(Integer loginId);

	/**
	 * 这个openid的微信绑定(最新一条)
	 */
	TWechat getTWechatInfoByOpenid(String openid);

	int updateByIdSelective(TWechat record);
}
