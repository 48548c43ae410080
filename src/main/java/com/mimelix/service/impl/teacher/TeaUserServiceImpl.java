/*
 * Handles teacher accounts: login lookup, password change and reset, profile read and update, menu
 * lookup and registration, each going through the injected DAOs. Stored passwords are the
 * lowercased output of PasswordUtil.encrypt2, and the old-password check compares against that
 * same lowercased form. Results go back as status strings, ReturnMessageResult objects, or maps
 * with a "flag" key ("0" success, "1" failure) and a "message" key. Registration inserts the login
 * row, then the teacher row pointing at its id, then mails the administrator and records that
 * mail. Password reset takes two calls, driven by a mailed code.
 */
package com.mimelix.service.impl.teacher;

import com.mimelix.constant.SystemConfig;
import com.mimelix.constant.MimelixConstant;
import com.mimelix.form.UserLoginForm;
import com.mimelix.form.student.FindpwdForm;
import com.mimelix.form.student.RegisterForm;
import com.mimelix.form.teacher.PersonalInfoUpdateForm;
import com.mimelix.form.teacher.ToChangePasswordPageForm;
import com.mimelix.mysql.domain.TLogin;
import com.mimelix.mysql.domain.TSendEmailRecord;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.mysql.mapper.TCountryDao;
import com.mimelix.mysql.mapper.TDTimezoneDao;
import com.mimelix.mysql.mapper.TLoginDao;
import com.mimelix.mysql.mapper.TNationDao;
import com.mimelix.mysql.mapper.TRoleMenuDao;
import com.mimelix.mysql.mapper.TSendEmailRecordDao;
import com.mimelix.mysql.mapper.TTeacherDao;
import com.mimelix.otherbean.NationDto;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.teacher.PersonalInfoResult;
import com.mimelix.result.teacher.ZTreeNode;
import com.mimelix.service.UploadPhotoService;
import com.mimelix.service.teacher.TeaUserService;
import com.mimelix.serviceUtils.MimelixEmailMessageUtils;
import com.mimelix.utils.NUllChangeUtils;
import com.mimelix.utils.PasswordUtil;
import com.mimelix.utils.UploadPhotoUtils;

import java.lang.reflect.InvocationTargetException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.omg.CORBA.portable.ApplicationException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * 老师用户服务
 */
@Service("teaUserService")
public class TeaUserServiceImpl implements TeaUserService {

    /**
     * Used only by register, to log at info level an insert that affected fewer than one row.
     */
    Logger logger = LoggerFactory.getLogger(this.getClass());

    // 登录表
    @Autowired
    private TLoginDao tLoginDao;

    // 国家表
    @Autowired
    private TCountryDao tCountryDao;

    // 国籍表
    @Autowired
    private TNationDao tNationDao;

    // 时区表
    @Autowired
    private TDTimezoneDao tdTimezoneDao;

    // 老师表
    @Autowired
    private TTeacherDao tTeacherDao;

    // 老师菜单表
    @Autowired
    private TRoleMenuDao tRoleMenuDao;

    // 上传图片service
    @Autowired
    UploadPhotoService uploadPhotoService;

    /**
     * Records the new-password mail in findpwd and the administrator notice in register.
     */
    @Autowired
    private TSendEmailRecordDao tSendEmailRecordDao;

    /**
     * 老师登录
     * @param query : form表单
     * @return : TLogin实体
     */
    @Override
    public TLogin userLogin(UserLoginForm query) {

        // The form password is handed to the DAO query as given; this method does no hashing.
        return tLoginDao.userLogin(query.getUsername(),query.getPassword());
    }

