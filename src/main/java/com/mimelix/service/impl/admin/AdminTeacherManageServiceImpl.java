/*
 * Serves the admin teacher pages: builds per-course bank bill rows for a time window, pages
 * teacher, wage and teaching-record lists, saves teacher rates and profiles, marks teachers
 * deleted and records monthly payouts. Each paged method calls PageHelper.startPage directly
 * before one mapper query. It then reads the rows and the total from the returned Page into a
 * PageObj. teachingRecordEditSave first writes a session's new status. Then, by status, it appends
 * make-up sessions from leaveCoursePlan, adjusts course hours through processCourseCount and sends
 * email and WeChat notices to enrolled students. teachingRecordEditRecover reverses that hour
 * bookkeeping and deletes the make-up sessions the save appended.
 */
package com.mimelix.service.impl.admin;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.mimelix.constant.SystemConfig;
import com.mimelix.constant.MimelixConstant;
import com.mimelix.form.admin.AdminTeacherMonthIncomeRecordAddOrUpdateForm;
import com.mimelix.form.admin.AdminTeacherWagesForm;
import com.mimelix.form.admin.AdminTeacherWagesFormOld;
import com.mimelix.form.admin.AdminTeachingRecordEditRecoverForm;
import com.mimelix.form.admin.AdminTeachingRecordEditSaveForm;
import com.mimelix.form.admin.AdminTeachingRecordsForm;
import com.mimelix.mysql.domain.TConsultant;
import com.mimelix.mysql.domain.TCourse;
import com.mimelix.mysql.domain.TCourseSessionStudent;
import com.mimelix.mysql.domain.TCoursesession;
import com.mimelix.mysql.domain.TCustTimezone;
import com.mimelix.mysql.domain.TLogin;
import com.mimelix.mysql.domain.TNation;
import com.mimelix.mysql.domain.TSendEmailRecord;
import com.mimelix.mysql.domain.TStuFeeback;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.domain.TStudentConsultant;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.mysql.domain.TTeacherComments;
import com.mimelix.mysql.domain.TTeacherMonthIncomeRecord;
import com.mimelix.mysql.domain.TWechat;
import com.mimelix.mysql.mapper.TConsultantDao;
import com.mimelix.mysql.mapper.TCourseDao;
import com.mimelix.mysql.mapper.TCourseSessionStudentDao;
import com.mimelix.mysql.mapper.TCourseStudentDao;
import com.mimelix.mysql.mapper.TCoursesessionDao;
import com.mimelix.mysql.mapper.TCustTimezoneDao;
import com.mimelix.mysql.mapper.TLoginDao;
import com.mimelix.mysql.mapper.TNationDao;
import com.mimelix.mysql.mapper.TSendEmailRecordDao;
import com.mimelix.mysql.mapper.TStuFeebackDao;
import com.mimelix.mysql.mapper.TStudentConsultantDao;
import com.mimelix.mysql.mapper.TStudentDao;
import com.mimelix.mysql.mapper.TTeacherCommentsDao;
import com.mimelix.mysql.mapper.TTeacherDao;
import com.mimelix.mysql.mapper.TTeacherMonthIncomeRecordDao;
import com.mimelix.mysql.mapper.TWechatDao;
import com.mimelix.otherbean.BankBillDto;
import com.mimelix.otherbean.TeacherManagementActionQueryDto;
import com.mimelix.otherbean.UserDto;
import com.mimelix.result.LeaveCourseResult;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.admin.AdminTeacherWagesDetailListResult;
import com.mimelix.result.admin.AdminTeacherWagesDetailListResult2;
import com.mimelix.result.admin.AdminTeachingRecordEditResult;
import com.mimelix.result.admin.AdminTeachingRecordListResult;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.service.TCourseService;
import com.mimelix.service.TCoursesessionService;
import com.mimelix.service.UploadPhotoService;
import com.mimelix.service.admin.AdminTeacherManageService;
import com.mimelix.service.form.AdminTeacherFenleiSaveForm;
import com.mimelix.service.form.AdminTeacherListForm;
import com.mimelix.service.form.AdminTeacherManageEditSaveForm;
import com.mimelix.serviceUtils.MimelixEmailMessageUtils;
import com.mimelix.serviceUtils.TimeZoneUtil;
import com.mimelix.utils.DateUtils;
import com.mimelix.utils.MathUtils;
import com.mimelix.utils.NoServiceUtil;
import com.mimelix.wechat.form.WechatCourseStatusChangeForm;
import com.mimelix.wechat.service.WechatMessageService;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.nestframework.commons.utils.StringUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.util.CollectionUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * 功能描述: 后台 -> 老师管理
 **/
@Service("adminTeacherManageService")
public class AdminTeacherManageServiceImpl implements AdminTeacherManageService {

    /**
     * Written to only when the cutoff date in dingjiSave fails to parse.
     */
    Logger logger = LoggerFactory.getLogger(this.getClass());


    @Autowired
    UploadPhotoService uploadPhotoService;

    @Autowired
    TCourseDao tCourseDao;

    @Autowired
    TCoursesessionDao tCoursesessionDao;

    @Autowired
    TTeacherDao tTeacherDao;

    @Autowired
    TNationDao tNationDao;

    @Autowired
    TLoginDao tLoginDao;

    @Autowired
    TStudentDao tStudentDao;

    /**
     * Supplies checkCoursesessionStatus, which guards teachingRecordEditSave against stale edits,
     * and leaveCoursePlan, whose entries give the start time and length of each make-up session
     * the save appends.
     */
    @Autowired
    TCoursesessionService tCoursesessionService;

    /**
     * processCourseCount adjusts a course's hour counters by a number of hours and a
     * CourseCountType; teachingRecordEditSave calls it for completed, student-absent and
     * teacher-absent sessions.
     */
    @Autowired
    TCourseService tCourseService;

    @Autowired
    TWechatDao tWechatDao;

    @Autowired
    TStudentConsultantDao tStudentConsultantDao;

    @Autowired
    TConsultantDao tConsultantDao;
    @Autowired
    TCustTimezoneDao tCustTimezoneDao;
    @Autowired
    TStuFeebackDao tStuFeebackDao;
    @Autowired
    TTeacherCommentsDao tTeacherCommentsDao;
    /**
     * Sends the WeChat notices for status changes; the students' open ids come from tWechatDao.
     */
    @Autowired
    WechatMessageService wechatMessageService;

    /**
     * Returns the ids of the students enrolled in a course; every status branch of
     * teachingRecordEditSave loops over this list for link rows and notices, and an empty list
     * aborts the save.
     */
    @Autowired
    private TCourseStudentDao tCourseStudentDao;

    /**
     * Holds the rows that tie each appended make-up session to each enrolled student.
     */
    @Autowired
    private TCourseSessionStudentDao tCourseSessionStudentDao;

    /**
     * In teachingRecordEditSave each email sent is followed by one row here naming recipient,
     * template type, course, student and teacher.
     */
    @Autowired
    private TSendEmailRecordDao tSendEmailRecordDao;

    /**
     * Keyed by teacher id and year-month string; teacherMonthIncomeRecordAddOrUpdate updates the
     * row it finds for a pair and inserts only when none is found.
     */
    @Autowired
    private TTeacherMonthIncomeRecordDao tTeacherMonthIncomeRecordDao;

    /**
     * Builds one bill row per course id the session mapper returns for the window between
     * startTime and endTime. Each row combines the course's pricing, the teacher and student
     * names, and per-status session counts within the window converted into hours. An empty id
     * list yields an empty result.
     */
    @Override
    public List<BankBillDto> findBillsByTime(Date startTime, Date endTime) {
        List<BankBillDto> results = new ArrayList<>();
        // Only course ids come from this query; each course, its teacher and its student are then
        // loaded one at a time inside the loop.
        List<Integer> cids =tCoursesessionDao.findCourseIdByStartTimeAndEndTimeCid(startTime,endTime);
        for(Integer cid:cids){
            BankBillDto dto = new BankBillDto();
            TCourse one = tCourseDao.findOne(cid);
            dto.setClassName(one.getClassname());
            // Unit price is the rate times one session's length in hours, e.g. rate 100 and
            // duration 45 minutes give 100 × 0.75 = 75.
            dto.setDanjia(MathUtils.mul(one.getRate(),new BigDecimal(one.getDuration()/60.0)).doubleValue());
            dto.setCreateDate(one.getCreatedate());
            dto.setHourpurchase(one.getHourpurchase());
            dto.setHourawarded(one.getHourawarded());
            // Total price covers every purchased hour: hourpurchase is hours and the rate is per
            // hour, e.g. rate 100 with 20 purchased hours gives 100 × 20 = 2000.
            dto.setZongjia(MathUtils.mul(one.getRate(),new BigDecimal(one.getHourpurchase())).doubleValue());
            TTeacher teacher = tTeacherDao.findOne(one.getTeacherId());
            // The teacher's name is shown as first and last name joined by a hyphen.
            dto.setTName(teacher.getFirstName()+"-"+teacher.getLastName());
            TStudent student = tStudentDao.findOne(one.getStuId());
            dto.setStuName(student.getRealName());
            dto.setFatherName(student.getParentName());
            // Each count is limited to this course and to sessions between startTime and endTime,
            // the same window the id query used.
            Integer complete =tCoursesessionDao.countCoursesessionByStatusAndTimeCid(MimelixConstant.COURSE_STATUS_COMPLETED,startTime,endTime,cid);
            // Teacher-leave and special-case sessions are summed into one figure, so the bill has
            // no separate special-case column.
            Integer tleave =tCoursesessionDao.countCoursesessionByStatusAndTimeCid(MimelixConstant.COURSE_STATUS_LEAVE_TEACHER,startTime,endTime,cid)+
                                tCoursesessionDao.countCoursesessionByStatusAndTimeCid(MimelixConstant.COURSE_STATUS_SPECIAL_CASES,startTime,endTime,cid);
            Integer sleave =tCoursesessionDao.countCoursesessionByStatusAndTimeCid(MimelixConstant.COURSE_STATUS_LEAVE_STUDENT,startTime,endTime,cid);
            Integer tabsent =tCoursesessionDao.countCoursesessionByStatusAndTimeCid(MimelixConstant.COURSE_STATUS_ABSENT_TEACHER,startTime,endTime,cid);
            Integer sabsent =tCoursesessionDao.countCoursesessionByStatusAndTimeCid(MimelixConstant.COURSE_STATUS_ABSENT_STUDENT,startTime,endTime,cid);
            // Unfinished sessions are counted by their own query rather than by a single status
            // value.
            Integer uncomplete =tCoursesessionDao.countUnCompleteCoursesessionByTimeCid(startTime,endTime,cid);

            // The amount is the rate times completed hours. complete × duration is multiplied as
            // ints before dividing by 60.0, e.g. 8 sessions of 45 minutes at rate 100 give 360 /
            // 60.0 = 6 hours and 600.
            dto.setApplymoney(MathUtils.mul(one.getRate(),new BigDecimal(complete*one.getDuration()/60.0)).doubleValue());
            // Each count becomes hours as count × duration / 60.0, e.g. 3 teacher-leave sessions
            // of 45 minutes give 135 / 60.0 = 2.25.
            dto.setTleave(tleave*one.getDuration()/60.0);
            dto.setSleave(sleave*one.getDuration()/60.0);
            dto.setTabsent(tabsent*one.getDuration()/60.0);
            dto.setSabsent(sabsent*one.getDuration()/60.0);
            dto.setUncomplete(uncomplete*one.getDuration()/60.0);
            results.add(dto);
        }

        return results;
    }

