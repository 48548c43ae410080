package com.mimelix.service;

import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.domain.TWechat;

public interface TWechatService {
	
	/**
	 * 根据openid查询
	 * @param openid
	 * @return
	 */
	public TWechat getTWechatInfoByOpenid(String openid);
	
	/**
	 * 修改
	 * @param tWechat
	 * @return
	 */
	public int updateByIdSelective(TWechat tWechat);
	
	/**
	 * 根据loginId查询
	 * @param loginId
	 * @return
	 */
	public TWechat getTWechatInfoByLoginId(Integer loginId);

	/**
	 * Resolves the student from the login id through the WeChat binding.
	 */
	TStudent getStudentInfoByLoginId(Integer loginId);
}
