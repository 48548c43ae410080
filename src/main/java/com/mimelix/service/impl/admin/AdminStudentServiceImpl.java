/*
 * Serves the admin pages for students: paged searches over students, a student's course sessions,
 * student summaries and award-pool records; detail and edit reads; saving student, login and
 * consultant edits; and adding, editing and soft-deleting single course sessions. Each paged
 * method calls PageHelper.startPage immediately before one mapper query, then copies the rows and
 * total from the returned Page into a PageObj. Adding or deleting a session hands the hour
 * bookkeeping to TCourseService.processCourseCount and the award-pool bookkeeping to
 * TAwardCourseService.process, picking a count type from the session's pay type and status. The
 * class holds no mutable state besides its injected collaborators, and ReturnMessageResult flags
 * mean 0 for success and 1 for refusal everywhere except awardSave.
 */
package com.mimelix.service.impl.admin;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.mimelix.constant.MimelixConstant;
import com.mimelix.constant.enums.CalculatePriceTypeEnums;
import com.mimelix.event.common.CommonEvent;
import com.mimelix.form.admin.AdminStudentCoursesessionAddSaveForm;
import com.mimelix.form.admin.AdminStudentCoursesessionInfoEditForm;
import com.mimelix.form.admin.AdminStudentSummaryEditForm;
import com.mimelix.form.admin.AdminStudentSummaryListForm;
import com.mimelix.form.admin.StudentAwardForm;
import com.mimelix.form.wechat.TAwardCourseRecordForm;
import com.mimelix.local.CourseCommonService;
import com.mimelix.mysql.domain.TAwardCourse;
import com.mimelix.mysql.domain.TAwardCourseRecord;
import com.mimelix.mysql.domain.TConsultant;
import com.mimelix.mysql.domain.TCourse;
import com.mimelix.mysql.domain.TCourseSessionStudent;
import com.mimelix.mysql.domain.TCoursesession;
import com.mimelix.mysql.domain.TDistributionUser;
import com.mimelix.mysql.domain.TLogin;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.domain.TStudentConsultant;
import com.mimelix.mysql.domain.TStudentSummary;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.mysql.domain.TWechat;
import com.mimelix.mysql.mapper.TAwardCourseDao;
import com.mimelix.mysql.mapper.TAwardCourseRecordDao;
import com.mimelix.mysql.mapper.TConsultantDao;
import com.mimelix.mysql.mapper.TCourseDao;
import com.mimelix.mysql.mapper.TCourseSessionStudentDao;
import com.mimelix.mysql.mapper.TCourseStudentDao;
import com.mimelix.mysql.mapper.TCoursesessionDao;
import com.mimelix.mysql.mapper.TDTimezoneDao;
import com.mimelix.mysql.mapper.TDistributionUserDao;
import com.mimelix.mysql.mapper.TLoginDao;
import com.mimelix.mysql.mapper.TNationDao;
import com.mimelix.mysql.mapper.TStudentConsultantDao;
import com.mimelix.mysql.mapper.TStudentDao;
import com.mimelix.mysql.mapper.TStudentSummaryDao;
import com.mimelix.mysql.mapper.TTeacherDao;
import com.mimelix.mysql.mapper.TWechatDao;
import com.mimelix.otherbean.CourseConsultantDto;
import com.mimelix.otherbean.NationDto;
import com.mimelix.otherbean.StudentCourseDto;
import com.mimelix.otherbean.StudentDto;
import com.mimelix.otherbean.UserDto;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.StudentLastCourseResult;
import com.mimelix.result.admin.AdminFindCourseResult;
import com.mimelix.result.admin.AdminStudentCoursesessionInfoResult;
import com.mimelix.result.admin.StudentEditInfoResult;
import com.mimelix.result.admin.StudentRecommendDetailResult;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.result.teacher.StudentDetailResult;
import com.mimelix.service.TAwardCourseService;
import com.mimelix.service.TCourseService;
import com.mimelix.service.TStudentService;
import com.mimelix.service.TWechatService;
import com.mimelix.service.UploadPhotoService;
import com.mimelix.service.admin.AdminStudentService;
import com.mimelix.service.form.AdminStudentEditSaveForm;
import com.mimelix.service.form.QueryStudentListForm;
import com.mimelix.service.form.StudentCourseListQueryForm;
import com.mimelix.serviceUtils.TimeZoneUtil;
import com.mimelix.utils.DateUtils;
import com.mimelix.utils.MathUtils;
import com.mimelix.utils.NoServiceUtil;
import com.mimelix.wechat.form.WeChatTimeRewardNoticeForm;
import com.mimelix.wechat.service.WechatMessageService;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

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

@Service("adminStudentService")
public class AdminStudentServiceImpl implements AdminStudentService {
    Logger logger = LoggerFactory.getLogger(getClass());
    @Autowired
    TStudentDao tStudentDao;
    @Autowired
    TTeacherDao tTeacherDao;
    @Autowired
    TWechatDao tWechatDao;
    @Autowired
    TDistributionUserDao tDistributionUserDao;
    @Autowired
    TLoginDao tLoginDao;
    @Autowired
    TCourseDao tCourseDao;
    @Autowired
    TNationDao tNationDao;
    @Autowired
    TDTimezoneDao tDTimezoneDao;
    @Autowired
    TConsultantDao tConsultantDao;
    @Autowired
    TStudentConsultantDao tStudentConsultantDao;
    @Autowired
    UploadPhotoService uploadPhotoService;
    @Autowired
    TCoursesessionDao tCoursesessionDao;
    @Autowired
    TStudentSummaryDao tStudentSummaryDao;
    @Autowired
    TAwardCourseRecordDao tAwardCourseRecordDao;
    @Autowired
    TAwardCourseService tAwardCourseService;
    @Autowired
    TCourseService tCourseService;
    @Autowired
    TAwardCourseDao tAwardCourseDao;
    @Autowired
    private TStudentService tStudentService;
    @Autowired
    private TWechatService tWechatService;
    @Autowired
    private WechatMessageService wechatMessageService;

    /**
     * Used only by studentCoursesessionAddSave, to publish the reward notice after a free session
     * is added.
     */
    @Autowired
    private CommonEvent commonEvent;
    