    @Override
    public PageObj findTotalInfosByParam(Map<String, Object> querymap,Integer pageNo,Integer pageSize) {
        return new PageObj();
    }

    /**
     * Hands the form to the mapper unchanged; unlike findWageDetailsByTeacherId, no paging or date
     * handling is applied here.
     */
    @Override
    public List<AdminTeacherWagesDetailListResult> findWageDetailsByTeacherIdOld(AdminTeacherWagesFormOld form) {
        return tTeacherDao.findWageDetailsByTeacherId(form);
    }

    /**
     * Sets date2 to the last day of date1's month so the mapper receives a whole-month range; when
     * date1 is null, date2 keeps whatever the form already carries. A ParseException from
     * DateUtils reaches the caller.
     */
    @Override
    public List<AdminTeacherWagesDetailListResult2> findWageDetailsByTeacherId(AdminTeacherWagesForm form) throws ParseException {
        if(null!=form.getDate1()){
            form.setDate2(DateUtils.getMonthEndDay(form.getDate1()));
        }
        return tTeacherDao.findWageDetailsByTeacherId2(form);
    }

    /**
     * Pages teachers filtered by first name, last name, country and type. Each row becomes a
     * TeacherManagementActionQueryDto with its login name, country name and create time formatted
     * to the day added.
     */
    @Override
    public PageObj getTeacherList(AdminTeacherListForm form) {
        Integer pageNo = form.getPageNo();
        Integer pageSize = form.getPageSize();

        // Only null or 0 fall back to page 1 and 10 rows; negative values pass through to
        // PageHelper unchanged.
        if(pageNo == null || pageNo == 0) pageNo = 1;
        if(pageSize == null || pageSize == 0) pageSize = 10;

        // startPage applies to the next query only, so nothing may run between it and
        // findTeacherList; the mapper's return value is ignored and rows are read from the Page,
        // which also carries the total.
        Page page = PageHelper.startPage(pageNo,pageSize);
        tTeacherDao.findTeacherList(form.getFname(),form.getLname(),form.getCountry(),form.getFenlei());
        List<TTeacher> result = page.getResult();
        // A raw list because it holds DTOs, not the TTeacher entities the query returned.
        List results = new ArrayList();
        for(TTeacher teacher:result){
            TeacherManagementActionQueryDto dto = new TeacherManagementActionQueryDto();
            // copyProperties fills the same-named properties; the lines after it set the ones
            // whose names differ between entity and DTO.
            BeanUtils.copyProperties(teacher,dto);
            // String concatenation turns a null teacher type into the text "null" instead of
            // leaving the field null.
            dto.setFenlei(teacher.getTeacherType()+"");
            dto.setPhotopath(teacher.getAvatar());
            dto.setPaypalaccount(teacher.getPaypalAccount());
            dto.setTeachingsinceyear(teacher.getTeachingSinceYear());
            dto.setWorkexperience(teacher.getWorkExperience());
            // Rates are copied only when present, so a teacher without one keeps the DTO's default
            // value.
            if(teacher.getOneOnMultiple()!=null)dto.setOnetomany(teacher.getOneOnMultiple());
            if(teacher.getOneOnOne()!=null)dto.setOnetoone(teacher.getOneOnOne());
            // One login lookup and one nation lookup per teacher row; a missing row leaves the
            // login name or country name unset instead of failing.
            TLogin login=tLoginDao.findOne(teacher.getLoginId());
            if(login!=null){
                dto.setLoginname(login.getLoginName());
            }

            TNation nation = tNationDao.findOne(teacher.getCountry());
            if(nation!=null){
                dto.setCountrystr(nation.getName());
            }

            if (teacher.getCreateTime() != null) {
                dto.setCreateTime(DateUtils.formatDateToDay(teacher.getCreateTime()));
            }
            results.add(dto);
        }

        PageObj pageObj = new PageObj();
        pageObj.setCurrPageNumber(pageNo);
        pageObj.setFirstPageNumber(1);
        // The last page number is derived from the total row count and the Page's page size; the
        // remaining navigation numbers are computed by PageObj.
        pageObj.setLastPageNumber(pageObj.processTotalPage(page.getTotal(), page.getPageSize()));
        pageObj.setPreviousPageNumber(pageObj.processPreviousPage(pageNo));
        pageObj.setNextPageNumber(pageObj.processNextPage());
        pageObj.setPageElements(results);
        pageObj.setPageSize(pageSize);
        pageObj.setTotalCount(page.getTotal());
        return pageObj;
    }

