/*
 * Serves login-record reads and two contact changes, mobile and email. Each change first checks
 * the format with CheckFormatUtils, then looks up any account that already holds the value and
 * rejects the change if that account is a different login. Only then does it write a fresh TLogin
 * through updateByIdSelective. That record holds just the login id, the new value and an update
 * time.
 */
package com.mimelix.service.impl;

import com.mimelix.exception.BusinessException;
import com.mimelix.form.student.MobileForm;
import com.mimelix.form.student.ModifyEmailForm;
import com.mimelix.mysql.domain.TLogin;
import com.mimelix.mysql.mapper.TLoginDao;
import com.mimelix.service.TLoginService;
import com.mimelix.utils.CheckFormatUtils;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("tLoginService")
public class TLoginServiceImpl implements TLoginService {

	@Autowired
	private TLoginDao tLoginDao;

	@Override
	public TLogin findOne(Integer id) {
		return tLoginDao.findOne(id);
	}

	/**
	 * 修改绑定手机号: 格式不对或已被别的账号使用时拒绝
	 */
	@Override
	public void saveMobile(MobileForm form) throws BusinessException {
		if (!CheckFormatUtils.isMobile(form.getMobile())) {
			throw new BusinessException("1", "手机号格式不正确");
		}
		TLogin other = tLoginDao.findByMobile(form.getMobile());
		// A match on the caller's own login id is allowed, so resubmitting the current number
		// passes instead of being reported as taken.
		if (other != null && !other.getLoginId().equals(form.getLoginId())) {
			throw new BusinessException("1", form.getMobile() + "已经被使用了");
		}
		TLogin login = new TLogin();
		login.setLoginId(form.getLoginId());
		login.setMobile(form.getMobile());
		login.setUpdateTime(new Date());
		tLoginDao.updateByIdSelective(login);
	}

	/**
	 * 修改邮箱(即登录名): 格式不对或已被别的账号使用时拒绝
	 */
	@Override
	public void saveEmail(ModifyEmailForm form) throws BusinessException {
		if (!CheckFormatUtils.checkEmail(form.getEmail())) {
			throw new BusinessException("1", "邮箱格式不正确");
		}
		TLogin other = tLoginDao.findByLoginName(form.getEmail());
		// Same rule as for mobile: an address already on the caller's own login passes.
		if (other != null && !other.getLoginId().equals(form.getLoginId())) {
			throw new BusinessException("1", form.getEmail() + "已经被使用了");
		}
		TLogin login = new TLogin();
		login.setLoginId(form.getLoginId());
		login.setLoginName(form.getEmail());
		login.setUpdateTime(new Date());
		tLoginDao.updateByIdSelective(login);
	}
}