    /**
     * Supplies the ids of students already linked to a course package; studentCoursesessionAddSave
     * links each of them to every new session.
     */
    @Autowired
    private TCourseStudentDao tCourseStudentDao;
    /**
     * Stores the session-to-student link rows built in studentCoursesessionAddSave in one batch.
     */
    @Autowired
    private TCourseSessionStudentDao tCourseSessionStudentDao;
    
    /**
     * Computes the per-session price that studentCoursesessionAddSave stores on the new session
     * and copies onto the package's other sessions.
     */
    @Autowired
    private CourseCommonService courseCommonService;

    /**
     * Pages students by the "startDate" and "endDate" entries of querymap; other map entries are
     * ignored here.
     */
    @Override
    public PageObj findnewQuerys(Map<String, String> querymap, Integer pageSize, Integer pageNo) {

        Page page;
        // If either value is null or 0, both are reset: pageNo 3 with pageSize 0 becomes page 1 of
        // 20.
        if (pageNo != null && pageNo != 0 && pageSize != null && pageSize != 0) {
            page = PageHelper.startPage(pageNo, pageSize);
        } else {
            pageNo = 1;
            pageSize = 20;
            page = PageHelper.startPage(pageNo, pageSize);
        }

        // The return value is not needed: PageHelper applies the pending startPage to the first
        // mapper query this thread runs and fills page with its rows and total, so no other query
        // may run between startPage and this call.
        this.tStudentDao.findNewQuerysStudent(querymap.get("startDate"),
                querymap.get("endDate"));
        PageObj pageObj = new PageObj();
        pageObj.setCurrPageNumber(pageNo);
        pageObj.setFirstPageNumber(1);
        // The last page number comes from the total row count and the page size that PageHelper
        // actually applied.
        pageObj.setLastPageNumber(pageObj.processTotalPage(page.getTotal(), page.getPageSize()));
        pageObj.setPreviousPageNumber(pageObj.processPreviousPage(pageNo));
        pageObj.setNextPageNumber(pageObj.processNextPage());
        pageObj.setPageElements(page.getResult());
        pageObj.setPageSize(pageSize);
        pageObj.setTotalCount(page.getTotal());
        return pageObj;
    }

    /**
     * Expects an id that matches a student with an existing login row; both lookups are
     * dereferenced without null checks.
     */
    @Override
    public StudentDetailResult getStudentDetailById(Integer id) {
        StudentDetailResult result = new StudentDetailResult();
        TStudent student = this.tStudentDao.findOne(id);
        TLogin login = this.tLoginDao.findOne(student.getLoginId());
        result.setStuId(student.getStuId());
        // Age is derived from the stored birthday by TimeZoneUtil rather than being stored.
        result.setAge(TimeZoneUtil.getAge(student.getBirthday()));
        result.setLoginName(login.getLoginName());
        result.setEnglishName(student.getEnglishName());
        result.setRealname(student.getRealName());
        result.setWxh(student.getWeixinhao());
        result.setSelf(student.getIntroduce());
        result.setStucity(student.getCity());
        result.setParentname(student.getParentName());
        result.setStuskypeid(student.getSkypeid());
        result.setStugender(student.getGender());
        result.setPhone(student.getPhone());
        result.setBirthday(student.getBirthday());
        // The class name, materials and teacher fields stay unset when the student has no
        // last-course row; the teacher name is first and last name joined by one space.
        StudentLastCourseResult resultById = tCourseDao.getStudentLastCourseResultById(id);
        if (resultById != null) {
            result.setClassname(resultById.getClassname());
            result.setJiaocai(resultById.getTrainingmaterials());
            result.setTeacherName(resultById.getFirstName() + " " + resultById.getLastName());
        }
        return result;
    }

    /**
     * Gathers everything the edit form needs in one result: the nation and time-zone pick lists,
     * the full consultant list, the student row, its login name and the assigned consultant.
     */
    @Override
    public StudentEditInfoResult getStudentEditInfo(Integer stuid) {
        StudentEditInfoResult result = new StudentEditInfoResult();
        List<NationDto> nations = this.tNationDao.findAllNationDto();
        result.setNations(nations);
        List<String> names = this.tDTimezoneDao.findNames();
        result.setZones(names);
        TStudent student = this.tStudentDao.findOne(stuid);
        result.setStudent(student);
        result.setBirthday(student.getBirthday());

        result.setCreate_time(student.getCreateTime());

        List<CourseConsultantDto> all = this.tConsultantDao.findAll();
        result.setConsultantList(all);
        TLogin tLogin = tLoginDao.findOne(student.getLoginId());
        // The login name is left unset when the student's login row is missing.
        if (null != tLogin) {
            result.setLoginName(tLogin.getLoginName());
        }

        /**根据学生的id找  TStudentConsultant 表*/
        TStudentConsultant consultant = this.tStudentConsultantDao.findByStudentId(stuid);
        // A student with no consultant link is shown with the fixed default consultant (id 1, name
        // "admin") instead of empty fields.
        if (consultant != null) {
            result.setConsultantName(consultant.getConsultantName());
            result.setConsultantId(consultant.getConsultantId());
            result.setConsultantEmail(consultant.getConsultantEmail());
        } else {
            result.setConsultantName("admin");
            result.setConsultantId(1);
            result.setConsultantEmail("admin@mail.example");
        }
        return result;
    }