    /**
     * Updates a teacher's type, rates, service id, management cost, description URL and cutoff
     * date in one transaction. A changed rate is also pushed onto the teacher's sessions of the
     * matching course type. Any Throwable rolls all of it back.
     */
    @Override
    @Transactional(rollbackFor = Throwable.class, propagation = Propagation.REQUIRED)
    public void dingjiSave(AdminTeacherFenleiSaveForm form) {
        TTeacher teacher = tTeacherDao.findOne(form.getTeacherId());
        teacher.setTeacherType(form.getFenleisave());
        // A rate is applied only when the form gives a non-null, non-zero value that differs from
        // the stored one. E.g. stored 120 and form 150 updates, while form 120 or 0 leaves the
        // rate and the sessions untouched, so this path cannot set a rate to 0.
        if(form.getOneonone()!=null && form.getOneonone()!=0 && (teacher.getOneOnOne()==null || teacher.getOneOnOne().compareTo(form.getOneonone())!=0)){
            teacher.setOneOnOne(form.getOneonone());
            // Sessions of course type 100001 take the one-on-one rate; which of the teacher's
            // sessions are returned is decided by the mapper query.
            List<TCoursesession> coursesessions = tCoursesessionDao.getNowSessionByTeacherIdAndCourseType(form.getTeacherId(),100001);
            if(coursesessions!=null && coursesessions.size()>0){
                for(TCoursesession coursesession:coursesessions){
                    // Each session row is updated on its own with the new rate and update time.
                    coursesession.setRate(new BigDecimal(form.getOneonone()));
                    coursesession.setUpdateTime(new Date());
                    tCoursesessionDao.updateByIdSelective(coursesession);
                }
            }
        }
        // Same rule as the one-on-one rate, applied to course type 100002 sessions and the
        // one-on-multiple rate.
        if(form.getOneonmultiple()!=null && form.getOneonmultiple()!=0 && (teacher.getOneOnMultiple()==null || teacher.getOneOnMultiple().compareTo(form.getOneonmultiple())!=0)){
            teacher.setOneOnMultiple(form.getOneonmultiple());
            List<TCoursesession> coursesessions = tCoursesessionDao.getNowSessionByTeacherIdAndCourseType(form.getTeacherId(),100002);
            if(coursesessions!=null && coursesessions.size()>0){
                for(TCoursesession coursesession:coursesessions){
                    coursesession.setRate(new BigDecimal(form.getOneonmultiple()));
                    coursesession.setUpdateTime(new Date());
                    tCoursesessionDao.updateByIdSelective(coursesession);
                }
            }
        }
        // These three fields take the form values as given, with no null or blank check.
        teacher.setForeignServiceId(form.getForeignServiceId());
        teacher.setManagementCost(form.getManagementCost());
        teacher.setDesUrl(form.getDesUrl());
        // The cutoff date is parsed as yyyy-MM-dd only when non-blank. A parse failure is logged
        // and the save goes on, leaving the previous cutoff date on the teacher.
        if (StringUtils.isNotBlank(form.getCutoffDate())) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                teacher.setCutoffDate(sdf.parse(form.getCutoffDate()));
            } catch (ParseException e) {
                logger.error("日期解析错误", e);
            }
        }

        // All teacher changes are written in one update at the end, after the session rates.
        teacher.setUpdateTime(new Date());
        tTeacherDao.updateByIdSelective(teacher);
    }

    /**
     * Marks a teacher deleted by stamping the current time in seconds into isDelete on the teacher
     * and then on its login row. An unknown teacher id changes nothing and still returns the same
     * deletion message.
     */
    @Override
    public Map dingjiDelete(Integer teacherId) {
        TTeacher teacher = tTeacherDao.findOne(teacherId);
        if (teacher != null) {
            teacher.setIsDelete(DateUtils.getNowSeconds());
            teacher.setUpdateTime(new Date());
            tTeacherDao.updateByIdSelective(teacher);

            // The teacher's login row receives the same deletion stamp as the teacher.
            TLogin one = tLoginDao.findOne(teacher.getLoginId());
            one.setIsDelete(DateUtils.getNowSeconds());
            tLoginDao.updateByIdSelective(one);
        }

        Map result = new HashMap();
        result.put("message","删除成功");
        return result;
    }

    /**
     * Saves the amount actually paid to a teacher for one month, updating that teacher's row for
     * the month or inserting one. Flag 1 with a message means the input was rejected; flag 0 with
     * "ok" means it was saved.
     */
    @Override
    public ReturnMessageResult teacherMonthIncomeRecordAddOrUpdate(UserDto user, AdminTeacherMonthIncomeRecordAddOrUpdateForm form) {

        ReturnMessageResult messageResult = new ReturnMessageResult();

        Integer teacherId = form.getTeacherId();

        // Without a teacher id nothing is read or written.
        if (teacherId == null) {
            messageResult.setFlag(1);
            messageResult.setMessage("teacherId is null");
            return messageResult;
        }

        String yearMonth = form.getYearMonth();
        // A blank month is replaced with the fixed key "9999-99" and written back into the form.
        // The lookup and the insert below therefore use the same key, and every blank-month save
        // for a teacher lands on one row.
        if (StringUtils.isEmpty(yearMonth)) {
            yearMonth = "9999-99";
            form.setYearMonth(yearMonth);
        }
        // The operator's login id is stored as text in updater on update or creater on insert.
        Integer loginId = user.getLoginId();
        Date date = new Date();
        TTeacherMonthIncomeRecord record = tTeacherMonthIncomeRecordDao.findByTeacherIdAndMonth(form.getTeacherId(), form.getYearMonth());

        if (null != record) {
            // 更新
            record.setUpdateTime(date);
            record.setUpdater(loginId.toString());
            record.setRemarks(form.getRemarks());
            // On update only remarks, paid amount, updater and update time change; teacher id and
            // month stay as stored.
            record.setActualPayMoney(form.getActualPayMoney());

            tTeacherMonthIncomeRecordDao.updateByIdSelective(record);
        } else {
            // 插入新纪录

            record = new TTeacherMonthIncomeRecord();
            record.setTeacherId(form.getTeacherId());
            record.setYearMonth(form.getYearMonth());
            record.setActualPayMoney(form.getActualPayMoney());
            record.setCreateTime(date);
            record.setCreater(loginId.toString());
            record.setRemarks(form.getRemarks());

            tTeacherMonthIncomeRecordDao.insertSelective(record);

        }

        messageResult.setFlag(0);
        messageResult.setMessage("ok");

        return messageResult;
    }

    /**
     * Returns a confirmed session to unconfirmed in one transaction. It reverses the course-hour
     * changes and the make-up sessions that teachingRecordEditSave produced for that status. A
     * session that is still unconfirmed, or whose status is null, is refused with flag 1.
     */
    @Transactional(rollbackFor = Throwable.class)
    @Override
    public ReturnMessageResult teachingRecordEditRecover(AdminTeachingRecordEditRecoverForm form) {

        Integer sessionid = form.getSessionid();
        TCoursesession tCoursesession = tCoursesessionDao.findOne(sessionid);
        Integer status = tCoursesession.getStatus();
        // The constant is the receiver of equals, so a null status gets past the first test and is
        // then caught by the second, sending the call to the refusal branch.
        if(!MimelixConstant.COURSE_STATUS_UMCONFIRMED.equals(status) && status!=null) {
            Integer cid = tCoursesession.getCid();
            TCourse tCourse = tCourseDao.findOne(cid);
            // Completed and student-absent sessions had their hours counted, so the session's
            // hours go back to pending and come off completed, e.g. a 90-minute session moves 90 /
            // 60.0 = 1.5 hours.
            if (MimelixConstant.COURSE_STATUS_COMPLETED.equals(status) || MimelixConstant.COURSE_STATUS_ABSENT_STUDENT.equals(status)) {
                //更新课程记录状态为未确认
                tCoursesessionDao.updateStatusBySessionId(sessionid,null);
                //添加课时
                tCourse.setHourpending(MathUtils.add(tCourse.getHourpending(), tCoursesession.getDuration().intValue() / 60.0));
                // teachStatus becomes 2 only when pending hours equal exactly 0.0 after the
                // change.
                if (tCourse.getHourpending() == 0.0) {
                    tCourse.setTeachStatus(2);
                }
                tCourse.setHourcomplete(MathUtils.sub(tCourse.getHourcomplete(), tCoursesession.getDuration().intValue() / 60.0));
                tCourse.setUpdateTime(new Date());
                // The course row is saved before the session's comments are deleted with the
                // current time in seconds.
                tCourseDao.updateByIdSelective(tCourse);
                //删除评论
                tTeacherCommentsDao.deleteBySessionid(sessionid, DateUtils.getNowSeconds());
            }
            // A teacher-absent save appended make-up sessions from a two-slot plan, so this branch
            // takes the session's hours off pending, awarded and total hours. It then deletes the
            // last two sessions of the course.
            if (MimelixConstant.COURSE_STATUS_ABSENT_TEACHER.equals(status)) {
                //更新课程记录状态为未确认
                tCoursesessionDao.updateStatusBySessionId(sessionid,null);
                //扣回顺延的课时
                tCourse.setHourpending(MathUtils.sub(tCourse.getHourpending(), tCoursesession.getDuration().intValue() / 60.0));
                if (tCourse.getHourpending() == 0.0) {
                    tCourse.setTeachStatus(2);
                }
                tCourse.setHourawarded(MathUtils.sub(tCourse.getHourawarded(), tCoursesession.getDuration().intValue() / 60.0));
                tCourse.setTotalhour(MathUtils.sub(tCourse.getTotalhour(), tCoursesession.getDuration().intValue() / 60.0));
                tCourse.setUpdateTime(new Date());
                // The last session of the course is looked up again after the first delete,
                // because that delete changes which session is last; the second lookup must stay
                // after it.
                TCoursesession lastTCoursesession = tCoursesessionDao.findLastOneByCid(cid);
                //删除最后两条记录
                Integer lastTCoursesessionStatus = lastTCoursesession.getStatus();
                // If the make-up session being removed was already completed or student-absent,
                // its counted hours also come off completed and total hours. The amount uses the
                // reverted session's duration.
                if (MimelixConstant.COURSE_STATUS_COMPLETED.equals(lastTCoursesessionStatus) || MimelixConstant.COURSE_STATUS_ABSENT_STUDENT.equals(lastTCoursesessionStatus)) {
                    //补回课时
                    tCourse.setHourcomplete(MathUtils.sub(tCourse.getHourcomplete(), tCoursesession.getDuration().intValue() / 60.0));
                    tCourse.setTotalhour(MathUtils.sub(tCourse.getTotalhour(), tCoursesession.getDuration().intValue() / 60.0));
                }
                tCoursesessionDao.deleteBysessionid(lastTCoursesession.getSessionid(), DateUtils.getNowSeconds());
                lastTCoursesession = tCoursesessionDao.findLastOneByCid(cid);
                lastTCoursesessionStatus = lastTCoursesession.getStatus();
                if (MimelixConstant.COURSE_STATUS_COMPLETED.equals(lastTCoursesessionStatus) || MimelixConstant.COURSE_STATUS_ABSENT_STUDENT.equals(lastTCoursesessionStatus)) {
                    //补回课时
                    tCourse.setHourcomplete(MathUtils.sub(tCourse.getHourcomplete(), tCoursesession.getDuration().intValue() / 60.0));
                    tCourse.setTotalhour(MathUtils.sub(tCourse.getTotalhour(), tCoursesession.getDuration().intValue() / 60.0));
                }
                // Both deletions finish before the course is saved once with all the hour changes.
                tCoursesessionDao.deleteBysessionid(lastTCoursesession.getSessionid(), DateUtils.getNowSeconds());
                tCourseDao.updateByIdSelective(tCourse);
                //删除评论
                tTeacherCommentsDao.deleteBySessionid(sessionid, DateUtils.getNowSeconds());
            }
            // Leave and special-case saves appended one make-up session and made no hour count. So
            // only status, note and comments are reset, and the course's last session is deleted.
            if (MimelixConstant.COURSE_STATUS_SPECIAL_CASES.equals(status) ||
                    MimelixConstant.COURSE_STATUS_LEAVE_TEACHER.equals(status) ||
                    MimelixConstant.COURSE_STATUS_LEAVE_STUDENT.equals(status)) {
                //更新课程记录状态为未确认
                tCoursesessionDao.updateStatusBySessionId(sessionid,null);
                // The note is cleared to an empty string, not to null.
                tCoursesessionDao.updateNoteBySessionId(sessionid,"");
                //删除评论
                tTeacherCommentsDao.deleteBySessionid(sessionid, DateUtils.getNowSeconds());
                //删除操作自动延期的那一条
                TCoursesession lastTCoursesession = tCoursesessionDao.findLastOneByCid(cid);
                Integer lastTCoursesessionStatus = lastTCoursesession.getStatus();
                // The course row is written only when the removed make-up session had already
                // counted hours.
                if (MimelixConstant.COURSE_STATUS_COMPLETED.equals(lastTCoursesessionStatus) || MimelixConstant.COURSE_STATUS_ABSENT_STUDENT.equals(lastTCoursesessionStatus)) {
                    //补回课时
                    tCourse.setHourcomplete(MathUtils.sub(tCourse.getHourcomplete(), tCoursesession.getDuration().intValue() / 60.0));
                    tCourse.setTotalhour(MathUtils.sub(tCourse.getTotalhour(), tCoursesession.getDuration().intValue() / 60.0));
                    tCourseDao.updateByIdSelective(tCourse);
                }
                tCoursesessionDao.deleteBysessionid(lastTCoursesession.getSessionid(), DateUtils.getNowSeconds());
            }
            // Every status that is not refused returns success, including one that matches none of
            // the three branches and changes nothing.
            return ReturnMessageResult.success("成功");
        }else{
            ReturnMessageResult returnMessageResult = new ReturnMessageResult();
            returnMessageResult.setFlag(1);
            returnMessageResult.setMessage("当前课程处于尚未确认的状态");
            return returnMessageResult;
        }
    }

    /**
     * Overwrites a teacher's profile from the form in one transaction, optionally storing a new
     * avatar and setting both meeting ids.
     */
    @Override
    @Transactional(rollbackFor = Throwable.class, propagation = Propagation.REQUIRED)
    public void editSave(AdminTeacherManageEditSaveForm form, MultipartFile fileItem) {

        TTeacher teacher = tTeacherDao.findOne(form.getTeacherId());
        // Spring's copyProperties copies every matching readable and writable property, nulls
        // included, so empty form fields overwrite the loaded values before the update.
        BeanUtils.copyProperties(form, teacher);

        // A new avatar is stored only when a file with a non-empty original name arrives; the
        // returned path replaces the avatar value that the form copy just set.
        if (fileItem!=null && StringUtil.isNotEmpty(fileItem.getOriginalFilename())) {
            String path = uploadPhotoService.savePhoto(fileItem, form.getAvatar(), "", "teacher");
            teacher.setAvatar(path);
        }
        // A non-blank zhumuId is written to both zhumuId and zoomId so the two stay equal.
        if (StringUtils.isNotBlank(form.getZhumuId())) {
            teacher.setZhumuId(form.getZhumuId());
            teacher.setZoomId(form.getZhumuId());
        }
        // The form's cutoff date is assigned as a Date directly, without the string parsing
        // dingjiSave uses.
        teacher.setCutoffDate(form.getCutoffDate());
        teacher.setUpdateTime(new Date());
        tTeacherDao.updateByIdSelective(teacher);
    }

    /**
     * Returns the stored teacher row for the edit page with no mapping.
     */
    @Override
    public TTeacher teacherEditInfo(Integer teacherId) {
        return tTeacherDao.findOne(teacherId);
    }

    /**
     * Pages the wage list for a month given as a year-month string. Appending "-01" makes it a
     * first-of-month date string that getMonthEndDay can expand, and both bounds are written back
     * into the form for the mapper.
     */
    @Override
    public PageObj wagesOld(AdminTeacherWagesFormOld form) throws ParseException {
        Integer pageNo = form.getPageNo();
        Integer pageSize = form.getPageSize();
        String date1 = form.getDate1();
        if (StringUtil.isNotEmpty(date1)) {
            date1 += "-01";
            String date2 = DateUtils.getMonthEndDay(date1);
            form.setDate1(date1);
            form.setDate2(date2);
        }

        // A page number below 1 becomes 1 and a null or negative page size becomes 20; a page size
        // of 0 passes through unchanged.
        if (pageNo == null || pageNo < 1) {
            pageNo = 1;
        }
        if (pageSize == null || pageSize < 0) {
            pageSize = 20;
        }

        // startPage must stay directly before teacherWageList; the mapper's rows are read back
        // from the Page and placed in the PageObj as returned.
        Page page = PageHelper.startPage(pageNo, pageSize);
        tTeacherDao.teacherWageList(form);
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
     * Pages the wage list for a month whose date1 is already a full date; date2 becomes the last
     * day of that month.
     */
    @Override
    public PageObj wages(AdminTeacherWagesForm form) throws ParseException {

        Integer pageNo = form.getPageNo();
        Integer pageSize = form.getPageSize();

        if (null != form.getDate1()) {
            form.setDate2(DateUtils.getMonthEndDay(form.getDate1()));
        }

        // Unlike wagesOld, the defaulted page number and size are written back into the form, so
        // the mapper receives them too.
        if (pageNo == null || pageNo < 1) {
            pageNo = 1;
            form.setPageNo(pageNo);
        }
        if (pageSize == null || pageSize < 0) {
            pageSize = 20;
            form.setPageSize(pageSize);
        }

        // startPage must stay directly before teacherWageList2, the query it pages.
        Page page = PageHelper.startPage(pageNo, pageSize);
        tTeacherDao.teacherWageList2(form);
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
     * Pages teaching records for a date range, defaulting to the current month. It then attaches
     * teacher comments and student feedback to each row with two bulk queries over the page's
     * session ids. A non-blank export flag returns all rows in one page.
     */
    @Override
    public PageObj teachingRecordList(AdminTeachingRecordsForm form) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Integer pageNo = form.getPageNo();
        Integer pageSize = form.getPageSize();
        if (StringUtils.isNotBlank(form.getDoExport())) {
            // Integer.MAX_VALUE as the page size puts every matching row on page 1.
            pageSize=Integer.MAX_VALUE;
        }
        if (form.getEndDate() != null) {
            // 82,800,000 + 3,540,000 + 59,000 ms is 23 h + 59 min + 59 s, so an end date at
            // midnight is extended to the last second of that day.
            form.setEndDate(new Date(form.getEndDate().getTime()+82800000+3540000+59000));
        }
        // Without a start date the range becomes the whole current month, overwriting any end date
        // already set, and the month string is stored in the form's date field.
        if (form.getStartDate() == null) {
            String date = DateUtils.formatDateToyyyyMM(new Date());
            form.setDate(date);
            try {
                Calendar c = Calendar.getInstance();
                // The month part is reduced by 1 because Calendar months start at 0.
                c.set(Calendar.MONTH, Integer.valueOf(date.split("-")[1]) - 1);
                c.set(Calendar.YEAR, Integer.valueOf(date.split("-")[0]));

                // getActualMaximum gives the month's day count, 28 to 31, used as the last day of
                // the range.
                String maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH) + "";
                Date start = sdf.parse(date + "-01");
                Date end = sdf.parse(date + "-" + maxDay);
                end = NoServiceUtil.correctDate(end);
                form.setStartDate(start);
                form.setEndDate(end);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (pageNo == null || pageNo < 1) {
            pageNo = 1;
        }
        // Same defaults as the wage lists: a page below 1 becomes 1, and a null or negative size
        // becomes 20.
        if (pageSize == null || pageSize < 0) {
            pageSize = 20;
        }

        // startPage must stay directly before teachingRecordList, the query paged here.
        Page page = PageHelper.startPage(pageNo, pageSize);
        List<AdminTeachingRecordListResult> result = tCourseDao.teachingRecordList(form);
        List<Object> newResult = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        List<TStuFeeback> feedbacks = null;
        List<TTeacherComments> comments = null;
        if (result != null && result.size() > 0) {
            // Builds a parenthesized id list, e.g. sessions 7 and 9 give "(7,9,0)"; the trailing 0
            // closes the list after the last comma. An empty page skips both bulk lookups.
            sb.append("(");
            for (AdminTeachingRecordListResult res : result) {
                sb.append(res.getSessionid()).append(",");
            }
            sb.append("0)");
            feedbacks = tStuFeebackDao.findBySessionids(sb.toString());
            comments = tTeacherCommentsDao.findBySessionids(sb.toString());
        }

        // Feedback is grouped per session id in query order; for comments only the first one per
        // session is kept and later ones for the same session are ignored.
        Map<Integer, List<TStuFeeback>> feedbacksMap = new HashMap<>();
        Map<Integer,TTeacherComments> commentsMap = new HashMap<>();
        if (!CollectionUtils.isEmpty(feedbacks)) {

            for(TStuFeeback stuFeeback : feedbacks) {
                List<TStuFeeback> tStuFeebacks = feedbacksMap.get(stuFeeback.getSessionid());
                if(tStuFeebacks == null) {
                    tStuFeebacks = new ArrayList<>();
                    tStuFeebacks.add(stuFeeback);
                }else {
                    tStuFeebacks.add(stuFeeback);
                }
                // put runs for every feedback; when the list already existed it stores the same
                // list again.
                feedbacksMap.put(stuFeeback.getSessionid(), tStuFeebacks);
            }

        }

        if (!CollectionUtils.isEmpty(comments)) {
            for (TTeacherComments tTeacherComment : comments) {
                TTeacherComments tTeacherComments = commentsMap.get(tTeacherComment.getSessionid());
                if (tTeacherComments == null) {
                    commentsMap.put(tTeacherComment.getSessionid(), tTeacherComment);
                }
            }
        }
        if (!CollectionUtils.isEmpty(result)) {
            for (AdminTeachingRecordListResult res : result) {

                TTeacherComments teacherComment = commentsMap.get(res.getSessionid());
                if (teacherComment != null) {
                    res.setComments(teacherComment.getComments());
                }

                List<TStuFeeback> tStuFeebacks = feedbacksMap.get(res.getSessionid());
                if (!CollectionUtils.isEmpty(tStuFeebacks)) {
                    StringBuilder feedbackinfo = new StringBuilder();
                    for (TStuFeeback feedback : tStuFeebacks) {
                        // Each feedback becomes its star count in parentheses followed by its text
                        // and a newline, e.g. star 5 with text "good" gives "(5)good" and a line
                        // break.
                        feedbackinfo.append("(" + feedback.getStar() + ")" + feedback.getFeeback()).append("\n");
                    }
                    res.setFeedbacks(feedbackinfo.toString());
                }
                // Rows without comments or feedback are kept unchanged.
                newResult.add(res);
            }
        }

        PageObj pageObj = new PageObj();
        pageObj.setCurrPageNumber(pageNo);
        pageObj.setFirstPageNumber(1);
        pageObj.setLastPageNumber(pageObj.processTotalPage(page.getTotal(), page.getPageSize()));
        pageObj.setPreviousPageNumber(pageObj.processPreviousPage(pageNo));
        pageObj.setNextPageNumber(pageObj.processNextPage());
        // Totals and page numbers come from the Page, while the elements are the enriched rows.
        pageObj.setPageElements(newResult);
        pageObj.setPageSize(pageSize);
        pageObj.setTotalCount(page.getTotal());

        return pageObj;
    }

    /**
     * Returns the mapper's edit view of one session as it is.
     */
    @Override
    public AdminTeachingRecordEditResult teachingRecordEdit(Integer sessionid) {

        return tCoursesessionDao.teachingRecordEdit(sessionid);
    }

    /**
     * Saves an admin's status and note for one session and then applies that status. Leave and
     * special-case statuses append one make-up session and teacher absence appends those of a
     * two-slot plan. Absences and completion adjust course hours. Enrolled students are notified,
     * and the teacher too for leave and special cases. Early returns carry flag 1, and any
     * Throwable or an empty student list rolls everything back.
     */
    @Override
    @Transactional(rollbackFor = Throwable.class, propagation = Propagation.REQUIRED)
    public ReturnMessageResult teachingRecordEditSave(AdminTeachingRecordEditSaveForm form) throws ParseException {


        String message = "";
        ReturnMessageResult messageResult = new ReturnMessageResult();
        Integer sessionid = form.getSessionid();
        Integer status = form.getStatus();


        // 验证下课程状态是否有修改, 如果修改了，不允许执行当前操作， 提示修改过；
        // courseSessionIdList 传null，只判断当前session的状态
        Boolean checkValue = tCoursesessionService.checkCoursesessionStatus(sessionid, null);
        // A session whose status changed since it was shown is refused before anything is written.
        if (!checkValue) {
            messageResult.setFlag(1);
            messageResult.setMessage("课程状态修改过了");
            return messageResult;
        }

        TCoursesession tCoursesession = tCoursesessionDao.findOne(sessionid);
        TCourse tCourse = tCourseDao.findOne(tCoursesession.getCid());
        // An unconfirmed status is refused for a session whose start time is still in the future.
        if (form.getStatus().equals(MimelixConstant.COURSE_STATUS_UMCONFIRMED) && tCoursesession.getStarttime().getTime() > System.currentTimeMillis()) {
            messageResult.setFlag(1);
            messageResult.setMessage("不可以设置未来的课程为尚未确认");
            return messageResult;
        }
        // 设置课程状态
        tCoursesession.setStatus(form.getStatus());
        // 设置课程备注
        tCoursesession.setNote(form.getNote());
        tCoursesession.setUpdateTime(new Date());
        // The new status is saved before any branch runs. The branches that return early on an
        // empty student list roll it back, with what they wrote before.
        tCoursesessionDao.updateByIdSelective(tCoursesession);
        // These lookups use the course's own student. The loops below reassign the same variables
        // per enrolled student, so after a loop they hold the last student's records.
        TStudent tStudent = tStudentDao.findOne(tCourse.getStuId());
        TLogin studentLogin = tLoginDao.findOne(tStudent.getLoginId());
        TTeacher tTeacher = tTeacherDao.findOne(tCoursesession.getTeacherId());
        TLogin teacherLogin = tLoginDao.findOne(tTeacher.getLoginId());
        TStudentConsultant studentConsultant = tStudentConsultantDao.findByStudentId(tCourse.getStuId());
        TWechat tWechat = tWechatDao.getTWechatInfoByLoginId(tStudent.getLoginId());
        if (MimelixConstant.COURSE_STATUS_LEAVE_TEACHER.equals(status)) {
            message = "老师请假，保存成功,课程顺延";
            TCoursesession newCoursesession = new TCoursesession();
            // Here the make-up plan is computed before the empty-student check, unlike in the
            // student-leave branch.
            List<LeaveCourseResult> leaveCourseResults = tCoursesessionService.leaveCoursePlan(tCoursesession.getCid(), 1);
            // 给课程后面追加一节课
            List<Integer> addBeforeStudentIdList = tCourseStudentDao.findStudentIdListByCid(tCourse.getCid());
            if (CollectionUtils.isEmpty(addBeforeStudentIdList)) {
                // setRollbackOnly undoes the status update already written, and the method returns
                // a result instead of throwing.
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                messageResult.setFlag(1);
                messageResult.setMessage("课程没有关联的学生");
                return messageResult;
            }
            if (leaveCourseResults != null && leaveCourseResults.size() > 0) {
                LeaveCourseResult leaveCourseResult = leaveCourseResults.get(0);
                // The make-up session copies the original except updateTime, then clears id,
                // status and create time so the insert makes a new unconfirmed row. Its length and
                // start come from the plan's first entry, and isSystem is set to 1.
                BeanUtils.copyProperties(tCoursesession, newCoursesession, new String[]{"updateTime"});
                newCoursesession.setTeacherId(tCoursesession.getTeacherId());
                newCoursesession.setCreateTime(null);
                newCoursesession.setDuration(Integer.valueOf(leaveCourseResult.getTimeLength()));
                newCoursesession.setSessionid(null);
                newCoursesession.setStatus(null);
                newCoursesession.setStarttime(DateUtils.parseDateToSecond(leaveCourseResult.getStartTime()));
                newCoursesession.setIsSystem(1);
                newCoursesession.setStuId(tCoursesession.getStuId());
                // The make-up rate uses the teacher's current rate for the course type, not the
                // rate of the original session; that copied rate stays only when the teacher has
                // no rate for the type.
                if (tCourse.getType().intValue() == 100001) {
                    if (tTeacher.getOneOnOne() != null) newCoursesession.setRate(new BigDecimal(tTeacher.getOneOnOne()));
                } else {
                    if (tTeacher.getOneOnMultiple() != null) newCoursesession.setRate(new BigDecimal(tTeacher.getOneOnMultiple()));
                }
                // The link rows below read newCoursesession's id after this insert, so they rely
                // on the insert writing the generated id back into the object.
                tCoursesessionDao.insertSelective(newCoursesession);
                List<TCourseSessionStudent> tCourseSessionStudentList = new ArrayList<>();
                for (Integer stuId : addBeforeStudentIdList) {
                    TCourseSessionStudent tCourseSessionStudent = new TCourseSessionStudent();
                    tCourseSessionStudent.setCourseSessionId(newCoursesession.getSessionid());
                    tCourseSessionStudent.setStudentId(stuId);
                    tCourseSessionStudent.setCreater(String.valueOf(form.getLoginId()));
                    tCourseSessionStudentList.add(tCourseSessionStudent);
                }
                // One link row per enrolled student, each with the form's login id as creater.
                tCourseSessionStudentDao.batchInsert(tCourseSessionStudentList);
            }
            //老师请假，课程顺延
            for (Integer stuId : addBeforeStudentIdList) {
                // Each enrolled student gets an email, an email record and a WeChat notice, all
                // showing the original session's time.
                tStudent = tStudentDao.findOne(stuId);
                studentLogin = tLoginDao.findOne(tStudent.getLoginId());
                studentConsultant = tStudentConsultantDao.findByStudentId(stuId);
                tWechat = tWechatDao.getTWechatInfoByLoginId(tStudent.getLoginId());


                // The email's extra recipients are the admin address plus the consultant's email,
                // unless that email is the literal "admin".
                List<String> addressList = new ArrayList<>();
                addressList.add(SystemConfig.Admin.ADMIN_EMAIL);
                if (studentConsultant != null && !"admin".equals(studentConsultant.getConsultantEmail())) {
                    addressList.add(studentConsultant.getConsultantEmail());
                }
                //发送邮箱

                MimelixEmailMessageUtils.sendStudentByTeacherLeaveClass(studentLogin.getLoginName(), addressList, tStudent, tTeacher, studentConsultant,
                        DateUtils.formatDateToDay(tCoursesession.getStarttime()),
                        DateUtils.getHHmmString(tCoursesession.getStarttime(), tCoursesession.getDuration().intValue()),
                        DateUtils.getChineseWeekNumberOfDate(tCoursesession.getStarttime()));


                // The record carries the enrolled student's id but the course's teacher id.
                TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
                tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.STUDENT);
                tSendEmailRecord.setEmail(studentLogin.getLoginName());
                tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_STUDENT_BY_TEACHER_LEAVE_CLASS);
                tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_STUDENT_BY_TEACHER_LEAVE_CLASS);
                tSendEmailRecord.setCid(tCourse.getCid());
                tSendEmailRecord.setStuId(tStudent.getStuId());
                tSendEmailRecord.setTeacherId(tCourse.getTeacherId());
                tSendEmailRecordDao.insertSelective(tSendEmailRecord);
                //发送微信
                wechatMessageService.sendStudentByTeacherLeaveClass(tStudent, tWechat, tTeacher, studentConsultant, DateUtils.formatDate(tCoursesession.getStarttime(), "yyyy年MM月dd日"), DateUtils.getChineseWeekNumberOfDate(tCoursesession.getStarttime())
                        , tCoursesession.getSessionid(), null);

            }
            //老师请假后发送邮件给老师(老师请假)
            String timezone = tTeacher.getTimezone();
            // The teacher's local time comes from a custom timezone row when one matches the zone
            // name, otherwise from the default conversion by that name.
            TCustTimezone tCustTimezone = tCustTimezoneDao.findByTimezone(timezone);
            Date starttime = null;
            if (tCustTimezone != null) {
                starttime = TimeZoneUtil.findTimeByCustomerDate(tCoursesession.getStarttime(), tCustTimezone);
            } else {
                starttime = TimeZoneUtil.Date2TimezoneDefault(tCoursesession.getStarttime(), timezone);
            }
            MimelixEmailMessageUtils.sendTeacherByLeaveClassEmail(teacherLogin.getLoginName(), tTeacher, tCourse.getStuEnName(), DateUtils.formatDateToDay(starttime), DateUtils.getHHmmString(starttime, tCoursesession.getDuration().intValue()), DateUtils.getEnglishWeekNumberOfDate(starttime));
            // The teacher's email record carries the course's own student id, not an enrolled
            // student's.
            TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
            tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.TEACHER);
            tSendEmailRecord.setEmail(teacherLogin.getLoginName());
            tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_TEACHER_BY_LEAVE_CLASS_EMAIL);
            tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_TEACHER_BY_LEAVE_CLASS_EMAIL);
            tSendEmailRecord.setCid(tCourse.getCid());
            tSendEmailRecord.setStuId(tCourse.getStuId());
            tSendEmailRecord.setTeacherId(tCourse.getTeacherId());
            tSendEmailRecordDao.insertSelective(tSendEmailRecord);
        } else if (MimelixConstant.COURSE_STATUS_LEAVE_STUDENT.equals(status)) {
            // Student leave checks the student list before computing the plan, so a course with no
            // students returns before leaveCoursePlan is called.
            message = "学生请假，课程顺延";
            TCoursesession newCoursesession = new TCoursesession();
            // 给课程后面追加一节课
            List<Integer> addBeforeStudentIdList = tCourseStudentDao.findStudentIdListByCid(tCourse.getCid());
            if (CollectionUtils.isEmpty(addBeforeStudentIdList)) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                messageResult.setFlag(1);
                messageResult.setMessage("课程没有关联的学生");
                return messageResult;
            }
            List<LeaveCourseResult> leaveCourseResults = tCoursesessionService.leaveCoursePlan(tCoursesession.getCid(), 1);
            if (leaveCourseResults != null && leaveCourseResults.size() > 0) {
                LeaveCourseResult leaveCourseResult = leaveCourseResults.get(0);
                BeanUtils.copyProperties(tCoursesession, newCoursesession, new String[]{"updateTime"});
                newCoursesession.setTeacherId(tCoursesession.getTeacherId());
                newCoursesession.setCreateTime(null);
                newCoursesession.setDuration(Integer.valueOf(leaveCourseResult.getTimeLength()));
                newCoursesession.setSessionid(null);
                newCoursesession.setStatus(null);
                newCoursesession.setStarttime(DateUtils.parseDateToSecond(leaveCourseResult.getStartTime()));
                newCoursesession.setIsSystem(1);
                newCoursesession.setStuId(tCoursesession.getStuId());
                if (tCourse.getType().intValue() == 100001) {
                    if (tTeacher.getOneOnOne() != null) newCoursesession.setRate(new BigDecimal(tTeacher.getOneOnOne()));
                } else {
                    if (tTeacher.getOneOnMultiple() != null) newCoursesession.setRate(new BigDecimal(tTeacher.getOneOnMultiple()));
                }
                tCoursesessionDao.insertSelective(newCoursesession);
                List<TCourseSessionStudent> tCourseSessionStudentList = new ArrayList<>();
                for (Integer stuId : addBeforeStudentIdList) {
                    TCourseSessionStudent tCourseSessionStudent = new TCourseSessionStudent();
                    tCourseSessionStudent.setCourseSessionId(newCoursesession.getSessionid());
                    tCourseSessionStudent.setStudentId(stuId);
                    tCourseSessionStudent.setCreater(String.valueOf(form.getLoginId()));
                    tCourseSessionStudentList.add(tCourseSessionStudent);
                }
                tCourseSessionStudentDao.batchInsert(tCourseSessionStudentList);
            }

            //学生请假,课程顺延 微信以及邮件
            Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
            ca.setTime(tCoursesession.getStarttime()); //设置时间为课程开始时间
            String[] weeks = new String[]{"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

            for (Integer stuId : addBeforeStudentIdList) {
                tStudent = tStudentDao.findOne(stuId);
                studentLogin = tLoginDao.findOne(tStudent.getLoginId());
                studentConsultant = tStudentConsultantDao.findByStudentId(stuId);
                tWechat = tWechatDao.getTWechatInfoByLoginId(tStudent.getLoginId());
                List<String> addressList = new ArrayList<>();
                addressList.add(SystemConfig.Admin.ADMIN_EMAIL);
                if (studentConsultant != null && !"admin".equals(studentConsultant.getConsultantEmail())) {
                    addressList.add(studentConsultant.getConsultantEmail());
                }
                MimelixEmailMessageUtils.sendStudentByStudentLeaveClass(studentLogin.getLoginName(), null, tStudent, tTeacher, studentConsultant,
                        DateUtils.formatDateToDay(tCoursesession.getStarttime()),
                        DateUtils.getHHmmString(tCoursesession.getStarttime(), tCoursesession.getDuration().intValue()),
                        DateUtils.getChineseWeekNumberOfDate(tCoursesession.getStarttime()));

                // The record fields match the email just sent, using the enrolled student's id
                // from the loop.
                TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
                tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.STUDENT);
                tSendEmailRecord.setEmail(studentLogin.getLoginName());
                tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_STUDENT_BY_STUDENT_LEAVE_CLASS);
                tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_STUDENT_BY_STUDENT_LEAVE_CLASS);
                tSendEmailRecord.setCid(tCourse.getCid());
                tSendEmailRecord.setStuId(stuId);
                tSendEmailRecord.setTeacherId(tCourse.getTeacherId());
                tSendEmailRecordDao.insertSelective(tSendEmailRecord);


                //学生请假,课程顺延 发送微信
                WechatCourseStatusChangeForm wechatCourseStatusChangeForm = new WechatCourseStatusChangeForm();
                // The WeChat form carries the consultant's name and, when the consultant row
                // exists, its mobile; the open id is set only when the student has a WeChat
                // binding.
                wechatCourseStatusChangeForm.setSessionid(tCoursesession.getSessionid());
                wechatCourseStatusChangeForm.setStudentRealName(tStudent.getRealName());
                wechatCourseStatusChangeForm.setTeacherFirstName(tTeacher.getFirstName());
                if (Objects.nonNull(studentConsultant)) {
                    wechatCourseStatusChangeForm.setConsultantName(studentConsultant.getConsultantName());
                    TConsultant consultant = tConsultantDao.findOne(studentConsultant.getConsultantId());
                    if (consultant != null) {
                        wechatCourseStatusChangeForm.setOnsultantPhone(consultant.getMobile());
                    }
                }
                // The status text comes from transferCourseStatus and the comments from the form's
                // note.
                wechatCourseStatusChangeForm.setCourseStatusDesc(MimelixConstant.transferCourseStatus(status));
                if (Objects.nonNull(tWechat)) {
                    wechatCourseStatusChangeForm.setOpenId(tWechat.getOpenid());
                }
                wechatCourseStatusChangeForm.setStartTime(DateUtils.formatDate(tCoursesession.getStarttime(), "yyyy年MM月dd日"));
                wechatCourseStatusChangeForm.setWeek(DateUtils.getChineseWeekNumberOfDate(tCoursesession.getStarttime()));
                wechatCourseStatusChangeForm.setComments(form.getNote());
                wechatCourseStatusChangeForm.setClassName(tCourse.getClassname());
                wechatMessageService.sendTaskTemplateMessageForCourseStatusChange(wechatCourseStatusChangeForm);
            }

            //学生请假后老师课程顺延之后通知老师 邮件
            String timezone = tTeacher.getTimezone();
            TCustTimezone tCustTimezone = tCustTimezoneDao.findByTimezone(timezone);
            Date starttime = null;
            if (tCustTimezone != null) {
                starttime = TimeZoneUtil.findTimeByCustomerDate(tCoursesession.getStarttime(), tCustTimezone);
            } else {
                starttime = TimeZoneUtil.Date2TimezoneDefault(tCoursesession.getStarttime(), timezone);
            }
            // tStudent here is the last student from the loop. Its English name is replaced in
            // memory with the course's, and nothing in this method saves tStudent afterwards.
            tStudent.setEnglishName(tCourse.getStuEnName());
            //学生请假后老师课程顺延之后通知老师
            MimelixEmailMessageUtils.sendTeacherByStudentLeaveClassEmail(teacherLogin.getLoginName(), tTeacher, tStudent, DateUtils.formatDateToDay(starttime), DateUtils.getHHmmString(starttime, tCoursesession.getDuration().intValue()), DateUtils.getEnglishWeekNumberOfDate(starttime));
            //发送邮件给老师 填入老师邮件记录表
            TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
            tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.TEACHER);
            tSendEmailRecord.setEmail(teacherLogin.getLoginName());
            tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_TEACHER_BY_STUDENT_LEAVE_CLASS_EMAIL);
            tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_TEACHER_BY_STUDENT_LEAVE_CLASS_EMAIL);
            tSendEmailRecord.setCid(tCourse.getCid());
            tSendEmailRecord.setStuId(tCourse.getStuId());
            tSendEmailRecord.setTeacherId(tCourse.getTeacherId());
            tSendEmailRecordDao.insertSelective(tSendEmailRecord);

        } else if (MimelixConstant.COURSE_STATUS_ABSENT_STUDENT.equals(status)) {
            // Student absence counts the session's hours through processCourseCount before the
            // enrolled students are checked; only WeChat notices follow.
            message = "保存成功，学生旷课";
            // 学生旷课
            tCourseService.processCourseCount(tCourse.getCid(), tCoursesession.getDuration().intValue() / 60.0, MimelixConstant.CourseCountType.STUDENT_ABSENT);
            // The hour count above runs before this check; an empty list still marks the whole
            // transaction for rollback.
            List<Integer> addBeforeStudentIdList = tCourseStudentDao.findStudentIdListByCid(tCourse.getCid());
            if (CollectionUtils.isEmpty(addBeforeStudentIdList)) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                messageResult.setFlag(1);
                messageResult.setMessage("课程没有关联的学生");
                return messageResult;
            }

            // 发送微信给学生
            //学生旷课 只有微信
            for (Integer stuId : addBeforeStudentIdList) {
                tStudent = tStudentDao.findOne(stuId);
                studentLogin = tLoginDao.findOne(tStudent.getLoginId());
                studentConsultant = tStudentConsultantDao.findByStudentId(stuId);
                tWechat = tWechatDao.getTWechatInfoByLoginId(tStudent.getLoginId());
                //学生旷课 发微信消息
                WechatCourseStatusChangeForm wechatCourseStatusChangeForm = new WechatCourseStatusChangeForm();
                wechatCourseStatusChangeForm.setSessionid(tCoursesession.getSessionid());
                wechatCourseStatusChangeForm.setStudentRealName(tStudent.getRealName());
                wechatCourseStatusChangeForm.setTeacherFirstName(tTeacher.getFirstName());
                if (Objects.nonNull(studentConsultant)) {
                    wechatCourseStatusChangeForm.setConsultantName(studentConsultant.getConsultantName());
                    TConsultant consultant = tConsultantDao.findOne(studentConsultant.getConsultantId());
                    if (consultant != null) {
                        wechatCourseStatusChangeForm.setOnsultantPhone(consultant.getMobile());
                    }
                }
                wechatCourseStatusChangeForm.setCourseStatusDesc(MimelixConstant.transferCourseStatus(status));
                if (Objects.nonNull(tWechat)) {
                    wechatCourseStatusChangeForm.setOpenId(tWechat.getOpenid());
                }
                wechatCourseStatusChangeForm.setStartTime(DateUtils.formatDate(tCoursesession.getStarttime(), "yyyy年MM月dd日"));
                wechatCourseStatusChangeForm.setWeek(DateUtils.getChineseWeekNumberOfDate(tCoursesession.getStarttime()));
                wechatCourseStatusChangeForm.setComments(form.getNote());
                wechatCourseStatusChangeForm.setClassName(tCourse.getClassname());
                wechatMessageService.sendTaskTemplateMessageForCourseStatusChange(wechatCourseStatusChangeForm);
            }

        } else if (MimelixConstant.COURSE_STATUS_ABSENT_TEACHER.equals(status)) {
            // Teacher absence inserts one make-up session per entry of a two-slot plan and counts
            // the hours afterwards; only WeChat notices follow.
            message = "保存成功，老师缺席，课程顺延";
            // 老师旷课 顺延课程
            TCoursesession newCoursesession = new TCoursesession();

            List<Integer> addBeforeStudentIdList = tCourseStudentDao.findStudentIdListByCid(tCourse.getCid());
            if (CollectionUtils.isEmpty(addBeforeStudentIdList)) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                messageResult.setFlag(1);
                messageResult.setMessage("课程没有关联的学生");
                return messageResult;
            }
            List<LeaveCourseResult> leaveCourseResults = tCoursesessionService.leaveCoursePlan(tCoursesession.getCid(), 2);
            if (leaveCourseResults != null && leaveCourseResults.size() > 0) {
                // i counts plan entries from 1. One TCoursesession object is reused, and each pass
                // copies the original again and clears the id so every insert makes a new row.
                int i=0;
                for(LeaveCourseResult leaveCourseResult : leaveCourseResults) {
                    i++;
                    BeanUtils.copyProperties(tCoursesession, newCoursesession, new String[]{"updateTime"});
                    newCoursesession.setTeacherId(tCoursesession.getTeacherId());
                    newCoursesession.setCreateTime(null);
                    newCoursesession.setDuration(Integer.valueOf(leaveCourseResult.getTimeLength()));
                    newCoursesession.setSessionid(null);
                    newCoursesession.setStatus(null);
                    newCoursesession.setStarttime(DateUtils.parseDateToSecond(leaveCourseResult.getStartTime()));
                    newCoursesession.setIsSystem(1);
                    newCoursesession.setStuId(tCoursesession.getStuId());
                    if (tCourse.getType().intValue() == 100001) {
                        if (tTeacher.getOneOnOne() != null) newCoursesession.setRate(new BigDecimal(tTeacher.getOneOnOne()));
                    } else {
                        if (tTeacher.getOneOnMultiple() != null) newCoursesession.setRate(new BigDecimal(tTeacher.getOneOnMultiple()));
                    }
                    // 第二节顺延课不计费
                    if (i == 2) {
                        // Only the second plan entry is made free with price 0; with a two-entry
                        // plan the first keeps the teacher's rate.
                        newCoursesession.setIspay(MimelixConstant.COURSESESSION_FREE_TYPE);
                        newCoursesession.setPrice(BigDecimal.ZERO);
                    }
                    tCoursesessionDao.insertSelective(newCoursesession);

                    // Each inserted make-up session gets its own link rows for all enrolled
                    // students.
                    List<TCourseSessionStudent> tCourseSessionStudentList = new ArrayList<>();
                    for (Integer stuId : addBeforeStudentIdList) {
                        TCourseSessionStudent tCourseSessionStudent = new TCourseSessionStudent();
                        tCourseSessionStudent.setCourseSessionId(newCoursesession.getSessionid());
                        tCourseSessionStudent.setStudentId(stuId);
                        tCourseSessionStudent.setCreater(String.valueOf(form.getLoginId()));
                        tCourseSessionStudentList.add(tCourseSessionStudent);
                    }
                    tCourseSessionStudentDao.batchInsert(tCourseSessionStudentList);
                }
            }
            // The teacher-absent hour count runs only after all make-up sessions have been
            // inserted.
            tCourseService.processCourseCount(tCourse.getCid(), tCoursesession.getDuration().intValue() / 60.0, MimelixConstant.CourseCountType.TEACHER_ABSENT);
            //老师旷课，课程顺延 只有微信
            for (Integer stuId : addBeforeStudentIdList) {
                tStudent = tStudentDao.findOne(stuId);
                studentLogin = tLoginDao.findOne(tStudent.getLoginId());
                studentConsultant = tStudentConsultantDao.findByStudentId(stuId);
                tWechat = tWechatDao.getTWechatInfoByLoginId(tStudent.getLoginId());
                //老师旷课发送微信
                WechatCourseStatusChangeForm wechatCourseStatusChangeForm = new WechatCourseStatusChangeForm();
                wechatCourseStatusChangeForm.setSessionid(tCoursesession.getSessionid());
                wechatCourseStatusChangeForm.setStudentRealName(tStudent.getRealName());
                wechatCourseStatusChangeForm.setTeacherFirstName(tTeacher.getFirstName());
                if (Objects.nonNull(studentConsultant)) {
                    wechatCourseStatusChangeForm.setConsultantName(studentConsultant.getConsultantName());
                    TConsultant consultant = tConsultantDao.findOne(studentConsultant.getConsultantId());
                    if (consultant != null) {
                        wechatCourseStatusChangeForm.setOnsultantPhone(consultant.getMobile());
                    }
                }
                wechatCourseStatusChangeForm.setCourseStatusDesc(MimelixConstant.transferCourseStatus(status));
                if (Objects.nonNull(tWechat)) {
                    wechatCourseStatusChangeForm.setOpenId(tWechat.getOpenid());
                }
                wechatCourseStatusChangeForm.setStartTime(DateUtils.formatDate(tCoursesession.getStarttime(), "yyyy年MM月dd日"));
                wechatCourseStatusChangeForm.setWeek(DateUtils.getChineseWeekNumberOfDate(tCoursesession.getStarttime()));
                wechatCourseStatusChangeForm.setComments(form.getNote());
                wechatCourseStatusChangeForm.setClassName(tCourse.getClassname());
                wechatMessageService.sendTaskTemplateMessageForCourseStatusChange(wechatCourseStatusChangeForm);
            }

        } else if (MimelixConstant.COURSE_STATUS_COMPLETED.equals(status)) {
            // Completion counts the session's hours as NORMAL_COMPLETE and then sends WeChat
            // notices only.
            message = "保存成功，课程正常结束";

            tCourseService.processCourseCount(tCourse.getCid(), tCoursesession.getDuration().intValue() / 60.0, MimelixConstant.CourseCountType.NORMAL_COMPLETE);
            List<Integer> addBeforeStudentIdList = tCourseStudentDao.findStudentIdListByCid(tCourse.getCid());
            if (CollectionUtils.isEmpty(addBeforeStudentIdList)) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                messageResult.setFlag(1);
                messageResult.setMessage("课程没有关联的学生");
                return messageResult;
            }

            for (Integer stuId : addBeforeStudentIdList) {
                tStudent = tStudentDao.findOne(stuId);
                studentLogin = tLoginDao.findOne(tStudent.getLoginId());
                studentConsultant = tStudentConsultantDao.findByStudentId(stuId);
                tWechat = tWechatDao.getTWechatInfoByLoginId(tStudent.getLoginId());
                //课程正式结束(更新课程状态) 微信发送
                WechatCourseStatusChangeForm wechatCourseStatusChangeForm = new WechatCourseStatusChangeForm();
                wechatCourseStatusChangeForm.setSessionid(tCoursesession.getSessionid());
                wechatCourseStatusChangeForm.setStudentRealName(tStudent.getRealName());
                wechatCourseStatusChangeForm.setTeacherFirstName(tTeacher.getFirstName());
                if (Objects.nonNull(studentConsultant)) {
                    wechatCourseStatusChangeForm.setConsultantName(studentConsultant.getConsultantName());
                    TConsultant consultant = tConsultantDao.findOne(studentConsultant.getConsultantId());
                    if (consultant != null) {
                        wechatCourseStatusChangeForm.setOnsultantPhone(consultant.getMobile());
                    }
                }
                wechatCourseStatusChangeForm.setCourseStatusDesc(MimelixConstant.transferCourseStatus(status));
                if (Objects.nonNull(tWechat)) {
                    wechatCourseStatusChangeForm.setOpenId(tWechat.getOpenid());
                }
                wechatCourseStatusChangeForm.setStartTime(DateUtils.formatDate(tCoursesession.getStarttime(), "yyyy年MM月dd日"));
                wechatCourseStatusChangeForm.setWeek(DateUtils.getChineseWeekNumberOfDate(tCoursesession.getStarttime()));
                wechatCourseStatusChangeForm.setComments(form.getNote());
                wechatCourseStatusChangeForm.setClassName(tCourse.getClassname());
                wechatMessageService.sendTaskTemplateMessageForCourseStatusChange(wechatCourseStatusChangeForm);
            }

        } else if (MimelixConstant.COURSE_STATUS_SPECIAL_CASES.equals(status)) {
            // Special cases follow the teacher-leave path: one make-up session, the teacher-leave
            // email templates and records, and a WeChat notice with an added line saying the hours
            // are not counted and the course is postponed.
            message = "特殊情况，课程顺延，保存成功";
            TCoursesession newCoursesession = new TCoursesession();

            // 给课程后面追加一节课
            List<Integer> addBeforeStudentIdList = tCourseStudentDao.findStudentIdListByCid(tCourse.getCid());
            if (CollectionUtils.isEmpty(addBeforeStudentIdList)) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                messageResult.setFlag(1);
                messageResult.setMessage("课程没有关联的学生");
                return messageResult;
            }
            List<LeaveCourseResult> leaveCourseResults = tCoursesessionService.leaveCoursePlan(tCoursesession.getCid(), 1);
            if (leaveCourseResults != null && leaveCourseResults.size() > 0) {
                LeaveCourseResult leaveCourseResult = leaveCourseResults.get(0);
                BeanUtils.copyProperties(tCoursesession, newCoursesession, new String[]{"updateTime"});
                newCoursesession.setTeacherId(tCoursesession.getTeacherId());
                newCoursesession.setCreateTime(null);
                newCoursesession.setDuration(Integer.valueOf(leaveCourseResult.getTimeLength()));
                newCoursesession.setSessionid(null);
                newCoursesession.setStatus(null);
                newCoursesession.setStarttime(DateUtils.parseDateToSecond(leaveCourseResult.getStartTime()));
                newCoursesession.setIsSystem(1);
                newCoursesession.setStuId(tCoursesession.getStuId());
                if (tCourse.getType().intValue() == 100001) {
                    if (tTeacher.getOneOnOne() != null) newCoursesession.setRate(new BigDecimal(tTeacher.getOneOnOne()));
                } else {
                    if (tTeacher.getOneOnMultiple() != null) newCoursesession.setRate(new BigDecimal(tTeacher.getOneOnMultiple()));
                }
                tCoursesessionDao.insertSelective(newCoursesession);
                List<TCourseSessionStudent> tCourseSessionStudentList = new ArrayList<>();
                for (Integer stuId : addBeforeStudentIdList) {
                    TCourseSessionStudent tCourseSessionStudent = new TCourseSessionStudent();
                    tCourseSessionStudent.setCourseSessionId(newCoursesession.getSessionid());
                    tCourseSessionStudent.setStudentId(stuId);
                    tCourseSessionStudent.setCreater(String.valueOf(form.getLoginId()));
                    tCourseSessionStudentList.add(tCourseSessionStudent);
                }
                tCourseSessionStudentDao.batchInsert(tCourseSessionStudentList);
            }
            //特殊情况，课程顺延  微信发送学生 邮件发送学生
            for (Integer stuId : addBeforeStudentIdList) {
                tStudent = tStudentDao.findOne(stuId);
                studentLogin = tLoginDao.findOne(tStudent.getLoginId());
                studentConsultant = tStudentConsultantDao.findByStudentId(stuId);
                tWechat = tWechatDao.getTWechatInfoByLoginId(tStudent.getLoginId());


                List<String> addressList = new ArrayList<>();
                addressList.add(SystemConfig.Admin.ADMIN_EMAIL);
                if (studentConsultant != null && !"admin".equals(studentConsultant.getConsultantEmail())) {
                    addressList.add(studentConsultant.getConsultantEmail());
                }
                //发送邮箱

                //特殊情况课程顺延也发老师请假的邮件
                MimelixEmailMessageUtils.sendStudentByTeacherLeaveClass(studentLogin.getLoginName(), addressList, tStudent, tTeacher, studentConsultant,
                        DateUtils.formatDateToDay(tCoursesession.getStarttime()),
                        DateUtils.getHHmmString(tCoursesession.getStarttime(), tCoursesession.getDuration().intValue()),
                        DateUtils.getChineseWeekNumberOfDate(tCoursesession.getStarttime()));
                TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
                tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.STUDENT);
                tSendEmailRecord.setEmail(studentLogin.getLoginName());
                tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_STUDENT_BY_TEACHER_LEAVE_CLASS);
                tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_STUDENT_BY_TEACHER_LEAVE_CLASS);
                tSendEmailRecord.setCid(tCourse.getCid());
                tSendEmailRecord.setStuId(tStudent.getStuId());
                tSendEmailRecord.setTeacherId(tCourse.getTeacherId());
                tSendEmailRecordDao.insertSelective(tSendEmailRecord);

                //课程特殊情况顺延 发送微信
                WechatCourseStatusChangeForm wechatCourseStatusChangeForm = new WechatCourseStatusChangeForm();
                wechatCourseStatusChangeForm.setSessionid(tCoursesession.getSessionid());
                wechatCourseStatusChangeForm.setStudentRealName(tStudent.getRealName());
                wechatCourseStatusChangeForm.setTeacherFirstName(tTeacher.getFirstName());
                if (Objects.nonNull(studentConsultant)) {
                    wechatCourseStatusChangeForm.setConsultantName(studentConsultant.getConsultantName());
                    TConsultant consultant = tConsultantDao.findOne(studentConsultant.getConsultantId());
                    if (consultant != null) {
                        wechatCourseStatusChangeForm.setOnsultantPhone(consultant.getMobile());
                    }
                }
                wechatCourseStatusChangeForm.setCourseStatusDesc(MimelixConstant.transferCourseStatus(status));
                if (Objects.nonNull(tWechat)) {
                    wechatCourseStatusChangeForm.setOpenId(tWechat.getOpenid());
                }
                wechatCourseStatusChangeForm.setStartTime(DateUtils.formatDate(tCoursesession.getStarttime(), "yyyy年MM月dd日"));
                wechatCourseStatusChangeForm.setWeek(DateUtils.getChineseWeekNumberOfDate(tCoursesession.getStarttime()));
                wechatCourseStatusChangeForm.setComments(form.getNote());
                wechatCourseStatusChangeForm.setClassName(tCourse.getClassname());
                wechatCourseStatusChangeForm.setAddComment("不计课时，课程将顺延。");
                wechatMessageService.sendTaskTemplateMessageForCourseStatusChange(wechatCourseStatusChangeForm);
            }

            //老师课程特殊情况顺延后，邮件发送老师
            String timezone = tTeacher.getTimezone();
            TCustTimezone tCustTimezone = tCustTimezoneDao.findByTimezone(timezone);
            Date starttime = null;
            if (tCustTimezone != null) {
                starttime = TimeZoneUtil.findTimeByCustomerDate(tCoursesession.getStarttime(), tCustTimezone);
            } else {
                starttime = TimeZoneUtil.Date2TimezoneDefault(tCoursesession.getStarttime(), timezone);
            }
            MimelixEmailMessageUtils.sendTeacherByLeaveClassEmail(teacherLogin.getLoginName(), tTeacher, tCourse.getStuEnName(), DateUtils.formatDateToDay(starttime), DateUtils.getHHmmString(starttime, tCoursesession.getDuration().intValue()), DateUtils.getEnglishWeekNumberOfDate(starttime));

            //老师课程特殊情况顺延后，邮件发送老师(老师请假)
            TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
            tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.TEACHER);
            tSendEmailRecord.setEmail(teacherLogin.getLoginName());
            tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_TEACHER_BY_LEAVE_CLASS_EMAIL);
            tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_TEACHER_BY_LEAVE_CLASS_EMAIL);
            tSendEmailRecord.setCid(tCourse.getCid());
            tSendEmailRecord.setStuId(tCourse.getStuId());
            tSendEmailRecord.setTeacherId(tCourse.getTeacherId());
            tSendEmailRecordDao.insertSelective(tSendEmailRecord);
        }
        // Success sets only the message, which stays empty when the status matches no branch; the
        // flag keeps the new result object's initial value.
        messageResult.setMessage(message);
        return messageResult;
    }

}
