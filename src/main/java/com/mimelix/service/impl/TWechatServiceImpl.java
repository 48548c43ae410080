/*
 * Looks up WeChat bindings by openid or login id and updates them, passing each call straight to
 * TWechatDao. The student lookup uses both DAOs: it first checks the binding in TWechatDao, then
 * reads the student from TStudentDao.
 */
package com.mimelix.service.impl;

import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.domain.TWechat;
import com.mimelix.mysql.mapper.TStudentDao;
import com.mimelix.mysql.mapper.TWechatDao;
import com.mimelix.service.TWechatService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 登录用户与微信openid的绑定
 */
@Service("tWechatService")
public class TWechatServiceImpl implements TWechatService {

	@Autowired
	private TWechatDao tWechatDao;

	@Autowired
	private TStudentDao tStudentDao;

	@Override
	public TWechat getTWechatInfoByOpenid(String openid) {
		return tWechatDao.getTWechatInfoByOpenid(openid);
	}

	@Override
	public int updateByIdSelective(TWechat tWechat) {
		return tWechatDao.updateByIdSelective(tWechat);
	}

	@Override
	public TWechat getTWechatInfoByLoginId(Integer loginId) {
		return tWechatDao.getTWechatInfoByLoginId(loginId);
	}

	/**
	 * 有微信绑定的登录用户才找学生,没有绑定时为 null
	 */
	@Override
	public TStudent getStudentInfoByLoginId(Integer loginId) {
		// Two queries run in order: the binding check, then the student read. A login id with a
		// student row but no binding still returns null.
		if (tWechatDao.getTWechatInfoByLoginId(loginId) == null) {
			return null;
		}
		return tStudentDao.findStudentByLoginId(loginId);
	}
}