    /**
     * Turns the search form into a string map, pages the student query and then fills each row's
     * display-only age and creation-day fields.
     */
    @Override
    public PageObj findQueryStudentList(QueryStudentListForm form) {

        Map<String, String> querymap = new HashMap<String, String>();

        // The date filter applies only when both ends are given; "-01" is appended to each value
        // before it goes to the mapper.
        if (StringUtil.isNotEmpty(form.getDate1()) && StringUtil.isNotEmpty(form.getDate2())) {
            querymap.put("startDate", form.getDate1() + "-01");
            querymap.put("endDate", form.getDate2() + "-01");
        }

        if (StringUtils.isNotBlank(form.geteName())) {
            querymap.put("eName", form.geteName());
        }
        if (StringUtils.isNotBlank(form.getName())) {
            querymap.put("name", form.getName());
        }

        if (StringUtils.isNotBlank(form.getPhone())) {
            querymap.put("phone", form.getPhone());
        }

        // Tag 0 is a real filter value and is kept; only null or negative tags are skipped.
        if (form.getTag() != null && form.getTag() >= 0) {
            querymap.put("tag", form.getTag() + "");
        }
        // Page values pass through the map as strings and are parsed back below; 0 or null becomes
        // page 1 and size 20.
        if (form.getPageNo() == null || form.getPageNo() == 0) {
            querymap.put("pageNo", "1");
        } else {
            querymap.put("pageNo", form.getPageNo() + "");
        }
        if (form.getPageSize() == null || form.getPageSize() == 0) {
            querymap.put("pageSize", "20");
        } else {
            querymap.put("pageSize", form.getPageSize() + "");
        }
        Integer pageNo = Integer.valueOf(querymap.get("pageNo"));
        Integer pageSize = Integer.valueOf(querymap.get("pageSize"));
        Page page;
        if (pageNo != null && pageNo != 0 && pageSize != null && pageSize != 0) {
            page = PageHelper.startPage(pageNo, pageSize);
        } else {
            pageNo = 1;
            pageSize = 20;
            page = PageHelper.startPage(pageNo, pageSize);
        }

        // This map never receives "stugender" or "email" entries, so those mapper arguments are
        // null here; the WeChat id goes straight from the form with no blank check.
        this.tStudentDao.findQueryStudentList(querymap.get("name")
                , querymap.get("phone"), querymap.get("stugender"), querymap.get("tag")
                , querymap.get("email"), querymap.get("startDate")
                , querymap.get("endDate"), querymap.get("eName"), form.getWeixinhao());
        PageObj pageObj = new PageObj();
        pageObj.setCurrPageNumber(pageNo);
        pageObj.setFirstPageNumber(1);
        pageObj.setLastPageNumber(pageObj.processTotalPage(page.getTotal(), page.getPageSize()));
        pageObj.setPreviousPageNumber(pageObj.processPreviousPage(pageNo));
        pageObj.setNextPageNumber(pageObj.processNextPage());
        pageObj.setPageElements(page.getResult());
        pageObj.setPageSize(pageSize);
        pageObj.setTotalCount(page.getTotal());

        List<StudentDto> dtoList = null;
        if (pageObj.getPageElements() != null && pageObj.getPageElements().size() > 0) {
            dtoList = new ArrayList<StudentDto>();
            StudentDto studentDto = null;
            // Each row must be a StudentDto, the type this mapper query returns; the same objects
            // are updated and put back as the page elements.
            for (Object dto : pageObj.getPageElements()) {
                studentDto = (StudentDto) dto;
                // Rows without a birthday keep a null age instead of failing in the age
                // calculation.
                if (studentDto.getBirthday() != null) {
                    studentDto.setAge(String.valueOf(TimeZoneUtil.getAge(studentDto.getBirthday())));
                }
                studentDto.setCreateTimeStr(DateUtils.formatDateToDay(studentDto.getCreateTime()));
                dtoList.add(studentDto);
            }
            pageObj.setPageElements(dtoList);
        }

        return pageObj;
    }

    /**
     * Runs in one transaction that rolls back on any Throwable, so the login, consultant and
     * student writes all commit together or none do.
     */
    @Override
    @Transactional(rollbackFor = Throwable.class, propagation = Propagation.REQUIRED)
    public void saveStudent(AdminStudentEditSaveForm form, MultipartFile fileItem) {

        TStudent student = tStudentDao.findOne(form.getStuId());

        // Spring's BeanUtils copies every matching readable and writable property, null values
        // included, from the form onto the loaded student.
        BeanUtils.copyProperties(form, student);

        // A new photo is stored only when a file with a non-empty original name was uploaded; its
        // path is set after the bean copy, so it replaces any avatar value from the form.
        if (fileItem != null && StringUtil.isNotEmpty(fileItem.getOriginalFilename())) {
            String path = this.uploadPhotoService.savePhoto(fileItem, form.getAvatar(), "", "teacher");
            student.setAvatar(path);
        }

        // A fresh TLogin holding only the id, name and update time is written with the selective
        // update, so the other login columns are not part of the write.
        if (StringUtils.isNotBlank(form.getLoginName())) {
            TLogin tLogin = new TLogin();
            tLogin.setLoginId(student.getLoginId());
            tLogin.setLoginName(form.getLoginName());
            tLogin.setUpdateTime(new Date());
            this.tLoginDao.updateByIdSelective(tLogin);
        }
        // Consultant changes need both email and name; the consultant row is looked up by email
        // and the student's existing link by student id.
        if (StringUtils.isNotBlank(form.getConsultantEmail()) && StringUtils.isNotBlank(form.getConsultantName())) {
            /**
             * 更改关联数据，从consultant 这张表读取对应的 参数，
             */
            TConsultant consultant = this.tConsultantDao.findCounsultantByEmail(form.getConsultantEmail());
            TStudentConsultant studentConsultant = this.tStudentConsultantDao.findByStudentId(form.getStuId());

            // An existing link is updated in place with the consultant's id and mobile; the name
            // comes from the form, not from the consultant row.
            if (studentConsultant != null && consultant != null) {
                studentConsultant.setConsultantEmail(form.getConsultantEmail());
                studentConsultant.setConsultantName(form.getConsultantName());
                studentConsultant.setConsultantId(consultant.getConsultantId());
                studentConsultant.setMobile(consultant.getMobile());
                studentConsultant.setUpdateTime(new Date());
                this.tStudentConsultantDao.updateByIdSelective(studentConsultant);
            } else if (studentConsultant == null && consultant != null) {
                studentConsultant = new TStudentConsultant();
                studentConsultant.setStuId(form.getStuId());
                studentConsultant.setConsultantEmail(form.getConsultantEmail());
                studentConsultant.setConsultantName(form.getConsultantName());
                studentConsultant.setConsultantId(consultant.getConsultantId());
                studentConsultant.setMobile(consultant.getMobile());
                this.tStudentConsultantDao.insertSelective(studentConsultant);
            } else if (studentConsultant == null && consultant == null) {
                studentConsultant = new TStudentConsultant();
                studentConsultant.setStuId(form.getStuId());
                studentConsultant.setConsultantId(1);
                studentConsultant.setMobile("10000000000");
                studentConsultant.setConsultantEmail("consultant@mail.example");
                this.tStudentConsultantDao.insertSelective(studentConsultant);
            }
        }
        // The student row is written last, after the login and consultant writes, inside the same
        // transaction.
        tStudentDao.updateByIdSelective(student);

    }

