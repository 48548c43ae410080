/*
 * Handles the WeChat-side account actions: password or one-time-code login, password reset by
 * mobile, student profile edits and student lookup. Password login picks its query by whether the
 * username is a mobile number and counts each successful login. The save methods report their
 * outcome in a map whose "flag" is "0" for success and "1" for failure, next to a "message" text.
 */
package com.mimelix.service.impl.wechat;

import com.mimelix.form.UserLoginForm;
import com.mimelix.form.student.FindPwdSaveForm;
import com.mimelix.form.student.UserInfoModifySaveForm;
import com.mimelix.form.student.UserLoginByCodeForm;
import com.mimelix.mysql.domain.TLogin;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.mapper.TLoginDao;
import com.mimelix.mysql.mapper.TStudentDao;
import com.mimelix.service.CommonService;
import com.mimelix.service.wechat.UserService;
import com.mimelix.utils.CheckFormatUtils;
import com.mimelix.utils.PasswordUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("userService")
public class UserServiceImpl implements UserService {

    @Autowired
    private TLoginDao tLoginDao;

    @Autowired
    private TStudentDao tStudentDao;

    @Autowired
    private CommonService commonService;

    @Override
    public TLogin userLogin(UserLoginForm form) {
        TLogin login = null;
        // A username that passes the mobile check is matched on the mobile field; any other
        // username uses the general login query.
        if (CheckFormatUtils.isMobile(form.getUsername())) {//根据手机号登录
            login = tLoginDao.userLoginByMobile(form.getUsername(), form.getPassword());
        } else {
            login = tLoginDao.userLogin(form.getUsername(), form.getPassword());
        }

        // Only a successful login is counted, e.g. a count of 4 becomes 5, and stamped with the
        // current update time.
        if (login != null) {
            login.setLoginCount(login.getLoginCount() + 1);
            login.setUpdateTime(new Date());
            tLoginDao.updateByIdSelective(login);
        }
        return login;
    }

    @Override
    public TLogin userLoginByCode(UserLoginByCodeForm form) {
        // Returns null when the code check fails; otherwise returns whatever the mobile lookup
        // finds.
        if (commonService.checkCode(form.getMobile(), form.getCode())) {
            return tLoginDao.findByMobile(form.getMobile());
        }

        return null;
    }

    @Override
    public Map<String, String> savePwdByMobile(FindPwdSaveForm form) {
        HashMap<String, String> result = new HashMap<>();
        TLogin login = tLoginDao.findByMobile(form.getMobile());

        // Checks run in the order code, account, password match, so a wrong code is reported even
        // for an unknown mobile.
        if (!commonService.checkCode(form.getMobile(), form.getCode())) {
            result.put("flag", "1");
            result.put("message", "手机验证码错误");
            return result;
        }

        if (login == null) {
            result.put("flag", "1");
            result.put("message", "用户不存在");
            return result;
        }

        if (!form.getPassword().equals(form.getConfirmPassword())) {
            result.put("flag", "1");
            result.put("message", "输入的密码不一致");
            return result;
        }

        // The new password is stored only in its encrypted form.
        login.setLoginPwd(PasswordUtil.encrypt2(form.getPassword()));
        tLoginDao.updateByIdSelective(login);

        result.put("flag", "0");
        result.put("message", "修改成功");
        return result;
    }

    @Override
    public Map<String, String> saveStuUserInfo(UserInfoModifySaveForm form) {
        // The student is dereferenced at once, so stuId must name an existing student; each listed
        // profile field is then copied from the form and written back.
        TStudent student = tStudentDao.findOne(form.getStuId());
        student.setBirthday(form.getBirthday());
        student.setRealName(form.getStuName());
        student.setParentName(form.getParentName());
        student.setWeixinhao(form.getWeixin());
        student.setEnglishName(form.getEnglishName());
        student.setAvatar(form.getAvatar());
        student.setProvinceId(form.getProvinceId());
        student.setCityId(form.getCityId());
        student.setDistrictId(form.getDistrictId());
        student.setGender(form.getGender());
        tStudentDao.updateByIdSelective(student);

        // This method has no failure path and always reports success.
        Map<String, String> result = new HashMap<>();
        result.put("flag", "0");
        result.put("message", "修改成功");
        return result;
    }

    @Override
    public TStudent findStudentById(Integer stuId) {
        return tStudentDao.findOne(stuId);
    }


}