    /**
     * （修改-密码）
     * @param query : form表单
     * @param loginId : 用户id
     * @return : 操作结果
     */
    @Override
    @Transactional(rollbackFor = {Throwable.class}, propagation = Propagation.REQUIRED)
    public String passwordUpdate(ToChangePasswordPageForm query, Integer loginId){

        // 操作的结果flag（也是return的返回值）
        String flag = "";

        // form表单
        String oldPwd = query.getOldPwd();
        String newPwd = query.getNewPwd();
        String rNewPwd = query.getrNewPwd();

        // 条件判断
        if(StringUtils.isEmpty(oldPwd))
        {
            // The checks run in order (old, new, repeat, match), so the first failing one picks
            // the message. For old "" and new "a" the result is "old password is empty". isEmpty
            // treats null and "" as empty but not " ".
            flag = "old password is empty";

            return flag;
        }

        if(StringUtils.isEmpty(newPwd))
        {
            flag = "new password is empty";

            return flag;
        }

        if(StringUtils.isEmpty(rNewPwd))
        {
            flag = "repeat new password is empty";

            return flag;
        }

        // equals is case-sensitive on the raw text, so "Abc" and "abc" count as different. This
        // runs before any database access.
        if(!newPwd.equals(rNewPwd))
        {
            flag = "new password is not same";

            return flag;
        }

        // 通过id获取 TLogin对象
        TLogin tLogin = tLoginDao.findOne(loginId);

        // else 验证输入旧密码正确性
        if(tLogin.getLoginPwd().equals(PasswordUtil.encrypt2(oldPwd).toLowerCase()))
        {
            // 密码修改
            tLogin.setLoginPwd(PasswordUtil.encrypt2(newPwd).toLowerCase());

            // 数据库更新
            tLoginDao.updateByIdSelective(tLogin);

            // 操作结果
            flag = "success";

            // The write happens inside the @Transactional scope, so a Throwable from
            // updateByIdSelective rolls it back and "success" is never returned.
            return flag;
        }
        else
        {
            // 操作结果
            flag = "old password is not correct";

            // Reached when the stored hash differs from the lowercased hash of oldPwd; nothing is
            // written.
            return flag;
        }
    }

    /**
     * （查询-个人信息）
     * @param query : TTeacher表实体对象
     * @return : PersonalInfoResult
     */
    @Override
    public PersonalInfoResult personalInfo(TTeacher query) {

        // 返回的实体对象
        PersonalInfoResult tmpResult = new PersonalInfoResult();

        // 查询结果
        List<NationDto> nations = tNationDao.findAllNationDto();
        // The nation list, not the country DAO, fills the result's country choices.
        List<String> timezoneList = tdTimezoneDao.findListString();
        // Only teacherId is read from the passed object; the variable is then replaced by the full
        // database row, so other fields the caller set are dropped.
        query = tTeacherDao.findOne(query.getTeacherId());

        // 查询结果存入对象
        tmpResult.setCountryList(nations);
        tmpResult.setTimezoneList(timezoneList);
        tmpResult.settTeacher(query);

        return tmpResult;
    }