    /**
     * Builds a filter map from the form for one mapper query over sessions, pages it and fills
     * display fields on each returned row.
     */
    @Override
    public PageObj getStudentCourseList(StudentCourseListQueryForm form, HttpServletRequest request) throws ParseException {
        Map<String, String> querymap = new HashMap<String, String>();

        java.util.Date dateEnd = null;
        // The end date is adjusted by NoServiceUtil.correctDate, then stretched to the end of its
        // day and formatted to the second, so sessions on the end day itself still match.
        if (form.getDateEnd() != null) {
            dateEnd = NoServiceUtil.correctDate(form.getDateEnd());
        }

        if (StringUtils.isNotBlank(form.getClassid())) {
            querymap.put("classid", form.getClassid());
        }
        if (StringUtils.isNotBlank(form.getClassname())) {
            querymap.put("classname", form.getClassname());
        }
        if (StringUtils.isNotBlank(form.getStuname())) {
            querymap.put("stuname", form.getStuname());
        }
        if (StringUtils.isNotBlank(form.geteName())) {
            querymap.put("eName", form.geteName());
        }

        if (StringUtils.isNotBlank(form.getStuid())) {
            querymap.put("stuid", form.getStuid());
        }
        // isgenerate is added whenever it is non-null, so a value of 0 is still used as a filter.
        if (null != form.getIsgenerate()) querymap.put("isgenerate", form.getIsgenerate() + "");

        if (StringUtils.isNotBlank(form.getFirstname())) {
            querymap.put("firstname", form.getFirstname());
        }
        if (StringUtils.isNotBlank(form.getLastname())) {
            querymap.put("lastname", form.getLastname());
        }
        // The request's context path goes into the map alongside the filters, where the mapper
        // query can read it.
        querymap.put("ctx", request.getContextPath());

        // The start date is formatted to the day only, so the filter begins at that day.
        if (null != form.getDateStart()) {
            querymap.put("start", DateUtils.formatDateToDay(form.getDateStart()));
        }
        if (dateEnd != null) {
            querymap.put("end", DateUtils.formatDateToSecond(DateUtils.getDateEnd(dateEnd)));
        }

        Integer pageNo = form.getPageNo();
        Integer pageSize = form.getPageSize();
        // This list defaults to page size 10, not the 20 used by the student searches.
        if (pageNo == null || pageNo == 0) {
            pageNo = 1;
        }
        if (pageSize == null || pageSize == 0) {
            pageSize = 10;
        }
        Page page = PageHelper.startPage(pageNo, pageSize);

        // Must be the first query after startPage; the rows arrive through page, not through this
        // call's return value.
        tStudentDao.findStudentCourseList(querymap);
        PageObj pageObj = new PageObj();
        pageObj.setCurrPageNumber(pageNo);
        pageObj.setFirstPageNumber(1);
        pageObj.setLastPageNumber(pageObj.processTotalPage(page.getTotal(), page.getPageSize()));
        pageObj.setPreviousPageNumber(pageObj.processPreviousPage(pageNo));
        pageObj.setNextPageNumber(pageObj.processNextPage());
        pageObj.setPageElements(page.getResult());
        pageObj.setPageSize(pageSize);
        pageObj.setTotalCount(page.getTotal());
        if (pageObj.getPageElements() != null && pageObj.getPageElements().size() > 0) {
            List<StudentCourseDto> dtoList = new ArrayList<StudentCourseDto>();
            StudentCourseDto studentCourseDto = null;
            for (Object dto : pageObj.getPageElements()) {
                studentCourseDto = (StudentCourseDto) dto;

                // Copies the query's fields into the names the page uses; Java string
                // concatenation turns a null type or teacher id into the text "null".
                studentCourseDto.setClasstype("" + studentCourseDto.getType());
                studentCourseDto.setSessiontime(studentCourseDto.getStarttime());
                studentCourseDto.setStunames(studentCourseDto.getRealName());
                studentCourseDto.setTeacherid("" + studentCourseDto.getTeacherId());
                studentCourseDto.setTeachername(studentCourseDto.getFirstName() + " " + studentCourseDto.getLastName());
                dtoList.add(studentCourseDto);
            }
            pageObj.setPageElements(dtoList);
        }
        return pageObj;
    }

    /**
     * Expects "cid-sessionid": both parts must parse as integers, and only the part after the dash
     * selects the session, so "12-345" loads session 345.
     */
    @Override
    public AdminStudentCoursesessionInfoResult studentCoursesessionInfo(String cid_sessionid) {
        Integer.valueOf(cid_sessionid.split("-")[0]);
        Integer sessionid = Integer.valueOf(cid_sessionid.split("-")[1]);

        // The session must exist; info is dereferenced right away with no null check.
        AdminStudentCoursesessionInfoResult info = tCoursesessionDao.studentCoursesessionInfo(sessionid);

        // Hour and minute are read in the JVM's default time zone, since Calendar.getInstance uses
        // it.
        Calendar c = Calendar.getInstance();
        c.setTime(info.getStarttime());

        info.setHour(c.get(Calendar.HOUR_OF_DAY));
        info.setMinute(c.get(Calendar.MINUTE));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        System.out.println(sdf.format(c.getTime()));

        return info;
    }

