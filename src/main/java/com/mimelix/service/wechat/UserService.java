package com.mimelix.service.wechat;

import com.mimelix.form.UserLoginForm;
import com.mimelix.form.student.FindPwdSaveForm;
import com.mimelix.form.student.UserInfoModifySaveForm;
import com.mimelix.form.student.UserLoginByCodeForm;
import com.mimelix.mysql.domain.TLogin;
import com.mimelix.mysql.domain.TStudent;

import java.util.Map;

/**
 * Student account operations. userLoginByCode logs in by code rather than password; the password
 * reset and profile save return String maps.
 */
public interface UserService {
    /**
     * 用户登录
     *
     * @param form
     * @return
     */
    public TLogin userLogin(UserLoginForm form);


    /**
     * 模拟用户登录
     * @param form
     * @return
     */
    public TLogin userLoginByCode(UserLoginByCodeForm form);


    /**
     * 根据用户手机号找回密码
     *
     * @param form
     * @return
     */
    public Map<String,String> savePwdByMobile(FindPwdSaveForm form);

    /**
     * 修改用户资料
     *
     * @param form
     * @return
     */
    Map<String,String> saveStuUserInfo(UserInfoModifySaveForm form);

    /**
     * 根据Id查询学生对象
     *
     * @param id
     * @return
     */
    public TStudent findStudentById(Integer id);
}