    /**
     * （更新-个人信息）
     * @param query : TTeacher表实体对象
     * @param fileItem : 上传文件的信息
     * @param updateForm : form表单
     * @return : ReturnMessageResult
     * @throws IllegalAccessException :
     * @throws InvocationTargetException :
     * @throws ApplicationException :
     */
    @Override
    @Transactional(rollbackFor = {Throwable.class}, propagation = Propagation.REQUIRED)
    public ReturnMessageResult personalInfoUpdate(TTeacher query, MultipartFile fileItem, PersonalInfoUpdateForm updateForm)
            throws IllegalAccessException, InvocationTargetException,ApplicationException {
               // 返回值对象
        ReturnMessageResult messageResult = new ReturnMessageResult();

        // 查询得到的老师对象
        TTeacher tTeacher = tTeacherDao.findOne(query.getTeacherId());

        // 将form表单的数据拷贝给老师对象
        BeanUtils.copyProperties(updateForm, tTeacher);

        // 判断上传图片是否为空，选择不同的方案
        if(StringUtils.isNotBlank(fileItem.getOriginalFilename()))
        {
            // 调用图片处理规范函数
            String filePath = UploadPhotoUtils.savePhoto(fileItem,updateForm.getAvatar(),"teacher");

            // 存储到老师对象所属文件
            tTeacher.setAvatar(filePath);

            // 将int 和 string 的空值全部修改成指定值: -1 和 ""
            NUllChangeUtils.nullConverNullString(tTeacher);

            // 设置操作时间
            tTeacher.setUpdateTime(new Date());

            // 更新
            tTeacherDao.updateByIdSelective(tTeacher);

            // 设置成功结果
            messageResult.setFlag(0);
            // In this branch the path returned by savePhoto (given the form's avatar value and the
            // "teacher" folder) replaces whatever avatar copyProperties put on the teacher. The
            // null-to-default conversion also runs here and only here.
            messageResult.setMessage("Saved successfully.");
        }
        else {
            // 上传文件是空，如果原本图片不是空，直接更新其他信息
            if (StringUtils.isNotBlank(tTeacher.getAvatar())) {
                // 设置操作时间
                tTeacher.setUpdateTime(new Date());

                // 更新
                tTeacherDao.updateByIdSelective(tTeacher);

                // 设置成功结果
                messageResult.setFlag(0);
                // With no new file, the avatar check reads tTeacher after the form copy, so it
                // reflects any avatar value copied from the form. The null conversion is not
                // applied before this update.
                messageResult.setMessage("Saved successfully.");
            } else {
                // 上传文件是空，并且原本图片是空，返回错误信息
                messageResult.setFlag(1);
                // Flag 1 with nothing written: the teacher must end up with a non-blank avatar,
                // from either a new upload or the current value.
                messageResult.setMessage("The picture can't be empty!");
            }
        }

        // Flag 0 means saved and 1 means rejected. Callers must pass a non-null fileItem, since
        // getOriginalFilename is called on it unconditionally.
        return messageResult;
    }

    /**
     * （查询-老师菜单）
     * @return : list保存返回的结果
     */
    @Override
    public List<ZTreeNode> findTeacherMenuList() {

        // Returns the menu nodes as the DAO gives them, with no filtering by teacher here.
        return tRoleMenuDao.findTeacherMenuList();
    }

    /**
     * （查询-老师表信息）
     * @param loginId : 登录id
     * @return : TTeacher实体对象
     */
    @Override
    public TTeacher findTeacherByLoginId(Integer loginId) {

        // Looks up the teacher by its login foreign key, the same loginId that register stores on
        // the TTeacher.
        return tTeacherDao.findTeacherByLoginId(loginId);
    }

    /**
     * （查询-老师登录表信息）
     * @param loginId : 登录id
     * @return : TLogin实体对象
     */
    @Override
    public TLogin findTLoginByLoginId(Integer loginId) {

        // Primary-key read of the login row, the same lookup passwordUpdate uses before checking
        // the old password.
        return tLoginDao.findOne(loginId);
    }