    /**
     * Rebuilds the start time from the form's date, hour and minute, and sets the teacher and
     * rate, then writes the session.
     */
    @Override
    public String studentCoursesessionInfoEdit(AdminStudentCoursesessionInfoEditForm form) {

        // Calendar.set changes only the hour and minute fields, so seconds and milliseconds are
        // kept from the form's date.
        Calendar c = Calendar.getInstance();
        c.setTime(form.getDate());
        c.set(Calendar.HOUR_OF_DAY, form.getHour().intValue());
        c.set(Calendar.MINUTE, form.getMinute().intValue());
        // The session must exist, since it is dereferenced without a null check.
        TCoursesession tCoursesession = tCoursesessionDao.findOne(form.getSessionid());
        // A teacher change also moves the classroom to the new teacher's zoom id and, when set,
        // takes the teacher's one-on-one rate whatever the course type; a form rate is ignored in
        // that case.
        if (!Objects.equals(tCoursesession.getTeacherId(), form.getTeacherId())) {

            tCoursesession.setTeacherId(form.getTeacherId());
            //获取老师单价，并设置
            TTeacher teacher = tTeacherDao.findOne(form.getTeacherId());

            tCoursesession.setClassRoom(teacher.getZoomId());
            if (null != teacher.getOneOnOne()) {
                tCoursesession.setRate(new BigDecimal(teacher.getOneOnOne()));
            }
        } else {
            // With the same teacher, the form rate is applied only when its value differs.
            // BigDecimal.compareTo ignores scale, so "150" against a stored 150.00 counts as equal
            // and leaves the rate as it is.
            if (form.getRate() != null && new BigDecimal(form.getRate()).compareTo(tCoursesession.getRate()) != 0) {
                tCoursesession.setRate(new BigDecimal(form.getRate()));
            }
        }
        tCoursesession.setStarttime(c.getTime());
        tCoursesession.setUpdateTime(new Date());
        tCoursesessionDao.updateByIdSelective(tCoursesession);
        return "保存成功";
    }

    /**
     * Despite the name, only reads a session and formats its start time for the add form; nothing
     * is written.
     */
    @Override
    @Transactional(rollbackFor = Throwable.class, propagation = Propagation.REQUIRED)
    public AdminStudentCoursesessionInfoResult studentCoursesessionAdd(Integer sessionid) {

        AdminStudentCoursesessionInfoResult info = tCoursesessionDao.studentCoursesessionInfo(sessionid);

        // An unknown session id returns an empty result rather than null.
        if (info != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(info.getStarttime());

            info.setHour(c.get(Calendar.HOUR_OF_DAY));
            info.setMinute(c.get(Calendar.MINUTE));

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            System.out.println(sdf.format(c.getTime()));
            // starttimestr holds the start time as "yyyy-MM-dd HH:mm" for display next to the
            // split hour and minute.
            info.setStarttimestr(sdf.format(c.getTime()));
        } else {
            info = new AdminStudentCoursesessionInfoResult();
        }
        return info;
    }

