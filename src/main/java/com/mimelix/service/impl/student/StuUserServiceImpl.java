/*
 * Student account operations sit behind StuUserService: login, two registration flows, password
 * recovery and change, profile read and update, the student menu tree, dashboard counters and the
 * lesson calendar. Most methods read or write TLogin and TStudent rows through the DAOs. Results
 * go back as maps or ReturnMessageResult objects whose flag is 0 for success and 1 for a rejected
 * request. Mobile registration takes two calls in order: registerByMobile creates the login
 * without a password and returns the new stuId, which savePassword then needs to set the password.
 */
package com.mimelix.service.impl.student;

import com.mimelix.constant.SystemConfig;
import com.mimelix.constant.MimelixConstant;
import com.mimelix.form.UserLoginForm;
import com.mimelix.form.student.FindpwdForm;
import com.mimelix.form.student.MobileRegisterForm;
import com.mimelix.form.student.MobileRegisterSavePWDForm;
import com.mimelix.form.student.PasswordUpdateForm;
import com.mimelix.form.student.RegisterForm;
import com.mimelix.form.student.UpdateStudentInfoForm;
import com.mimelix.mysql.domain.TLogin;
import com.mimelix.mysql.domain.TMenu;
import com.mimelix.mysql.domain.TSendEmailRecord;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.domain.TStudentConsultant;
import com.mimelix.mysql.mapper.TCourseDao;
import com.mimelix.mysql.mapper.TLoginDao;
import com.mimelix.mysql.mapper.TMenuDao;
import com.mimelix.mysql.mapper.TMobileCodeDao;
import com.mimelix.mysql.mapper.TSendEmailRecordDao;
import com.mimelix.mysql.mapper.TStudentConsultantDao;
import com.mimelix.mysql.mapper.TStudentDao;
import com.mimelix.mysql.mapper.TZonecodeDao;
import com.mimelix.otherbean.CalendarDto;
import com.mimelix.otherbean.UserDto;
import com.mimelix.otherbean.ZTreeNode;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.student.QueryAreaByNameResult;
import com.mimelix.result.student.StudentInfoPageResult;
import com.mimelix.service.CommonService;
import com.mimelix.service.impl.InitDictionUtil;
import com.mimelix.service.student.StuUserService;
import com.mimelix.serviceUtils.MimelixEmailMessageUtils;
import com.mimelix.utils.CheckFormatUtils;
import com.mimelix.utils.DateUtils;
import com.mimelix.utils.PasswordUtil;
import com.mimelix.utils.UploadPhotoUtils;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.nestframework.commons.utils.StringUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * Map-returning methods put "flag" and "message" as strings, and ReturnMessageResult uses the same
 * 0/1 flag as an int.
 */
@Service("stuUserService")
public class StuUserServiceImpl implements StuUserService {

	@Autowired
	private TLoginDao tLoginDao;
	@Autowired
	private TStudentDao tStudentDao;
	@Autowired
	private TStudentConsultantDao tStudentConsultantDao;
	@Autowired
	private TZonecodeDao tZonecodeDao;
	@Autowired
	private TMenuDao tMenuDao;
	@Autowired
	private TCourseDao tCourseDao;
	@Autowired
	private TMobileCodeDao tMobileCodeDao;
	@Autowired
	private InitDictionUtil initDictionUtil;
	/**
	 * Used here only by registerByMobile, to check the SMS code sent to a mobile number.
	 */
	@Autowired
	private CommonService commonService;
	/**
	 * Gets a sent-email record after the admin notice in register and after the new-password mail
	 * in findpwd; the verification-code mail in findpwd is not recorded.
	 */
	@Autowired
	private TSendEmailRecordDao tSendEmailRecordDao;

