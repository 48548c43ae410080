/*
 * Declares the student account operations: login, registration by form or by mobile, password
 * recovery and change, profile viewing and editing with an uploaded file, area lookup by name, and
 * per-login menu, calendar and student info queries.
 */
package com.mimelix.service.student;

import com.mimelix.form.UserLoginForm;
import com.mimelix.form.student.FindpwdForm;
import com.mimelix.form.student.MobileRegisterForm;
import com.mimelix.form.student.MobileRegisterSavePWDForm;
import com.mimelix.form.student.PasswordUpdateForm;
import com.mimelix.form.student.RegisterForm;
import com.mimelix.form.student.UpdateStudentInfoForm;
import com.mimelix.mysql.domain.TLogin;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.otherbean.CalendarDto;
import com.mimelix.otherbean.UserDto;
import com.mimelix.otherbean.ZTreeNode;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.student.QueryAreaByNameResult;
import com.mimelix.result.student.StudentInfoPageResult;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.springframework.web.multipart.MultipartFile;

/**
 * 类描述：学生用户
 *
 */
public interface StuUserService {

    TLogin userLogin(UserLoginForm form);

    /**
     * Unlike the mobile variant, this registration takes the HTTP session; both may throw
     * ParseException.
     */
    HashMap<String, String> register(HttpSession session, RegisterForm form) throws ParseException ;

    HashMap<String, String> registerByMobile(MobileRegisterForm form) throws ParseException ;
    HashMap<String, String> findpwd(FindpwdForm form);
    ReturnMessageResult passwordUpdate(UserDto user, PasswordUpdateForm form);

    StudentInfoPageResult studentInfoPage(UserDto user);

    List<QueryAreaByNameResult> queryAreaByName(String name);

    /**
     * Updates the given student's profile from the form together with an uploaded file.
     */
    ReturnMessageResult updateStudentInfo(TStudent student, MultipartFile multipartFile, UpdateStudentInfoForm form);

    List<ZTreeNode> findStudentMenuList(Integer loginId);

    String[] processStudentInfosByLoginId(Integer loginid);

    List<CalendarDto> findAllCalendarsByLoginId(Integer loginId);

    /**
     * Saves a password from the mobile registration form and reports the outcome in a string map.
     */
    HashMap<String, String> savePassword(MobileRegisterSavePWDForm form);
}