    /**
     * Adds one session to a course package: it checks the award pool and duplicates, prices the
     * session, inserts it, links the package's students, then books the hours. The method is
     * synchronized on this single service bean, and all writes share one transaction.
     */
    @Override
    @Transactional(rollbackFor = Throwable.class, propagation = Propagation.REQUIRED)
    public synchronized ReturnMessageResult studentCoursesessionAddSave(AdminStudentCoursesessionAddSaveForm form) {
        // Flag 0 is success; every early return below sets flag 1 and a message before any write.
        ReturnMessageResult result = new ReturnMessageResult();
        result.setFlag(0);

        // The course row stays locked until the transaction commits, which is after the
        // synchronized lock is released: a second add to the same course waits here and then sees
        // the first one's session and pool deduction.
        TCourse tCourse = tCourseDao.findOneForUpdate(form.getCid());
        // award
        if (form.getIsUseAward() == 1) {
            // Using the award pool needs a positive balance that covers the session's hours, i.e.
            // duration/60.0: a 90-minute session needs 1.5 hours, so a balance of 1 is refused.
            TAwardCourse awardCourse = tAwardCourseDao.findOneByStuId(tCourse.getStuId());
            if (awardCourse == null || !(awardCourse.getCourseNum() > 0)) {
                result.setFlag(1);
                result.setMessage("奖励池课时余额不足，无法使用奖励池内的课时");
                return result;
            }
            if (!(MathUtils.isBiggerOrEquals(new BigDecimal(awardCourse.getCourseNum()), new BigDecimal(form.getDuration() / 60.0)))) {
                result.setFlag(1);
                result.setMessage("奖励池课时余额不足，无法使用奖励池内的课时");
                return result;
            }
        }
        // Pay type, duration and note come from the form; course type, course id and student come
        // from the locked course row.
        TCoursesession tCoursesession = new TCoursesession();

        TTeacher teacher = this.tTeacherDao.findOne(form.getTeacherId());
        tCoursesession.setCourseType(tCourse.getType());
        tCoursesession.setCid(tCourse.getCid());
        // Start time combines the form's date with its hour and minute; seconds and milliseconds
        // come from the form's date.
        Calendar c = Calendar.getInstance();
        c.setTime(form.getDate());

        c.set(Calendar.HOUR_OF_DAY, form.getHour().intValue());
        c.set(Calendar.MINUTE, form.getMinute().intValue());
        tCoursesession.setStarttime(c.getTime());
        tCoursesession.setTeacherId(form.getTeacherId());

        // Course type 100001 takes the teacher's one-on-one rate and every other type the
        // one-on-multiple rate; a teacher with no rate for the type leaves the package's rate.
        if (tCourse.getType() == 100001) {
            tCoursesession.setRate(teacher.getOneOnOne() != null ? new BigDecimal(teacher.getOneOnOne()) : tCourse.getRate());
        } else {
            tCoursesession.setRate(teacher.getOneOnMultiple() != null ? new BigDecimal(teacher.getOneOnMultiple()) : tCourse.getRate());
        }
        // The session is marked with isSystem 1, a value no other method here sets.
        tCoursesession.setIspay(form.getIspay());
        tCoursesession.setDuration(form.getDuration());
        tCoursesession.setIsSystem(1);
        tCoursesession.setNote(form.getNote());
        tCoursesession.setStuId(tCourse.getStuId());
        // Student names are copied onto the session, so the student row must exist.
        TStudent student = this.tStudentDao.findOne(tCourse.getStuId());

        tCoursesession.setStuName(student.getRealName());
        tCoursesession.setStuEnName(student.getEnglishName());

        //价格的计算
        BigDecimal price = this.courseCommonService.calculateCoursesessionPrice(CalculatePriceTypeEnums.ADDTIME_SAMEPRICE, tCourse.getCid(), 1, null);
        tCoursesession.setPrice(price);
        // A session of the same package at exactly the same start time counts as a duplicate; it
        // is refused before any write, so a resubmitted form changes nothing.
        TCoursesession coursesession = tCoursesessionDao.findOneByCidAndTime(tCourse.getCid(), tCoursesession.getStarttime());

        if (coursesession != null) {

            result.setFlag(1);
            result.setMessage("课程已存在，请不要重复添加");

            return result;
        }
        // Before the insert, the new price is also written onto the package's existing sessions
        // that this mapper query selects, so they carry the same price as the new one.
        this.tCoursesessionDao.updatePriceByCidForNoCompleteAndIsPay(tCourse.getCid(), price);
        // The link rows below read getSessionid() from this object, so the insert has to write the
        // generated key back into it.
        this.tCoursesessionDao.insertSelective(tCoursesession);
        
        /****增加场次与学生的关联关系*****/
        // 之前追加的学员
        List<Integer> addBeforeStudentIdList = this.tCourseStudentDao.findStudentIdListByCid(tCourse.getCid());
        // 记录
        List<TCourseSessionStudent> tCourseSessionStudentList = new ArrayList<TCourseSessionStudent>();
        // One link row is built for each student already added to the package, with the creator
        // taken from the form's login id.
        for (Integer stuId : addBeforeStudentIdList) {
        	TCourseSessionStudent tCourseSessionStudent = new TCourseSessionStudent();
        	tCourseSessionStudent.setCourseSessionId(tCoursesession.getSessionid());
        	tCourseSessionStudent.setStudentId(stuId);
        	tCourseSessionStudent.setCreater(String.valueOf(form.getLoginId()));
        	tCourseSessionStudentList.add(tCourseSessionStudent);
		}
        this.tCourseSessionStudentDao.batchInsert(tCourseSessionStudentList);
        // Free sessions are booked as award hours; any other pay type is booked as normal hours in
        // the else branch.
        if (form.getIspay() == MimelixConstant.COURSESESSION_FREE_TYPE) {
            tCourseService.processCourseCount(tCourse.getCid(), form.getDuration() / 60.0, MimelixConstant.CourseCountType.ADMIN_ADD_AWARD_COURSE);
            // When the pool is used, only a deduction is recorded. Otherwise the same hours are
            // first awarded and then deducted, which leaves the balance unchanged but writes both
            // records. A blank note is replaced with a fixed default text.
            if (form.getIsUseAward() == 1) {
            	if (StringUtils.isNotBlank(form.getNote())) {
                    tAwardCourseService.process(tCourse.getStuId(), form.getDuration() / 60.0, MimelixConstant.CourseAward.MINUS_FOR_ADMIN, form.getNote(), form.getCid());
                } else {
                    tAwardCourseService.process(tCourse.getStuId(), form.getDuration() / 60.0, MimelixConstant.CourseAward.MINUS_FOR_ADMIN, "后台管理员新增单节课直接核销", form.getCid());
                }
			} else {
	            if (StringUtils.isNotBlank(form.getNote())) {
	                tAwardCourseService.process(tCourse.getStuId(), form.getDuration() / 60.0, MimelixConstant.CourseAward.AWARD_FOR_ADMIN, form.getNote(), form.getCid());
	                tAwardCourseService.process(tCourse.getStuId(), form.getDuration() / 60.0, MimelixConstant.CourseAward.MINUS_FOR_ADMIN, form.getNote(), form.getCid());
	            } else {
	                tAwardCourseService.process(tCourse.getStuId(), form.getDuration() / 60.0, MimelixConstant.CourseAward.AWARD_FOR_ADMIN, "后台管理员新增单节课直接奖励", form.getCid());
	                tAwardCourseService.process(tCourse.getStuId(), form.getDuration() / 60.0, MimelixConstant.CourseAward.MINUS_FOR_ADMIN, "后台管理员新增单节课直接核销", form.getCid());
	            }
			}
              /*
             奖励池添加课时的提醒
              */
            //发送微信消息的提醒
            try {
                WeChatTimeRewardNoticeForm _form = new WeChatTimeRewardNoticeForm();

                TStudent _tStudent = this.tStudentService.findOne(tCourse.getStuId());
                TWechat tWechat = this.tWechatService.getTWechatInfoByLoginId(_tStudent.getLoginId());
                
                // The balance is read after the process calls, so the notice shows the pool after
                // this session's deduction; stripTrailingZeros prints a value such as 1.50 as 1.5.
                TAwardCourse awardCourse = tAwardCourseDao.findOneByStuId(tCourse.getStuId());

                _form.setStudentRealName(_tStudent.getRealName());
                _form.setHourAwarded(String.valueOf(form.getDuration() / 60.0));
                _form.setHourAwardedPool(new BigDecimal(awardCourse.getCourseNum()).stripTrailingZeros().toString());
                _form.setType(2);
                _form.setComment(form.getNote());

                // The package's class id and name are read again through findOne for the notice.
                TCourse _tCourse = this.tCourseDao.findOne(form.getCid());
                _form.setCoursePackageId(_tCourse.getClassid());
                _form.setCoursePackageName(_tCourse.getClassname());

                _form.setOpenId(tWechat.getOpenid());

                commonEvent.publishTimeRewardNoticeEvent(_form);
            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {
            // Paid sessions add duration/60.0 hours as normal hours: a 45-minute session adds
            // 0.75.
            tCourseService.processCourseCount(tCourse.getCid(), form.getDuration() / 60.0, MimelixConstant.CourseCountType.ADMIN_ADD_NORMAL_COURSE);
        }

        return result;
    }

    /**
     * Soft-deletes one session and reverses its hours with a count type chosen from its pay type
     * and status, all in one transaction.
     */
    @Override
    @Transactional(rollbackFor = Throwable.class, propagation = Propagation.REQUIRED)
    public ReturnMessageResult studentCoursesessionDelete(UserDto user, Integer sessionid) {
        ReturnMessageResult messageResult = new ReturnMessageResult();

        //判断登录的Id是否是课程顾问，课程顾问不可以删除
        TConsultant tConsultant = tConsultantDao.findByLoginId(user.getLoginId());
        // A login id that matches a consultant is refused before anything is read or written.
        if (tConsultant != null) {
            messageResult.setFlag(1);
            messageResult.setMessage("课程顾问不可以删除课程");
            return messageResult;
        }
        TCoursesession tCoursesession = tCoursesessionDao.findOne(sessionid);
        // A missing session and one whose isDelete is already non-zero are treated the same and
        // refused, so deleting twice adjusts hours only once.
        if (tCoursesession == null || tCoursesession.getIsDelete() != 0) {
            messageResult.setFlag(1);
            messageResult.setMessage("该课程已经删除");
            return messageResult;
        }
        /**逻辑删除*/
        tCoursesession.setIsDelete(DateUtils.getNowSeconds());
        tCoursesession.setUpdateTime(new Date());

        this.tCoursesessionDao.updateByIdSelective(tCoursesession);
        // The hour reversal is chosen in two layers: the pay type picks the award or the normal
        // family, then the status picks the count type within it.
        if (MimelixConstant.COURSESESSION_FREE_TYPE.equals(tCoursesession.getIspay())) {

                /*
                修改消耗的课时数量
                 */
            if (tCoursesession.getStatus() == null || tCoursesession.getStatus() == 0 || tCoursesession.getStatus().equals(MimelixConstant.COURSE_STATUS_UMCONFIRMED)) {
                // Null, 0 or unconfirmed sessions use the "_2" type; absent-student or completed
                // sessions use the "_1" type; teacher-absent sessions use their own type; any
                // other status only logs.
                tCourseService.processCourseCount(tCoursesession.getCid(), tCoursesession.getDuration() / 60.0, MimelixConstant.CourseCountType.ADMIN_DELETE_AWARD_COURSE_2);

            } else if (tCoursesession.getStatus().equals(MimelixConstant.COURSE_STATUS_ABSENT_STUDENT) || tCoursesession.getStatus().equals(MimelixConstant.COURSE_STATUS_COMPLETED)) {

                tCourseService.processCourseCount(tCoursesession.getCid(), tCoursesession.getDuration() / 60.0, MimelixConstant.CourseCountType.ADMIN_DELETE_AWARD_COURSE_1);

            } else if (tCoursesession.getStatus().equals(MimelixConstant.COURSE_STATUS_ABSENT_TEACHER)) {
                /**
                 * 当课程的状态为老师请假不算课时 仅供参考
                 */
                tCourseService.processCourseCount(tCoursesession.getCid(), tCoursesession.getDuration() / 60.0, MimelixConstant.CourseCountType.TEACHER_ABSENT);
            } else {
                logger.info("其他情况不用变更课时数");
            }
        } else {

            // Same status split as above for paid sessions, but with the normal-course count
            // types.
            if (tCoursesession.getStatus() == null || tCoursesession.getStatus() == 0 || tCoursesession.getStatus().equals(MimelixConstant.COURSE_STATUS_UMCONFIRMED)) {
                tCourseService.processCourseCount(tCoursesession.getCid(), tCoursesession.getDuration() / 60.0, MimelixConstant.CourseCountType.ADMIN_DELETE_NORMAL_COURSE_2);

            } else if (tCoursesession.getStatus().equals(MimelixConstant.COURSE_STATUS_ABSENT_STUDENT) || tCoursesession.getStatus().equals(MimelixConstant.COURSE_STATUS_COMPLETED)) {

                tCourseService.processCourseCount(tCoursesession.getCid(), tCoursesession.getDuration() / 60.0, MimelixConstant.CourseCountType.ADMIN_DELETE_NORMAL_COURSE_1);

            } else if (tCoursesession.getStatus().equals(MimelixConstant.COURSE_STATUS_ABSENT_TEACHER)) {
                /**
                 * 当课程的状态为老师请假不算课时 仅供参考
                 */
                tCourseService.processCourseCount(tCoursesession.getCid(), tCoursesession.getDuration() / 60.0, MimelixConstant.CourseCountType.ADMIN_DELETE_TEACHER_ABSENT_COURSE);
            } else {
                logger.info("其他情况不用变更课时数");
            }
        }

        messageResult.setFlag(0);
        messageResult.setMessage("删除成功");
        return messageResult;
    }

    /**
     * Passes the form straight to the summary query, paged.
     */
    @Override
    public PageObj studentSummaryList(AdminStudentSummaryListForm form) {
        Integer pageNo = form.getPageNo();
        Integer pageSize = form.getPageSize();
        // Page numbers below 1 become 1; a null or negative size becomes 20, but a size of 0
        // passes through to startPage unchanged.
        if (pageNo == null || pageNo < 1) {
            pageNo = 1;
        }
        if (pageSize == null || pageSize < 0) {
            pageSize = 20;
        }
        Page page = PageHelper.startPage(pageNo, pageSize);

        // As in the other lists, the rows reach pageObj through page, so this query must directly
        // follow startPage.
        tStudentSummaryDao.studentSummaryList(form);
        PageObj pageObj = new PageObj();
        pageObj.setCurrPageNumber(pageNo);
        pageObj.setFirstPageNumber(1);
        pageObj.setLastPageNumber(pageObj.processTotalPage(page.getTotal(), page.getPageSize()));
        pageObj.setPreviousPageNumber(pageObj.processPreviousPage(pageNo));
        pageObj.setNextPageNumber(pageObj.processNextPage());
        pageObj.setPageElements(page.getResult());
        pageObj.setPageSize(pageSize);
        pageObj.setTotalCount(page.getTotal());

        return pageObj;
    }

    /**
     * Overwrites the summary text and status of one existing summary; the id must match a row,
     * since the result of findOne is used without a check.
     */
    @Override
    @Transactional(rollbackFor = Throwable.class, propagation = Propagation.REQUIRED)
    public ReturnMessageResult studentSummaryEdit(AdminStudentSummaryEditForm form) {
        ReturnMessageResult messageResult = new ReturnMessageResult();
        TStudentSummary tStudentSummary = tStudentSummaryDao.findOne(form.getId());

        tStudentSummary.setSummary(form.getSummary());
        tStudentSummary.setStatus(form.getStatus());
        tStudentSummaryDao.updateByIdSelective(tStudentSummary);
        messageResult.setFlag(0);
        messageResult.setMessage("更新成功");
        return messageResult;
    }

    @Override
    public TStudentSummary studentSummaryDetail(Integer id) {
        return tStudentSummaryDao.findOne(id);
    }

    @Override
    public AdminFindCourseResult findCourse(Integer cid) {
        return tCourseDao.findCourse(cid);
    }

    /**
     * Soft-deletes a student and its login by writing the current time in seconds to both isDelete
     * fields; an unknown id changes nothing.
     */
    @Override
    public void deleteStudent(Integer stuId) {

        TStudent student = this.tStudentDao.findOne(stuId);

        if (null != student) {
            student.setIsDelete(DateUtils.getNowSeconds());
            tStudentDao.updateByIdSelective(student);
        }

        // The student's login row must exist, since it is dereferenced without a null check.
        if (Objects.nonNull(student)) {
            TLogin tLogin = this.tLoginDao.findOne(student.getLoginId());
            tLogin.setIsDelete(DateUtils.getNowSeconds());
            tLoginDao.updateByIdSelective(tLogin);
        }
    }

    /**
     * Loads the referrer's contact details: a student (with the login name as email) or a
     * distribution user, chosen by recommendType.
     */
    @Override
    public StudentRecommendDetailResult getStudentRecommendDetailByIdAndType(Integer recommendId, Integer recommendType) {

        StudentRecommendDetailResult result = new StudentRecommendDetailResult();
        // A null or 0 id or type returns the empty result; so does any type that matches neither
        // constant below.
        if (recommendId == null || recommendId == 0 || recommendType == null || recommendType == 0) {

            return result;
        }

        if (recommendType == MimelixConstant.RECOMMEND_TYPE_STUDENT) {
            TStudent student = tStudentDao.findOne(recommendId);
            TLogin login = tLoginDao.findOne(student.getLoginId());
            result.setEmail(login.getLoginName());
            result.setName(student.getRealName());
            result.setPhone(student.getPhone());
            result.setType(recommendType);
            result.setParentName(student.getParentName());

            return result;
        } else if (recommendType == MimelixConstant.RECOMMEND_TYPE_SCHOOL) {

            TDistributionUser distributionUser = tDistributionUserDao.findOne(recommendId);

            result.setType(recommendType);
            result.setPhone(distributionUser.getPhone());
            result.setName(distributionUser.getName());
            result.setEmail(distributionUser.getEmail());
            return result;
        } else {

            return result;
        }

    }

    /**
     * The flags here are reversed from the rest of this class: each validation failure returns
     * flag 0 and success returns flag 1.
     */
    @Override
    public ReturnMessageResult awardSave(StudentAwardForm form) {
        ReturnMessageResult result = new ReturnMessageResult();

        if (form.getStuId() == null || form.getStuId() == 0) {
            result.setFlag(0);
            result.setMessage("学生不能为空");
            return result;
        }
        // Zero hours are rejected along with null; no other range check is made on courseNum here.
        if (form.getCourseNum() == null || form.getCourseNum() == 0) {
            result.setFlag(0);
            result.setMessage("奖励课时为空");
            return result;
        }
        if (StringUtils.isBlank(form.getComment())) {
            result.setFlag(0);
            result.setMessage("备注不能为空");
            return result;
        }

        // Adds the hours to the student's pool with the admin award type and no course id.
        tAwardCourseService.process(form.getStuId(), form.getCourseNum(), MimelixConstant.CourseAward.AWARD_FOR_ADMIN, form.getComment(), null);
        result.setFlag(1);
        result.setMessage("保存成功");
        return result;
    }

    /**
     * Pages a student's award-pool records, defaulting to page 1 of 20 when either value is null
     * or 0.
     */
    @Override
    public PageObj awardList(Integer stuId, Integer pageNo, Integer pageSize) {
        Page page;
        if (pageNo != null && pageNo != 0 && pageSize != null && pageSize != 0) {
            page = PageHelper.startPage(pageNo, pageSize);
        } else {
            pageNo = 1;
            pageSize = 20;
            page = PageHelper.startPage(pageNo, pageSize);
        }

        // Must run directly after startPage; the rows come back through page.
        tAwardCourseRecordDao.findByStuId(stuId);


        PageObj pageObj = new PageObj();
        pageObj.setCurrPageNumber(pageNo);
        pageObj.setFirstPageNumber(1);
        pageObj.setLastPageNumber(pageObj.processTotalPage(page.getTotal(), page.getPageSize()));
        pageObj.setPreviousPageNumber(pageObj.processPreviousPage(pageNo));
        pageObj.setNextPageNumber(pageObj.processNextPage());
        pageObj.setPageElements(page.getResult());
        pageObj.setPageSize(pageSize);
        pageObj.setTotalCount(page.getTotal());
        return pageObj;
    }

    /**
     * Pages a student's award records through a form object, defaulting to page 1 of 10 when
     * either value is null or 0.
     */
    @Override
    public PageObj findTAwardCourseRecordList(Integer stuId, Integer pageNo, Integer pageSize) {

        Page page;
        if (pageNo != null && pageNo != 0 && pageSize != null && pageSize != 0) {
            page = PageHelper.startPage(pageNo, pageSize);
        } else {
            pageNo = 1;
            pageSize = 10;
            page = PageHelper.startPage(pageNo, pageSize);
        }

        // The page values are also put on the form, so the mapper sees them as well as the
        // PageHelper settings.
        TAwardCourseRecordForm form = new TAwardCourseRecordForm();
        form.setPageNo(pageNo);
        form.setPageSize(pageSize);

        form.setStuId(stuId);
        List<TAwardCourseRecord> _result = tAwardCourseRecordDao.findTAwardCourseRecordList(form);
        // In PageHelper the list a mapper returns is the Page itself, so this sort also reorders
        // page.getResult(); records run oldest first by creation time, within the current page
        // only.
        Collections.sort(_result, new Comparator<TAwardCourseRecord>() {
            @Override
            public int compare(TAwardCourseRecord o1, TAwardCourseRecord o2) {
                if (o1.getCreateTime().getTime() > o2.getCreateTime().getTime()) {
                    return 1;
                } else if (o1.getCreateTime().getTime() == o2.getCreateTime().getTime()) {
                    return 0;
                } else {
                    return -1;
                }
            }

        });
        // Reads the sorted page rows and the total row count from page into the returned PageObj.
        PageObj pageObj = new PageObj();
        pageObj.setCurrPageNumber(pageNo);
        pageObj.setFirstPageNumber(1);
        pageObj.setLastPageNumber(pageObj.processTotalPage(page.getTotal(), page.getPageSize()));
        pageObj.setPreviousPageNumber(pageObj.processPreviousPage(pageNo));
        pageObj.setNextPageNumber(pageObj.processNextPage());
        pageObj.setPageElements(page.getResult());
        pageObj.setPageSize(pageSize);
        pageObj.setTotalCount(page.getTotal());
        return pageObj;

    }
}