	/**
	 * Returns the matched login row, or null when no account matches the given name and password.
	 */
	public TLogin userLogin(UserLoginForm form){
		TLogin login = null;
		// A username that passes the mobile-number format check is looked up by mobile, and
		// anything else by login name, so one field serves both kinds of account.
		if(CheckFormatUtils.isMobile(form.getUsername())){
			login = tLoginDao.userLoginByMobile(form.getUsername(),form.getPassword());
		}else{
			login = tLoginDao.userLogin(form.getUsername(),form.getPassword());
		}
		// Only a successful match bumps loginCount by one and stamps updateTime. For example, a
		// stored count of 7 becomes 8, which is written back at once through updateByIdSelective.
		if(login!=null){
			login.setLoginCount(login.getLoginCount()+1);
			login.setUpdateTime(new Date());
			tLoginDao.updateByIdSelective(login);
		}
		return login;
	}

	private static final Logger logger = LoggerFactory.getLogger(StuUserServiceImpl.class);
	/**
	 * Any exception that escapes, including one from the admin email call, rolls back the login,
	 * student and consultant inserts together.
	 */
	@Transactional(rollbackFor = Throwable.class, propagation = Propagation.REQUIRED)
	public HashMap<String,String> register(HttpSession session,RegisterForm form) throws ParseException {
		HashMap<String,String> result=new HashMap<String,String>();
    	// The captcha is kept in the session under "rand". If it is missing, for example because
    	// the session expired, the request is rejected the same way as a wrong answer.
    	String rand = (String)session.getAttribute("rand");
		if(rand==null||!rand.equals(form.getRand())){
			result.put("flag", "1");
			result.put("message", "验证码错误！！");
			return result;
		}
		// Login names must be unique, so an existing row stops registration before anything is
		// inserted.
		TLogin tLogin = tLoginDao.findByLoginName(form.getUsername());
		if(tLogin!=null){
			result.put("flag", "1");
			result.put("message", form.getUsername()+"已经被使用了！！");
			return result;
		}
		TLogin newTLogin = new TLogin();
		newTLogin.setCreater(form.getUsername());
		newTLogin.setLoginCount(0);
		newTLogin.setLoginName(form.getUsername());
		// The stored password is the lowercase form of PasswordUtil.encrypt2, and the new account
		// always gets role id 1.
		newTLogin.setLoginPwd(PasswordUtil.encrypt2(form.getPassword()).toLowerCase());
		newTLogin.setMobile(form.getPhone());
		newTLogin.setRoleId(1);
		// A count below 1 is only logged; the method carries on, so the later inserts still run.
		int flag =tLoginDao.insertSelective(newTLogin);
		if(flag<1){
			logger.info("tLoginDao.insertSelective(newTLogin) 执行失败");
		}
		TStudent tStudent = new TStudent();
        // The login id is read from the object after insertSelective, so the student row is linked
        // by whatever key that insert stored on newTLogin.
        tStudent.setLoginId(newTLogin.getLoginId());
        tStudent.setPhone(form.getPhone());
        tStudent.setRealName(form.getRealName());
        tStudent.setEnglishName(form.getEnglishname());
        tStudent.setRecommendId(form.getTid());
        tStudent.setRecommendType(form.getTlevel());
        // This overrides the realName set above: a blank real name, such as "  ", falls back to
        // the English name.
        if(StringUtils.isNotBlank(form.getRealName())){
        	tStudent.setRealName(form.getRealName());
        }else{
        	tStudent.setRealName(form.getEnglishname());
        }
        tStudent.setBirthday(form.getBirthday());
        flag = tStudentDao.insertSelective(tStudent);
        if(flag<1){
			logger.info("tStudentDao.insertSelective(tStudent) 执行失败");
		}
        // Every new student gets the same default consultant, with consultant id 1 and the name
        // "admin".
        TStudentConsultant tStudentConsultant = new TStudentConsultant();
        tStudentConsultant.setStuId(tStudent.getStuId());
        tStudentConsultant.setConsultantName("admin");
        tStudentConsultant.setConsultantId(1);
        tStudentConsultant.setConsultantEmail("consultant@mail.example");
        tStudentConsultant.setMobile("13800000000");
        flag = tStudentConsultantDao.insertSelective(tStudentConsultant);
        if(flag<1){
			logger.info("tStudentConsultantDao.insertSelective(tStudentConsultant) 执行失败");
		}
        // The admin is told of the registration first, and the record row written next logs that
        // mail with cid and teacherId set to 0.
        MimelixEmailMessageUtils.sendNewStudentRegisterSuccess(SystemConfig.Admin.ADMIN_EMAIL,tStudent);
        TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
        tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.ADMIN);
        tSendEmailRecord.setEmail(SystemConfig.Admin.ADMIN_EMAIL);
        tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_NEW_STUDENT_REGISTER_SUCCESS);
        tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_NEW_STUDENT_REGISTER_SUCCESS);
        tSendEmailRecord.setCid(0);
        tSendEmailRecord.setStuId(tStudent.getStuId());
        tSendEmailRecord.setTeacherId(0);
		tSendEmailRecordDao.insertSelective(tSendEmailRecord);
			result.put("flag", "0");
			result.put("message", "恭喜您注册成功并获得与英美外教的免费体验课！我们的客服人员会马上与您联系。");
		return result;
	}

	/**
	 * Works in two rounds. A first call without the right code only mails the code, and a second
	 * call carrying that code resets the password.
	 */
	@Transactional(rollbackFor = Throwable.class, propagation = Propagation.REQUIRED)
	public HashMap<String,String> findpwd(FindpwdForm form){
		HashMap<String,String> result=new HashMap<String,String>();
		TLogin tLogin = tLoginDao.findByLoginName(form.getLoginname());
		if(tLogin==null){
			result.put("flag", "1");
			result.put("message", form.getLoginname()+" 查无此人");
			return result;
		}
		// 没有邮件中的验证码时只发验证码, 密码不变; 验证码由存储的密码算出, 密码一改即失效
		String code = PasswordUtil.encrypt2(tLogin.getLoginId() + tLogin.getLoginPwd());
		if(!code.equals(form.getCode())){
			MimelixEmailMessageUtils.sendMessageToPeople(tLogin.getLoginName(), "您的验证码是:"+code, "语泉英语-找回密码");
			result.put("flag", "0");
			result.put("message", "验证码已经发送到您的邮箱");
			return result;
		}
		//随机密码
		int newPwd = new SecureRandom().nextInt(1000000);
		tLogin.setLoginPwd(PasswordUtil.encrypt2(newPwd+"").toLowerCase());
		tLoginDao.updateByIdSelective(tLogin);
		//发送邮件到邮箱
		String title = "语泉英语-找回密码";
		String content = "您的新密码是:"+newPwd;
		MimelixEmailMessageUtils.sendMessageToPeople(tLogin.getLoginName(), content, title);
		TSendEmailRecord tSendEmailRecord=new TSendEmailRecord();
		tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.STUDENT);
		tSendEmailRecord.setEmail(tLogin.getLoginName());
		tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_STUDENT_FOR_FIND_PWD);
		tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_STUDENT_FOR_FIND_PWD);
		tSendEmailRecord.setCid(0);
		tSendEmailRecord.setStuId(0);
		tSendEmailRecord.setTeacherId(0);
		tSendEmailRecordDao.insertSelective(tSendEmailRecord);
		result.put("flag", "0");
		result.put("message", "新密码已经发送到您的邮箱");
		return result;
	}

	/**
	 * Checks run in a fixed order: old, new and repeated password must each be non-empty, the two
	 * new entries must match, and only then is the database read to verify the old password.
	 */
	@Transactional(rollbackFor = Throwable.class, propagation = Propagation.REQUIRED)
	public ReturnMessageResult passwordUpdate(UserDto student, PasswordUpdateForm form) {
		ReturnMessageResult result=new ReturnMessageResult();
		String newPwd = form.getNewPwd();
		String oldPwd = form.getOldPwd();
		String rNewPwd = form.getrNewPwd();
		if(StringUtils.isEmpty(oldPwd)){
			result.setFlag(1);
			result.setMessage("请输入原始密码");
			return result;
		}
		if(StringUtils.isEmpty(newPwd)){
			result.setFlag(1);
			result.setMessage("请输入新密码");
			return result;
		}
		if(StringUtils.isEmpty(rNewPwd)){
			result.setFlag(1);
			result.setMessage("请再次输入密码");
			return result;
		}
		if(!newPwd.equals(rNewPwd)){
			result.setFlag(1);
			result.setMessage("你输入的确认新密码与新密码不一致，请重新输入");
			return result;
		}
		TLogin tLogin = tLoginDao.findOne(student.getLoginId());
		// The stored value is compared with encrypt2 of the typed old password. The update below
		// writes encrypt2 of the new password without lowercasing it.
		if(!tLogin.getLoginPwd().equals(PasswordUtil.encrypt2(oldPwd))){
			result.setFlag(1);
			result.setMessage("对不起，旧登录密码验证错误，请重新输入");
			return result;
		}
		tLogin.setLoginPwd(PasswordUtil.encrypt2(newPwd));
		tLoginDao.updateByIdSelective(tLogin);
		result.setFlag(0);
		result.setMessage("密码更新成功");
		return result;
	}

	/**
	 * Spring BeanUtils.copyProperties fills the result from the student row by matching property
	 * names.
	 */
	public StudentInfoPageResult studentInfoPage(UserDto student) {
		StudentInfoPageResult result = new StudentInfoPageResult();
		TStudent tStudent = tStudentDao.findOne(student.getStuId());
		BeanUtils.copyProperties(tStudent, result);
		// The stored avatar is a relative path, so the picture root is prefixed. A null avatar
		// yields the root followed by the text "null".
		result.setAvatar(SystemConfig.PICTURE_PATH+result.getAvatar());
		if(result.getBirthday()!=null){
			result.setBirthdayStr(DateUtils.formatDateToDay(result.getBirthday()));
		}
		return result;
	}

	public List<QueryAreaByNameResult> queryAreaByName(String queryName) {
		return tZonecodeDao.queryAreaByName(queryName);
	}

	/**
	 * The student row is reloaded by id, so only the stuId of the passed TStudent is used.
	 */
	@Transactional(rollbackFor = Throwable.class, propagation = Propagation.REQUIRED)
	public ReturnMessageResult updateStudentInfo(TStudent student, MultipartFile fileItem, UpdateStudentInfoForm form) {
		ReturnMessageResult messageResult = new ReturnMessageResult();
		TStudent tStudent = tStudentDao.findOne(student.getStuId());
		//存储头像照片图片
		if(fileItem!=null){
			// The photo is saved before the form is copied, and the previous avatar path is handed
			// to savePhoto along with the "student" folder name.
			String filePath = UploadPhotoUtils.savePhoto(fileItem,tStudent.getAvatar(),"student");
			tStudent.setAvatar(filePath);
		}
		// copyProperties copies every property with a matching name and type, nulls included, onto
		// tStudent, so form values replace loaded ones.
		BeanUtils.copyProperties(form, tStudent);
		tStudentDao.updateByIdSelective(tStudent);
		messageResult.setFlag(0);
		messageResult.setMessage("保存成功");
		return messageResult;
	}

	/**
	 * Menus come from role id 3. Each TMenu becomes a flat ZTreeNode with numeric ids turned into
	 * strings, for example parentId 0 giving pId "0", and the client builds the tree from id and
	 * pId.
	 */
	public List<ZTreeNode> findStudentMenuList(Integer loginId) {
		List<ZTreeNode> list = new ArrayList<ZTreeNode>();
		List<TMenu> menus = tMenuDao.findListByRoleId(3);
		ZTreeNode znode = null;
		for (TMenu menu : menus) {
			znode = new ZTreeNode();
			znode.setId(menu.getMenuId() + "");
			znode.setpId(menu.getParentId() + "");
			znode.setName(menu.getMenuName());
			znode.setUrl(menu.getMenuUrl());
			list.add(znode);
		}
		return list;
	}

	/**
	 * Returns a fixed ten-slot array for the student page.
	 */
	public String[] processStudentInfosByLoginId(Integer id) {

		// Only slots 0 to 3 are filled, so slots 4 to 9 are returned as null.
		String[] res = new String[10];
		SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar c=Calendar.getInstance();

		// Each DAO result is turned into text with String.valueOf, so a null result becomes the
		// string "null".
		res[0] = String.valueOf(tCourseDao.getStudentNowClassname(id));//课程名称
		res[1] = String.valueOf(tCourseDao.countStudentComments(id));
		res[2] = String.valueOf(tCourseDao.countNotCompleteCoursessions(id));//未上课数量
		res[3] = String.valueOf(tCourseDao.countStudentComments(id));
		return res;
	}

	/**
	 * Each row is changed in place and added to the result, so the returned list holds the same
	 * objects the DAO returned.
	 */
	public List<CalendarDto> findAllCalendarsByLoginId(Integer loginId) {
		// 根据登录人Id 查询所有授课计划，并员工拼接课程和授课计划类型信息（如：正常讲课）
		List<CalendarDto> calendarDtos = tCourseDao.findStudentAllCalendarsByLoginId(loginId);
		List<CalendarDto> result = new ArrayList<CalendarDto>();
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for (CalendarDto rs : calendarDtos) {
			CalendarDto d=rs;
			String classname = rs.getClassname();
			int duration = rs.getDuration();
			d.setStartTime(rs.getStartTime());
			Date date = rs.getStartTime();
			Integer status = rs.getStatus();
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			// The end time is start plus duration in minutes; for example, a start at 09:30 with
			// 45 minutes gives an end time of 10:15.
			c.add(Calendar.MINUTE, duration);
			Date date2 = c.getTime();
			// The status is looked up as a dictionary id. A null status is passed as the text
			// "null", and a found name is wrapped in parentheses.
			String st = initDictionUtil.getDictNameByDictId(status + "");
			if (StringUtil.isNotEmpty(st)) {
				st = "(" + st + ")";
			}
			// The title ends up as class name, status and first name, for example "Phonics
			// (Completed)(Amy)" once the first name is added below.
			d.setTitle(classname + " " + st);
			d.setStarTimeStr(sdf.format(date));
			d.setEndTimeStr(sdf.format(date2));
			c.setTime(date);
			c.add(Calendar.HOUR_OF_DAY, -12);
			String firstName = rs.getFirstName();
			d.setTitle(d.getTitle()+"("+firstName+")");
			d.setType("1");
			// Colour by status: null or unlisted is green, completed is gray, leave or special
			// case is blue, absence is red and unconfirmed is purple.
			if(status==null){
				d.setColor("green");
			}else if(status.intValue() == MimelixConstant.COURSE_STATUS_COMPLETED) {
				d.setColor("gray");
			} else if(status.intValue() == MimelixConstant.COURSE_STATUS_LEAVE_TEACHER || status.intValue() == MimelixConstant.COURSE_STATUS_LEAVE_STUDENT ||status.intValue() == MimelixConstant.COURSE_STATUS_SPECIAL_CASES){
				d.setColor("blue");
			}else if(status.intValue() == MimelixConstant.COURSE_STATUS_ABSENT_TEACHER || status.intValue() == MimelixConstant.COURSE_STATUS_ABSENT_STUDENT){
				d.setColor("red");			
			}else if(status.intValue() == MimelixConstant.COURSE_STATUS_UMCONFIRMED){
				d.setColor("purple");			
			}else {
				d.setColor("green");
			}
			
			d.setSessionid(rs.getSessionid());
			d.setCid(rs.getCid());
			result.add(d);
		}
		return result;
	}

	/**
	 * 以手机号注册
	 */
	public HashMap<String, String> registerByMobile(MobileRegisterForm form) throws ParseException {
		
		// Rejects an empty mobile or code before asking commonService to verify the SMS code.
		HashMap<String,String> result=new HashMap<String,String>();
		if(StringUtils.isEmpty(form.getMobile())||StringUtils.isEmpty(form.getCode())){
			result.put("flag", "1");
            result.put("message", "验证码不能为空！");
            return result;
		}
		if(!commonService.checkCode(form.getMobile(), form.getCode())){
			result.put("flag", "1");
            result.put("message", "验证码错误！！");
            return result;
		}
		TLogin tLogin = tLoginDao.findByMobile(form.getMobile());
        if(tLogin!=null) {
            result.put("flag", "1");
            result.put("message", form.getMobile() + "已经被使用了！！");
            return result;
        }
        // The login gets a mobile but no login name or password; savePassword sets the password
        // later using the stuId returned below.
        TLogin newTLogin = new TLogin();
        newTLogin.setCreater(form.getMobile());
        newTLogin.setLoginCount(0);
        newTLogin.setMobile(form.getMobile());
        newTLogin.setRoleId(1);
        int flag =tLoginDao.insertSelective(newTLogin);
        if(flag<1){
			logger.info("tLoginDao.insertSelective(newTLogin) 执行失败");
		}
        TStudent tStudent = new TStudent();
        tStudent.setLoginId(newTLogin.getLoginId());
        tStudent.setPhone(form.getMobile());
        tStudent.setEnglishName(form.getEnglishName());
        tStudent.setRealName(form.getEnglishName());
        // Only an age is collected, so the birthday is derived from it by
        // DateUtils.getBirthdayFromAge.
        tStudent.setBirthday(DateUtils.getBirthdayFromAge(form.getAge()));
        flag = tStudentDao.insertSelective(tStudent);
        if(flag<1){
			logger.info("tStudentDao.insertSelective(tStudent) 执行失败");
		}
        TStudentConsultant tStudentConsultant = new TStudentConsultant();
        tStudentConsultant.setStuId(tStudent.getStuId());
        tStudentConsultant.setConsultantName("admin");
        tStudentConsultant.setConsultantId(1);
        tStudentConsultant.setConsultantEmail("consultant@mail.example");
        tStudentConsultant.setMobile("13800000000");
        flag = tStudentConsultantDao.insertSelective(tStudentConsultant);
        if(flag<1){
			logger.info("tStudentConsultantDao.insertSelective(tStudentConsultant) 执行失败");
		}
        // The new stuId goes back to the caller so the password step can find this student.
        result.put("stuId", tStudent.getStuId()+"");
		result.put("flag", "0");
		result.put("message", "恭喜您注册成功并获得与英美外教的免费体验课！我们的客服人员会马上与您联系。");
		return result;
	}
	/**
	 * 密码设置
	 */
	public HashMap<String, String> savePassword(MobileRegisterSavePWDForm form) {
		// isBlank rejects whitespace-only entries such as "   ", and the two entries must then
		// match exactly.
		HashMap<String,String> result=new HashMap<String,String>();
		if(StringUtils.isBlank(form.getPassword())||StringUtils.isBlank(form.getConfirmPassword())){
			result.put("flag", "1");
            result.put("message", "密码不能为空");
            return result;
		}
		if(!form.getPassword().equals(form.getConfirmPassword())){
			result.put("flag", "1");
            result.put("message", "密码与确认密码不一致");
            return result;
		}
		// The login is reached through the student row: stuId gives the student, and its loginId
		// gives the account whose password is set.
		TStudent student = tStudentDao.findOne(form.getStuId());
		TLogin tLogin = tLoginDao.findOne(student.getLoginId());
		tLogin.setLoginPwd(PasswordUtil.encrypt2(form.getPassword()));
		tLoginDao.updateByIdSelective(tLogin);
		result.put("flag", "0");
        result.put("message", "密码设置成功");
		return result;
	}
}
