package com.mimelix.service.teacher;

import com.mimelix.form.UserLoginForm;
import com.mimelix.form.student.FindpwdForm;
import com.mimelix.form.student.RegisterForm;
import com.mimelix.form.teacher.PersonalInfoUpdateForm;
import com.mimelix.form.teacher.ToChangePasswordPageForm;
import com.mimelix.mysql.domain.TLogin;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.teacher.PersonalInfoResult;
import com.mimelix.result.teacher.ZTreeNode;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.omg.CORBA.portable.ApplicationException;
import org.springframework.web.multipart.MultipartFile;

/**
 * Teacher account operations: login, password, profile, menu and registration.
 */
public interface TeaUserService {
    /**
     * 用户登录
     *
     * @param form
     * @return
     */
    TLogin userLogin(UserLoginForm form);

    /**
     * Takes the login id rather than the teacher, so the password belongs to the login record;
     * returns a String result instead of ReturnMessageResult.
     */
    String passwordUpdate(ToChangePasswordPageForm form, Integer loginId);
    /**
     * 个人中心
     * @param teacher
     * @return PersonalInfoResult
     */
    PersonalInfoResult personalInfo(TTeacher teacher);

    /**
     * 修改个人资料
     * @param teacher 当前老师
     * @param avatar 自定义头像
     * @param form 参数
     * @return
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     * @throws org.omg.CORBA.portable.ApplicationException
     */
    ReturnMessageResult personalInfoUpdate(TTeacher teacher, MultipartFile avatar, PersonalInfoUpdateForm form) throws IllegalAccessException, InvocationTargetException, ApplicationException;

    /*
    *查询教师端菜单
     */
    public List<ZTreeNode> findTeacherMenuList();

    /**
     * 根据LoginId查询教师数据
     * @param loginId
     * @return
     */
    public TTeacher findTeacherByLoginId(Integer loginId);


    /**
     * 根据登录ID查询登录表中数据
     * @param loginId
     * @return
     */
    public TLogin findTLoginByLoginId(Integer loginId);

    /**
     * 找回密码
     * @param form
     * @return
     */
    public HashMap<String, String> findpwd(FindpwdForm form);

    /**
     * 老师注册（个人信息必填，转态为审核未通过）
     * @param session
     * @param form
     * @param avatar
     * @return
     */
    public HashMap<String, String> register(HttpSession session, RegisterForm form, MultipartFile avatar);
}