    /**
     * （找回密码）生成新密码并发送到邮箱
     * Without the code mailed to the login name, only that code is mailed and the password stays;
     * with it, a new password is stored and mailed.
     * @param query : form表单
     * @return : 操作结果
     */
    @Override
    public HashMap<String,String> findpwd(FindpwdForm query) {

        // 返回值
        HashMap<String,String> result = new HashMap<>();

        // 通过邮箱地址获取 TLogin对象
        TLogin tLogin = tLoginDao.findByLoginName(query.getLoginname());

        // 如果邮箱地址不存在
        if(tLogin == null)
        {
            // 邮箱地址错误
            result.put("flag","1");
            // Flag "1" with the submitted loginname echoed back; no mail is sent and nothing
            // changes.
            result.put("message",query.getLoginname() + " loginname not exists");

            return result;
        }

        else
        {
            // The code follows from the stored password, so it is void once the password changes.
            String code = PasswordUtil.encrypt2(tLogin.getLoginId() + tLogin.getLoginPwd());
            // The code is encrypt2 of the login id concatenated with the stored hash (id 7 and
            // hash "ab12" give encrypt2("7ab12")). It is not lowercased, so the submitted code
            // must match its exact case. A missing or wrong code takes this branch.
            if(!code.equals(query.getCode()))
            {
                // The login name serves as the mail address. This code mail is not written to the
                // send-email table, unlike the new-password mail below.
                MimelixEmailMessageUtils.sendMessageToPeople(tLogin.getLoginName(),"code :" + code,"Example Language School - find password");
                result.put("flag","0");
                result.put("message","a code has been sent to your email");

                return result;
            }

            // 生成新密码
            int newPwd = new SecureRandom().nextInt(1000000);

            // 加密存储进数据库
            tLogin.setLoginPwd(PasswordUtil.encrypt2(newPwd + "").toLowerCase());
            // nextInt(1000000) gives 0 to 999999, turned into text without padding, so 4271
            // becomes the password "4271". Once this update lands, the earlier code no longer
            // matches, because it was derived from the old hash.
            tLoginDao.updateByIdSelective(tLogin);

            // 发送邮件（ titile + content ）
            String title = "Example Language School - find password";
            String content = "new password :" + newPwd;
            // The plain new password goes out in the mail body; only its lowercased hash is kept
            // in the login row.
            MimelixEmailMessageUtils.sendMessageToPeople(tLogin.getLoginName(),content,title);

            // 记录发送邮件
            TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
            tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.TEACHER);
            tSendEmailRecord.setEmail(tLogin.getLoginName());
            tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_TEACHER_FOR_FIND_PWD);
            tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_TEACHER_FOR_FIND_PWD);
            // cid, stuId and teacherId are all 0, so this record links to no row and names the
            // teacher only through the email. register stores the teacher id instead.
            tSendEmailRecord.setCid(0);
            tSendEmailRecord.setStuId(0);
            tSendEmailRecord.setTeacherId(0);
            tSendEmailRecordDao.insertSelective(tSendEmailRecord);

            // 操作成功返回信息
            result.put("flag","0");
            // Flag "0" here and in the code branch, so callers tell the two apart only by the
            // message text.
            result.put("message","new password has already sended to your email");

            return result;
        }
    }

    /**
     * 老师注册
     * @param session : session对象
     * @param query : 注册表单
     * @param fileItem : 文件信息
     * @return : 请求结果
     */
    @Override
    @Transactional(rollbackFor = {Throwable.class}, propagation = Propagation.REQUIRED)
    public HashMap<String,String> register(HttpSession session, RegisterForm query, MultipartFile fileItem) {

        // 返回值
        HashMap<String,String> result = new HashMap<>();

        String msg = null ;

        // The photo is checked only when a non-empty file is given. The string arguments go to
        // checkPhotoEn unchanged, and a non-blank return is treated as an error message.
        if(Objects.nonNull(fileItem)&&fileItem.getSize()>0){
            //验证头像
            msg = uploadPhotoService.checkPhotoEn(fileItem, "5", "500", ".jpg.JPG.Jpg.gif.GIF");
        }


        // 如果传递过来的照片有错误，直接返回错误信息
        if(StringUtils.isNotBlank(msg)){
            // A photo error returns before any lookup or write.
            result.put("flag","1");
            result.put("message",msg);
            return result;
        }

        // 根据loginName 查询
        TLogin tLogin = tLoginDao.findByLoginName(query.getUsername());

        // 如果已存在同昵称登录名 loginName
        if(tLogin != null)
        {
            // 登录名已被使用
            result.put("flag","1");
            // Login names must be unique. This check precedes the password match, so a taken name
            // is reported even when the passwords differ.
            result.put("message",query.getUsername() + " has already been used！！");

            return result;
        }

        // 用户请求页面输入的密码和确认密码 不一致
        if(!query.getPassword().equals(query.getConfirmPassword()))
        {
            // 两次密码不一致
            result.put("flag","1");
            // Compared raw and case-sensitive; getPassword must be non-null or equals throws.
            result.put("message","Your Repeat password is not equals with password，please try again ！！");

            return result;
        }

        // 上传图片保存
        String path = uploadPhotoService.savePhoto(fileItem, "", "", "teacher");


        // 创建登录信息表对象
        TLogin newTLogin = new  TLogin();
        // The path from savePhoto becomes the teacher's avatar. The login uses the username as
        // both creator and login name, starts loginCount at 0, and stores the hashed, lowercased
        // password.
        newTLogin.setCreater(query.getUsername());
        newTLogin.setLoginCount(0);
        newTLogin.setLoginName(query.getUsername());
        newTLogin.setLoginPwd(PasswordUtil.encrypt2(query.getPassword()).toLowerCase());
        newTLogin.setRoleId(MimelixConstant.KEY_LOGIN_TYPE_TEACHER);

        // 插入老师登录信息表数据
        int flag = tLoginDao.insertSelective(newTLogin);
        // A result below 1 is only logged and processing continues. No exception is raised, so the
        // transaction is not rolled back for it.
        if(flag < 1){
            logger.info("tLoginDao.insertSelective(newTLogin) 执行失败");
        }


        // 表数据导入
        TTeacher tTeacher= new TTeacher();

        if(StringUtils.isNotBlank(query.getZoomId())){
            // Dashes are stripped only for joinurl, so an id like 123-456-789 becomes 123456789
            // there, while setZoomId keeps the dashes.
            String zoomid = query.getZoomId().replace("-", "");
            tTeacher.setJoinurl("https://zoom.us/j/"+zoomid);
        }

        tTeacher.setAvatar(path);
        // getLoginId is read after the insert, so this depends on insertSelective filling the
        // generated key into newTLogin.
        tTeacher.setLoginId(newTLogin.getLoginId());
        tTeacher.setCountry(query.getCountry());

        tTeacher.setLastName(query.getLastName());
        tTeacher.setFirstName(query.getFirstName());
        tTeacher.setGender(query.getGender());
        tTeacher.setSkypeid(query.getSkypeId());
        tTeacher.setZoomId(query.getZoomId());
        tTeacher.setTimezone(query.getTimezone());
        tTeacher.setPaypalAccount(query.getPaypalAccount());
        tTeacher.setCountry(query.getCountry());
        tTeacher.setAboutMyself(query.getAboutmyself());
        tTeacher.setTeachingSinceYear(query.getTeachingsinceyear());
        tTeacher.setCertificates(query.getCertificates());
        tTeacher.setWorkExperience(query.getWorkexperience());
        tTeacher.setCity(query.getCity());

        // 插入老师表数据
        flag = tTeacherDao.insertSelective(tTeacher);
        if(flag < 1){
            // As with the login insert, a failure is only logged at info level.
            logger.info("tTeacherDao.insertSelective(tStudent) 执行失败");
        }


        // 根据国籍id查找国籍英文名，用于通知管理员
        List<NationDto> list = tNationDao.findAllNationDto();
        // nation stays "" when the list is null, when no nationid equals the country's text, or
        // when a RuntimeException such as a null country is caught. If several ids match, the last
        // one wins.
        String nation = "";
        try {
            if (list != null) {
                for (NationDto nd : list) {
                    if (nd.getNationid().equals(tTeacher.getCountry().toString())) {
                        nation = nd.getEname();
                    }
                }
            }
        }catch (RuntimeException e) {
        }
        // Mails the administrator address from SystemConfig with the new login, teacher and nation
        // name, then records that mail with the new teacherId, read back after the teacher insert.
        MimelixEmailMessageUtils.sendNewTeacherRegisterSuccess(SystemConfig.Admin.ADMIN_EMAIL,newTLogin,tTeacher,nation);
        TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
        tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.ADMIN);
        tSendEmailRecord.setEmail(SystemConfig.Admin.ADMIN_EMAIL);
        tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_NEW_TEACHER_REGISTER_SUCCESS);
        tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_NEW_TEACHER_REGISTER_SUCCESS);
        tSendEmailRecord.setCid(0);
        tSendEmailRecord.setStuId(0);
        tSendEmailRecord.setTeacherId(tTeacher.getTeacherId());
        tSendEmailRecordDao.insertSelective(tSendEmailRecord);



        // The thanks text is built from the submitted first and last names and returned as the
        // message with flag "0".
        String message = "Dear " + tTeacher.getFirstName() + " " + tTeacher.getLastName() + ", Thanks for your registeration at tutorsite.example for being an online English Tutor. We will get back to you very soon.";


        // 操作成功返回信息
        result.put("flag","0");
        result.put("message",message);

        return result;
    }



}
