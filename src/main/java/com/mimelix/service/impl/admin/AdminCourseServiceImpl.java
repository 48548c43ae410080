/*
 * Backs the admin screens for sellable course products and course packages. Read methods page
 * query results through PageHelper or gather lookup data into result objects for the edit, renew,
 * detail, award and settings forms. The transactional saves build a package from seven weekly slot
 * strings: getSessionTime turns them into dated sessions, and coursePackageAddSave also checks the
 * generated minutes against purchased plus awarded hours before writing the course, student links,
 * sessions, session-student links and weekly rules. Other saves add or remove group students and
 * reprice unfinished sessions, spend the award pool on extra free sessions, or close and edit a
 * package. Award hours move through TAwardCourseService, and WeChat notices go out through
 * CommonEvent inside try blocks whose failures do not stop the save.
 */
package com.mimelix.service.impl.admin;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.mimelix.constant.SystemConfig;
import com.mimelix.constant.MimelixConstant;
import com.mimelix.constant.enums.CalculatePriceTypeEnums;
import com.mimelix.event.common.CommonEvent;
import com.mimelix.form.admin.AdminCoursePackageAddSaveForm;
import com.mimelix.form.admin.AdminCoursePackageAddStudentSaveForm;
import com.mimelix.form.admin.AdminCoursePackageDeleteStudentSaveForm;
import com.mimelix.form.admin.AdminCoursePackageQueryForm;
import com.mimelix.form.admin.AdminCoursePackageSettingSaveForm;
import com.mimelix.form.admin.AdminSellCourseEditSaveForm;
import com.mimelix.form.admin.AdminSellCourseListForm;
import com.mimelix.form.admin.CoursePackageAwardConfirmForm;
import com.mimelix.form.admin.CoursePackageAwardSaveForm;
import com.mimelix.local.CourseCommonService;
import com.mimelix.mysql.domain.TAwardCourse;
import com.mimelix.mysql.domain.TAwardCourseRecord;
import com.mimelix.mysql.domain.TCourse;
import com.mimelix.mysql.domain.TCourseRule;
import com.mimelix.mysql.domain.TCourseSessionStudent;
import com.mimelix.mysql.domain.TCourseStudent;
import com.mimelix.mysql.domain.TCoursesession;
import com.mimelix.mysql.domain.TLogin;
import com.mimelix.mysql.domain.TSellCourse;
import com.mimelix.mysql.domain.TSellCourseImg;
import com.mimelix.mysql.domain.TSellCourseOrder;
import com.mimelix.mysql.domain.TSendEmailRecord;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.domain.TStudentConsultant;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.mysql.domain.TWechat;
import com.mimelix.mysql.mapper.TAwardCourseDao;
import com.mimelix.mysql.mapper.TAwardCourseRecordDao;
import com.mimelix.mysql.mapper.TCourseDao;
import com.mimelix.mysql.mapper.TCourseRuleDao;
import com.mimelix.mysql.mapper.TCourseSessionStudentDao;
import com.mimelix.mysql.mapper.TCourseStudentDao;
import com.mimelix.mysql.mapper.TCoursesessionChangeRecordDAO;
import com.mimelix.mysql.mapper.TCoursesessionDao;
import com.mimelix.mysql.mapper.TLoginDao;
import com.mimelix.mysql.mapper.TSellCourseDao;
import com.mimelix.mysql.mapper.TSellCourseImgDao;
import com.mimelix.mysql.mapper.TSellCourseOrderDao;
import com.mimelix.mysql.mapper.TSendEmailRecordDao;
import com.mimelix.mysql.mapper.TStudentConsultantDao;
import com.mimelix.mysql.mapper.TStudentDao;
import com.mimelix.mysql.mapper.TTeacherDao;
import com.mimelix.otherbean.DateBean;
import com.mimelix.otherbean.StudentCourseDto;
import com.mimelix.result.CoursePackageAwardConfirmResult;
import com.mimelix.result.LeaveCourseResult;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.admin.AdminCoursePackageAddResult;
import com.mimelix.result.admin.AdminCoursePackageDetailResult;
import com.mimelix.result.admin.AdminCoursePackageEditResult;
import com.mimelix.result.admin.AdminCoursePackageRenewResult;
import com.mimelix.result.admin.AdminCoursePackageSettingResult;
import com.mimelix.result.admin.AdminFindAllTeacherListResult;
import com.mimelix.result.admin.AdminSellCourseListResult;
import com.mimelix.result.admin.CoursePackageAwardResult;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.service.TAwardCourseService;
import com.mimelix.service.TCourseService;
import com.mimelix.service.TCoursesessionService;
import com.mimelix.service.TStudentService;
import com.mimelix.service.TWechatService;
import com.mimelix.service.admin.AdminCourseService;
import com.mimelix.serviceUtils.MimelixEmailMessageUtils;
import com.mimelix.utils.DateUtils;
import com.mimelix.utils.MathUtils;
import com.mimelix.wechat.form.WeChatTimeRewardNoticeForm;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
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

/**
 * 后台管理课程包管理实现类
 *
 */
@Service("adminCourseService")
public class AdminCourseServiceImpl implements AdminCourseService {
    /**
     * Used in coursePackageAddSave to log a failed reward notice; the other catch blocks print the
     * stack trace instead.
     */
    private static final Logger logger = LoggerFactory.getLogger(AdminCourseServiceImpl.class);

    @Autowired
    private TAwardCourseService tAwardCourseService;

    @Autowired
    private TSellCourseDao sellCourseDao;

    @Autowired
    private TSellCourseImgDao sellCourseImgDao;

    @Autowired
    private TAwardCourseRecordDao tAwardCourseRecordDao;

    @Autowired
    private TCourseDao courseDao;

    @Autowired
    private TCoursesessionDao tCoursesessionDao;

    @Autowired
    private TTeacherDao tTeacherDao;

    @Autowired
    private TStudentDao tStudentDao;

    @Autowired
    private TCourseRuleDao tCourseRuleDao;

    @Autowired
    private TSellCourseOrderDao tSellCourseOrderDao;

    @Autowired
    private TLoginDao tLoginDao;

    @Autowired
    private TStudentConsultantDao tStudentConsultantDao;

    @Autowired
    private TStudentService tStudentService;

    @Autowired
    private TWechatService tWechatService;

    @Autowired
    private TAwardCourseDao tAwardCourseDao;

    @Autowired
    private CommonEvent commonEvent;

    @Autowired
    private TCourseStudentDao tCourseStudentDao;


    @Autowired
    private TCourseSessionStudentDao tCourseSessionStudentDao;

    @Autowired
    private TSendEmailRecordDao tSendEmailRecordDao;

    @Autowired
    private TCoursesessionChangeRecordDAO tCoursesessionChangeRecordDAO;

    @Autowired
    private CourseCommonService courseCommonService;

    @Autowired
    private TCourseService tCourseService;

    @Autowired
    private TCoursesessionService tCoursesessionService;

    /**
     * Pages the sellable products that match the form. PageHelper.startPage binds the limit to the
     * next query run on this thread, so the DAO call must follow it directly. The DAO's return
     * value is ignored because the Page object p is filled with that query's rows and total count.
     */
    @Override
    public PageObj sellCourseList(AdminSellCourseListForm form) {
        Integer _pageNo = form.getPageNo();
        Integer _pageSize = form.getPageSize();

        // A missing or below-1 page number falls back to page 1. A null or negative page size
        // falls back to 20, while a size of 0 is passed on as it is.
        if (_pageNo == null || _pageNo < 1) {
            _pageNo = 1;
        }
        if (_pageSize == null || _pageSize < 0) {
            _pageSize = 20;
        }
        Page p = PageHelper.startPage(_pageNo, _pageSize);
        sellCourseDao.sellCourseList(form);

        PageObj po = new PageObj();
        po.setCurrPageNumber(_pageNo);
        po.setFirstPageNumber(1);
        po.setLastPageNumber(po.processTotalPage(p.getTotal(), p.getPageSize()));
        po.setPreviousPageNumber(po.processPreviousPage(_pageNo));
        po.setNextPageNumber(po.processNextPage());
        po.setPageElements(p.getResult());
        po.setPageSize(_pageSize);
        po.setTotalCount(p.getTotal());
        return po;
    }

    /**
     * Loads one product for the edit screen with all of its image rows attached.
     */
    @Override
    public AdminSellCourseListResult sellCourseEdit(Integer id) {
        AdminSellCourseListResult result = sellCourseDao.findById(id);
        List<TSellCourseImg> list = sellCourseImgDao.findListBySellCourseId(id);
        result.setImgs(list);
        return result;
    }

    @Override
    @Transactional(rollbackFor = {Throwable.class}, propagation = Propagation.REQUIRED)
    public ReturnMessageResult sellCourseEditSave(AdminSellCourseEditSaveForm form) {
        // In the results built here, flag 0 marks success and flag 1 a refusal, with the message
        // shown to the admin.
        ReturnMessageResult result = new ReturnMessageResult();
        // All nine text fields must be non-blank, and price and hour must have a non-zero integer
        // part. intValue drops any fraction, so a price of 0.5 is refused just like 0.
        if (StringUtils.isBlank(form.getAlipay()) || StringUtils.isBlank(form.getApply())
                || StringUtils.isBlank(form.geteName()) || StringUtils.isBlank(form.getImg())
                || StringUtils.isBlank(form.getName()) || StringUtils.isBlank(form.getType())
                || StringUtils.isBlank(form.getUnionpay()) || StringUtils.isBlank(form.getWechatpay())
                || StringUtils.isBlank(form.getDes()) || 0 == form.getPrice().intValue()
                || 0 == form.getHour().intValue()) {
            result.setFlag(1);
            result.setMessage("请填写完整参数");
            return result;
        }
        TSellCourse sellCourse = sellCourseDao.findOne(form.getId());
        // copyProperties overwrites the stored row with every same-named property of the form, the
        // id included, before the selective update.
        BeanUtils.copyProperties(form, sellCourse);
        sellCourseDao.updateByIdSelective(sellCourse);
        // Images are replaced wholesale: each existing row is deleted, then one row is inserted
        // per entry of form.getImgs(), in array order. Any exception here rolls back the deletes
        // too, since rollbackFor covers Throwable.
        List<TSellCourseImg> list = sellCourseImgDao.findListBySellCourseId(form.getId());
        for (TSellCourseImg img : list) {
            sellCourseImgDao.deleteById(img.getId());
        }
        String imgs[] = form.getImgs();
        for (String s : imgs) {
            TSellCourseImg sellCourseImg = new TSellCourseImg();
            sellCourseImg.setSellCourseId(form.getId());
            sellCourseImg.setImg(s);
            sellCourseImgDao.insertSelective(sellCourseImg);
        }

        result.setFlag(0);
        result.setMessage("更新成功");
        return result;
    }

    /**
     * Creates a product with the same validation as the edit. insertSelective has to fill in the
     * new row's id on sellCourse, because each image row takes it as its sellCourseId.
     */
    @Override
    @Transactional(rollbackFor = {Throwable.class}, propagation = Propagation.REQUIRED)
    public ReturnMessageResult sellCourseAddSave(AdminSellCourseEditSaveForm form) {
        ReturnMessageResult result = new ReturnMessageResult();
        if (StringUtils.isBlank(form.getAlipay()) || StringUtils.isBlank(form.getApply())
                || StringUtils.isBlank(form.geteName()) || StringUtils.isBlank(form.getImg())
                || StringUtils.isBlank(form.getName()) || StringUtils.isBlank(form.getType())
                || StringUtils.isBlank(form.getUnionpay()) || StringUtils.isBlank(form.getWechatpay())
                || StringUtils.isBlank(form.getDes()) || 0 == form.getPrice().intValue()
                || 0 == form.getHour().intValue()) {
            result.setFlag(1);
            result.setMessage("请填写完整参数");
            return result;
        }
        TSellCourse sellCourse = new TSellCourse();
        BeanUtils.copyProperties(form, sellCourse);
        sellCourseDao.insertSelective(sellCourse);
        String imgs[] = form.getImgs();
        for (String s : imgs) {
            TSellCourseImg sellCourseImg = new TSellCourseImg();
            sellCourseImg.setSellCourseId(sellCourse.getId());
            sellCourseImg.setImg(s);
            sellCourseImgDao.insertSelective(sellCourseImg);
        }

        result.setFlag(0);
        result.setMessage("添加成功");
        return result;
    }

    /**
     * 后台管理课程包列表
     *
     * @param form
     * @return
     */
    @Override
    public PageObj findCoursePackageQuerys(AdminCoursePackageQueryForm form) {
        // Same paging pattern as sellCourseList, applied to the package query, with page 1 and
        // size 20 as the fallbacks.
        Integer _pageNo = form.getPageNo();
        Integer _pageSize = form.getPageSize();

        if (_pageNo == null || _pageNo < 1) {
            _pageNo = 1;
        }
        if (_pageSize == null || _pageSize < 0) {
            _pageSize = 20;
        }
        Page p = PageHelper.startPage(_pageNo, _pageSize);
        courseDao.findCoursePackageQuerys(form);

        PageObj po = new PageObj();
        po.setCurrPageNumber(_pageNo);
        po.setFirstPageNumber(1);
        po.setLastPageNumber(po.processTotalPage(p.getTotal(), p.getPageSize()));
        po.setPreviousPageNumber(po.processPreviousPage(_pageNo));
        po.setNextPageNumber(po.processNextPage());
        po.setPageElements(p.getResult());
        po.setPageSize(_pageSize);
        po.setTotalCount(p.getTotal());
        return po;
    }

    /**
     * 后台管理 异常课程包列表
     *
     * @param form
     * @return
     */
    @Override
    public PageObj findErrorCoursePackageQuerys(AdminCoursePackageQueryForm form) {
        // Same paging pattern again, for the packages the error query returns.
        Integer _pageNo = form.getPageNo();
        Integer _pageSize = form.getPageSize();

        if (_pageNo == null || _pageNo < 1) {
            _pageNo = 1;
        }
        if (_pageSize == null || _pageSize < 0) {
            _pageSize = 20;
        }
        Page p = PageHelper.startPage(_pageNo, _pageSize);
        courseDao.findErrorCoursePackageQuerys(form);

        PageObj po = new PageObj();
        po.setCurrPageNumber(_pageNo);
        po.setFirstPageNumber(1);
        po.setLastPageNumber(po.processTotalPage(p.getTotal(), p.getPageSize()));
        po.setPreviousPageNumber(po.processPreviousPage(_pageNo));
        po.setNextPageNumber(po.processNextPage());
        po.setPageElements(p.getResult());
        po.setPageSize(_pageSize);
        po.setTotalCount(p.getTotal());
        return po;
    }

    /**
     * Returns a package's session change records as page 1 with a fixed size of 10000. Records
     * beyond that are counted in totalCount but not returned.
     */
    @Override
    public PageObj findErrorCoursePackageQueryDetail(Integer cid) {
        Integer _pageNo = 1;
        Integer _pageSize = 10000;

        Page p = PageHelper.startPage(_pageNo, _pageSize);
        tCoursesessionChangeRecordDAO.findRecordsByCid(cid);

        PageObj po = new PageObj();
        po.setCurrPageNumber(_pageNo);
        po.setFirstPageNumber(1);
        po.setLastPageNumber(po.processTotalPage(p.getTotal(), p.getPageSize()));
        po.setPreviousPageNumber(po.processPreviousPage(_pageNo));
        po.setNextPageNumber(po.processNextPage());
        po.setPageElements(p.getResult());
        po.setPageSize(_pageSize);
        po.setTotalCount(p.getTotal());
        return po;
    }

    /**
     * Removes a package. Its weekly rules and sessions go through the DAO delete calls. Then the
     * course row, and every session findListByCidDesc still returns, get isDelete set to the value
     * of DateUtils.getNowSeconds(), so the marker is a time value rather than 0 or 1. The single
     * return gives flag 0.
     */
    @Override
    @Transactional(rollbackFor = {Throwable.class}, propagation = Propagation.REQUIRED)
    public ReturnMessageResult coursePackageDelete(Integer cid) {
        ReturnMessageResult result = new ReturnMessageResult();
        List<TCoursesession> sessions;
        tCourseRuleDao.deleteTCourseRuleByCid(cid);
        tCoursesessionDao.deleteAllTCoursesessionByCid(cid);

        TCourse tCourse = courseDao.findOne(cid);
        tCourse.setIsDelete(DateUtils.getNowSeconds());
        courseDao.updateByIdSelective(tCourse);
        sessions = tCoursesessionDao.findListByCidDesc(cid);
        for (TCoursesession coursesession : sessions) {
            coursesession.setIsDelete(DateUtils.getNowSeconds());
            coursesession.setUpdateTime(new Date());
            tCoursesessionDao.updateByIdSelective(coursesession);
        }
        result.setFlag(0);
        result.setMessage("删除成功");
        return result;
    }

    /**
     * Builds the detail view from the course row, its sessions, its teacher, the linked students
     * and the owning student (the course's stuId). The hour totals come from the course row, apart
     * from the four absence and leave sums computed below.
     */
    @Override
    public AdminCoursePackageDetailResult coursePackageDetail(Integer cid) {
        AdminCoursePackageDetailResult result = new AdminCoursePackageDetailResult();
        Double hourStudentLeave = 0.0;
        Double hourTeacherLeave = 0.0;
        Double hourStudentAbsent = 0.0;
        Double hourTeacherAbsent = 0.0;
        TCourse tCourse = courseDao.findOne(cid);
        List<TCoursesession> tCoursesessionList = tCoursesessionDao.findListByCidDesc(cid);
        TTeacher tTeacher = tTeacherDao.findOne(tCourse.getTeacherId());
        List<TStudent> studentList = tCourseStudentDao.findStudentListByCid(cid);
        TStudent tStudent = tStudentDao.findOne(tCourse.getStuId());

        // Sums session durations into four buckets by status code; sessions with a null status are
        // left out. Duration is in minutes and is divided by 60.0 to get hours, so a 45-minute
        // session counts 0.75.
        for (TCoursesession tCoursesession : tCoursesessionList) {
            if (tCoursesession.getStatus() != null && tCoursesession.getStatus().equals(MimelixConstant.COURSE_STATUS_ABSENT_TEACHER)) {
                hourTeacherAbsent = hourTeacherAbsent + tCoursesession.getDuration() / 60.0;
            }
            if (tCoursesession.getStatus() != null && tCoursesession.getStatus().equals(MimelixConstant.COURSE_STATUS_ABSENT_STUDENT)) {
                hourStudentAbsent = hourStudentAbsent + tCoursesession.getDuration() / 60.0;
            }
            if (tCoursesession.getStatus() != null && tCoursesession.getStatus().equals(MimelixConstant.COURSE_STATUS_LEAVE_TEACHER)) {
                hourTeacherLeave = hourTeacherLeave + tCoursesession.getDuration() / 60.0;
            }
            if (tCoursesession.getStatus() != null && tCoursesession.getStatus().equals(MimelixConstant.COURSE_STATUS_LEAVE_STUDENT)) {
                hourStudentLeave = hourStudentLeave + tCoursesession.getDuration() / 60.0;
            }
        }
        result.setClassname(tCourse.getClassname());
        result.setTeacherId(tTeacher.getTeacherId());
        result.setFirstName(tTeacher.getFirstName());
        result.setLastName(tTeacher.getLastName());
        result.setStuId(tStudent.getStuId());
        // Shown as realName(englishName).
        result.setStuNames(tStudent.getRealName() + "(" + tStudent.getEnglishName() + ")");
        result.setPhone(tStudent.getPhone());
        result.setHourawarded(tCourse.getHourawarded());
        result.setHourpending(tCourse.getHourpending());
        result.setHourpurchase(tCourse.getHourpurchase());
        result.setHourcomplete(tCourse.getHourcomplete());
        result.setHourStudentAbsent(hourStudentAbsent);
        result.setHourStudentLeave(hourStudentLeave);
        result.setHourTeacherAbsent(hourTeacherAbsent);
        result.setHourTeacherLeave(hourTeacherLeave);
        result.setItems(tCoursesessionList);

        // The product image is shown only for packages made from an order; both null and 0 mean
        // there is no order.
        if (tCourse.getSellCourseOrderId() != null && tCourse.getSellCourseOrderId() != 0) {
            TSellCourseOrder tSellCourseOrder = tSellCourseOrderDao.findOne(tCourse.getSellCourseOrderId());
            TSellCourse tSellCourse = sellCourseDao.findOne(tSellCourseOrder.getSellCourseId());
            result.setImg(tSellCourse.getImg());
        }
        result.setStudentList(studentList);
        return result;
    }

    /**
     * Marks the package's unfinished sessions that start after now as deleted and returns their
     * hours to unassigned. Sessions that have already started or passed stay.
     */
    @Override
    @Transactional(rollbackFor = {Throwable.class}, propagation = Propagation.REQUIRED)
    public ReturnMessageResult coursePackageTimeClear(Integer cid) {
        Double delhour = 0.0;
        List<TCoursesession> noCompleteListByCid = tCoursesessionDao.findNoCompleteListByCid(cid);
        TCourse tCourse = courseDao.findOne(cid);
        for (TCoursesession tCoursesession : noCompleteListByCid) {
            // Compares the stored start time with the JVM clock in milliseconds; a session
            // starting exactly now is kept.
            if (tCoursesession != null && tCoursesession.getStarttime().getTime() > System.currentTimeMillis()) {
                tCoursesession.setIsDelete(DateUtils.getNowSeconds());
                tCoursesession.setUpdateTime(new Date());
                tCoursesessionDao.updateByIdSelective(tCoursesession);
                // Minutes are rounded down to whole quarter hours by integer division: 45 min
                // gives 3 × 0.25 = 0.75 h, 50 min gives the same 0.75 h, and 10 min gives 0.
                delhour = delhour + (tCoursesession.getDuration() / 15) * 0.25;
            }
        }
        // The course row is updated only when at least one removed session added hours.
        if (delhour != 0.0) {
            tCourse.setUnassigned(tCourse.getUnassigned() + delhour);
            courseDao.updateByIdSelective(tCourse);
        }
        return ReturnMessageResult.success("清空课时成功");
    }

    /**
     * Prepares the create form with the hour and minute option lists, all teachers and a suggested
     * classid. When an order id is given, it also adds the order, its product and the ordering
     * student. synchronized serializes callers on this bean instance.
     */
    @Override
    @Transactional(rollbackFor = {Throwable.class}, propagation = Propagation.REQUIRED)
    public synchronized AdminCoursePackageAddResult coursePackageAdd(Integer id) {
        AdminCoursePackageAddResult result = new AdminCoursePackageAddResult();
        List<String[]> hours = DateUtils.hours;
        List<String[]> minuts = DateUtils.minuts;
        List<AdminFindAllTeacherListResult> teacherList = tTeacherDao.findAllTeacherList();

        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm");

        result.setHours(hours);
        result.setMinuts(minuts);
        result.setTeacherList(teacherList);
        // classid is the current time as ten digits in the pattern yyMMddHHmm, so two forms opened
        // in the same minute get the same suggestion.
        result.setClassid(sdf.format(new Date()));

        // Null or 0 means the package is created without an order.
        if (id != null && id != 0) {
            TSellCourseOrder sellCourseOrder = tSellCourseOrderDao.findOne(id);
            TSellCourse sellCourse = sellCourseDao.findOne(sellCourseOrder.getSellCourseId());
            result.setSellCourseOrder(sellCourseOrder);
            result.setSellCourse(sellCourse);

            TStudent student = tStudentDao.findOne(sellCourseOrder.getStudentId());

            result.setStuid(student.getStuId());
            result.setStuname(student.getRealName());
        }
        return result;
    }

    /**
     * Prepares the edit form for an existing package with the same option lists, the course's
     * students from findCourseStudentList keyed by cid, the owning student and the course row
     * itself. A fresh classid is generated here too, while result.course carries the stored one.
     */
    @Override
    public AdminCoursePackageEditResult coursePackageEdit(Integer cid) {
        AdminCoursePackageEditResult result = new AdminCoursePackageEditResult();
        List<String[]> hours = DateUtils.hours;
        List<String[]> minuts = DateUtils.minuts;
        List<AdminFindAllTeacherListResult> teacherList = tTeacherDao.findAllTeacherList();

        Map<String, Integer> querymap = new HashMap<>();
        querymap.put("cid", cid);
        List<StudentCourseDto> courseStudentList = tStudentDao.findCourseStudentList(querymap);

        TCourse course = courseDao.findOne(cid);
        TStudent student = tStudentDao.findOne(course.getStuId());
        result.setStudent(student);
        result.setStudentDtos(courseStudentList);

        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm");

        result.setHours(hours);
        result.setMinuts(minuts);
        result.setTeacherList(teacherList);
        result.setClassid(sdf.format(new Date()));
        result.setEnglishName(course.getStuEnName());

        TCourse one = courseDao.findOne(cid);
        one.setPackageprice(one.getPackageprice());
        result.setCourse(one);
        return result;
    }

    /**
     * Prepares a renewal form from an existing package. Besides the edit-form data, it rebuilds a
     * schedule of seven ClassRule entries, one per weekday, from the package's rules or, if there
     * are none, from its sessions. It then sums that schedule's hours into total8.
     */
    @Override
    public AdminCoursePackageRenewResult coursePackageRenew(Integer cid) {
        AdminCoursePackageRenewResult result = new AdminCoursePackageRenewResult();
        List<String[]> hours = DateUtils.hours;
        List<String[]> minuts = DateUtils.minuts;
        List<AdminFindAllTeacherListResult> teacherList = tTeacherDao.findAllTeacherList();

        Map<String, Integer> querymap = new HashMap<>();
        querymap.put("cid", cid);
        List<StudentCourseDto> courseStudentList = tStudentDao.findCourseStudentList(querymap);

        TCourse course = courseDao.findOne(cid);
        TStudent student = tStudentDao.findOne(course.getStuId());
        result.setStudent(student);
        result.setStudentDtos(courseStudentList);

        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm");

        result.setHours(hours);
        result.setMinuts(minuts);
        result.setTeacherList(teacherList);
        result.setClassid(sdf.format(new Date()));

        TCourse one = courseDao.findOne(cid);
        one.setPackageprice(one.getPackageprice());
        // Unassigned is set to the purchased hours on the returned object only; nothing in this
        // method writes it back.
        one.setUnassigned(one.getHourpurchase());
        result.setCourse(one);

        // Entry i of classRulesList holds weekday i. Stored rule weekdays are one-based
        // (coursePackageAddSave saves the slot index + 1), so weekday 1 lands at index 0.
        List<AdminCoursePackageRenewResult.ClassRule> classRulesList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            classRulesList.add(new AdminCoursePackageRenewResult.ClassRule());
        }
        List<TCourseRule> rules = tCourseRuleDao.findOneByCid(cid);
        // Rules are used only when the first rule returned has a positive repeat count; otherwise
        // the schedule is inferred from the sessions. time_1 and time_2 are the hour and minute,
        // and time_3 is the repeat count.
        if (rules != null && rules.size() > 0 && rules.get(0).getRepeatCount() > 0) {
            result.setDuration(rules.get(0).getDuration());
            for (TCourseRule rule : rules) {
                Integer weekNumber = rule.getWeekday() - 1;
                AdminCoursePackageRenewResult.ClassRule classRule = classRulesList.get(weekNumber);
                if (classRule == null) {
                    continue;
                }
                String daytime = rule.getDaytime();
                if (StringUtils.isBlank(daytime)) {
                    continue;
                }
                // daytime is stored as HH:mm:ss, so 09:05:00 gives time_1 9 and time_2 5; strings
                // of any other shape are skipped.
                String[] split = daytime.split(":");
                if (split.length != 3) {
                    continue;
                }
                classRule.setTime_1(Integer.valueOf(split[0]));
                classRule.setTime_2(Integer.valueOf(split[1]));
                classRule.setTime_3(rule.getRepeatCount());
            }
        } else {
            // In this fallback, the first session on a weekday fixes that day's hour and minute,
            // and each further session on the same weekday adds one to time_3, so three Monday
            // sessions give time_3 3. The duration comes from the first session in the list.
            List<TCoursesession> tCoursesessionList = tCoursesessionDao.findListByCidForBuy(cid);
            if (!CollectionUtils.isEmpty(tCoursesessionList)) {
                result.setDuration(tCoursesessionList.get(0).getDuration());
                for (TCoursesession tCoursesession : tCoursesessionList) {
                    Date starttime = tCoursesession.getStarttime();
                    Integer weekNumberOfDate = DateUtils.getWeekNumberOfDate(starttime);
                    AdminCoursePackageRenewResult.ClassRule classRule = classRulesList.get(weekNumberOfDate);
                    if (classRule.getTime_3() == null) {
                        classRule.setTime_1(DateUtils.getHourOfDate(starttime));
                        classRule.setTime_2(DateUtils.getMinuterOfDate(starttime));
                        classRule.setTime_3(1);
                    } else {
                        classRule.setTime_3(classRule.getTime_3() + 1);
                    }
                }
            }
        }


        result.setClassRule1(classRulesList.get(0));
        result.setClassRule2(classRulesList.get(1));
        result.setClassRule3(classRulesList.get(2));
        result.setClassRule4(classRulesList.get(3));
        result.setClassRule5(classRulesList.get(4));
        result.setClassRule6(classRulesList.get(5));
        result.setClassRule7(classRulesList.get(6));

        // total8 is the sum of repeats × duration, converted to hours. Monday and Thursday with 3
        // repeats each at 60 minutes give (180 + 180) / 60 = 6.0.
        double total8 = 0;
        for (AdminCoursePackageRenewResult.ClassRule classRule : classRulesList) {
            Integer time_3 = classRule.getTime_3();
            if (time_3 != null) {
                total8 += time_3 * result.getDuration();
            }
        }
        result.setTotal8(total8 / 60);
        return result;
    }

    /**
     * 后台创建课程包
     *
     * @param form
     * @return
     */
    @Override
    @Transactional(rollbackFor = {Throwable.class}, propagation = Propagation.REQUIRED)
    public synchronized ReturnMessageResult coursePackageAddSave(AdminCoursePackageAddSaveForm form) {
        // Creates a package from the admin form. It checks for a duplicate order, marks the
        // renewed package, validates the students and the seven weekly slots, and credits referral
        // hours. It then generates dated sessions and writes the course, student links, sessions
        // and session-student links. Finally it books the award hours, emails the teacher and
        // stores the weekly rules. synchronized serializes calls on this bean instance.
        ReturnMessageResult result = new ReturnMessageResult();

        //查询重复创建
        if (form.getSellCourseOrderId() != null) {
            TCourse course = courseDao.findCourceListBySellCourseOrderId(form.getSellCourseOrderId());
            if (course != null) {
                result.setFlag(1);
                result.setMessage("您已经创建过课程了");
                return result;
            }
        }

        // Marks the package being renewed. This runs before the remaining checks below: the
        // refusals that roll back (missing students or times, hours the schedule does not match)
        // undo it, the others leave it written.
        Integer oldCid = form.getOldCid();
        if (oldCid != null) {
            TCourse olderCourse = courseDao.findOne(oldCid);
            olderCourse.setRenewStatus(1);
            olderCourse.setUpdateTime(new Date());
            courseDao.updateByIdSelective(olderCourse);
        }

        // Students and the first three slot strings must be present. setRollbackOnly makes the
        // transaction end in rollback even though the method returns normally.
        String stuids = form.getStuids();
        if (StringUtil.isEmpty(form.getStuids()) || StringUtil.isEmpty(form.getTime1()) || StringUtil.isEmpty(form.getTime2())
                || StringUtil.isEmpty(form.getTime3())) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            result.setFlag(1);
            result.setMessage("参数错误");
            return result;
        }

        if (StringUtil.isNotEmpty(form.getNotes())) {
            form.setNotes(form.getNotes().trim());
        }

        // One leading and one trailing comma are cut, so ",12,15," becomes "12,15" and splits into
        // two ids.
        if (stuids.endsWith(",")) {
            stuids = stuids.substring(0, stuids.length() - 1);
        }
        if (stuids.startsWith(",")) {
            stuids = stuids.substring(1, stuids.length());
        }

        String[] sids = stuids.split(",");

        // Several students are allowed only for type 100002; this refusal returns without
        // setRollbackOnly.
        if (sids.length > 1 && !form.getType().equals(100002)) {
            result.setFlag(1);
            result.setMessage("非小组课不支持多组学生创建课程包");
            return result;
        }

        // The first id is the package's owning student; the course stuId, the awards and the email
        // all use it.
        Integer stuId = Integer.valueOf(sids[0]);
        List<String> timeList = new ArrayList<>();
        List<Integer> durationList = new ArrayList<>();

        // All seven slots go into timeList and durationList whatever their content, so both keep
        // seven entries in slot order. getSessionTime reads entry i on days whose
        // Calendar.DAY_OF_WEEK is i + 1, so time1 serves Sundays. A slot not ending in "-0-0"
        // counts as used, and all used slots must share one duration, kept in duration. The first
        // mismatch returns flag 1.
        Integer duration = null;
        if (!form.getTime1().endsWith("-0-0")) {
            timeList.add(form.getTime1());
            durationList.add(form.getDuration1());
            duration = form.getDuration1();
        } else {
            timeList.add(form.getTime1());
            durationList.add(form.getDuration1());
        }
        if (!form.getTime2().endsWith("-0-0")) {
            timeList.add(form.getTime2());
            durationList.add(form.getDuration2());
            if (duration != null && !duration.equals(form.getDuration2())) {
                result.setFlag(1);
                result.setMessage("参数错误");
                return result;
            }
            duration = form.getDuration2();
        } else {
            timeList.add(form.getTime2());
            durationList.add(form.getDuration2());
        }
        if (!form.getTime3().endsWith("-0-0")) {
            timeList.add(form.getTime3());
            durationList.add(form.getDuration3());
            if (duration != null && !duration.equals(form.getDuration3())) {
                result.setFlag(1);
                result.setMessage("参数错误");
                return result;
            }
            duration = form.getDuration3();
        } else {
            timeList.add(form.getTime3());
            durationList.add(form.getDuration3());
        }
        if (!form.getTime4().endsWith("-0-0")) {
            timeList.add(form.getTime4());
            durationList.add(form.getDuration4());
            if (duration != null && !duration.equals(form.getDuration4())) {
                result.setFlag(1);
                result.setMessage("参数错误");
                return result;
            }
            duration = form.getDuration4();
        } else {
            timeList.add(form.getTime4());
            durationList.add(form.getDuration4());
        }
        if (!form.getTime5().endsWith("-0-0")) {
            timeList.add(form.getTime5());
            durationList.add(form.getDuration5());
            if (duration != null && !duration.equals(form.getDuration5())) {
                result.setFlag(1);
                result.setMessage("参数错误");
                return result;
            }
            duration = form.getDuration5();
        } else {
            timeList.add(form.getTime5());
            durationList.add(form.getDuration5());
        }
        if (!form.getTime6().endsWith("-0-0")) {
            timeList.add(form.getTime6());
            durationList.add(form.getDuration6());
            if (duration != null && !duration.equals(form.getDuration6())) {
                result.setFlag(1);
                result.setMessage("参数错误");
                return result;
            }
            duration = form.getDuration6();
        } else {
            timeList.add(form.getTime6());
            durationList.add(form.getDuration6());
        }
        if (!form.getTime7().endsWith("-0-0")) {
            timeList.add(form.getTime7());
            durationList.add(form.getDuration7());
            if (duration != null && !duration.equals(form.getDuration7())) {
                result.setFlag(1);
                result.setMessage("参数错误");
                return result;
            }
            duration = form.getDuration7();
        } else {
            timeList.add(form.getTime7());
            durationList.add(form.getDuration7());
        }

        // awared is a whole number produced by MathUtils from the awarded hours and the shared
        // duration. Below, it decides how many of the last sessions are free and carry no price.
        Integer awared = MathUtils.getIntegerFromDouble(MathUtils.getCoursesTimes(form.getHourawarded(), duration));

        TStudent student = tStudentDao.findOne(stuId);
        // 查询推荐学生获奖励课时
        List<TCourse> courceByStuId = courseDao.findCourceByStuId(stuId);
        // Referral credit applies only to type 100001, to a student whose recommendType matches
        // RECOMMEND_TYPE_STUDENT, and only when that student has no package yet (courceByStuId is
        // read before this package is inserted). It calls process for this student with 2.0 hours
        // and the first-recommend type, then notifies the recommender's WeChat openid. An
        // exception in the notice is printed and swallowed, so the save goes on.
        if (form.getType().equals(100001) && student.getRecommendType() == MimelixConstant.RECOMMEND_TYPE_STUDENT && courceByStuId.size() < 1) {
            tAwardCourseService.process(student.getStuId(), 2.0, MimelixConstant.CourseAward.FIRST_AWARD_RECOMMEND, "推荐学生作为介绍人获得奖励", form.getCid());
            try {
                TStudent recommendPerson = tStudentService.findOne(student.getRecommendId());
                List<TCourse> cource_stu = courseDao.findCourceByRecommendId(student.getRecommendId());
                if (cource_stu != null) {
                    WeChatTimeRewardNoticeForm form_ = new WeChatTimeRewardNoticeForm();
                    TWechat tWechat_ = tWechatService.getTWechatInfoByLoginId(recommendPerson.getLoginId());
                    TAwardCourse awardCourse_ = tAwardCourseDao.findOneByStuId(recommendPerson.getStuId());
                    form_.setStudentRealName(student.getRealName());
                    form_.setStudentRefereeName(recommendPerson.getRealName());
                    form_.setHourAwarded(String.valueOf(2.0));
                    form_.setHourAwardedPool(new BigDecimal(awardCourse_.getCourseNum()).stripTrailingZeros().toString());
                    form_.setType(1);
                    form_.setCoursePackageId(form.getClassid());
                    form_.setOpenId(tWechat_.getOpenid());
                    form_.setStuId(recommendPerson.getStuId());
                    commonEvent.publishTimeRewardNoticeEvent(form_);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Group type 100002 stores each student as id_realName_englishName, the other types
        // realName only. Both lists are separated by ';', and the last ';' is cut, so at least one
        // student must be found, since the cut uses length − 1.
        StringBuilder stuNames = new StringBuilder();
        StringBuilder stuEnNames = new StringBuilder();
        String classRoom = form.getClassRoom();

        List<Integer> stuIdList = new ArrayList<>();
        for (String sid : sids) {
            stuIdList.add(Integer.valueOf(sid));
        }

        List<TStudent> tStudentList = tStudentDao.findByStuIdList(stuIdList);
        if (form.getType().equals(100002)) {
            for (TStudent tStudent : tStudentList) {
                stuNames.append(tStudent.getStuId()).append("_").append(tStudent.getRealName()).append("_").append(tStudent.getEnglishName()).append(";");
                stuEnNames.append(tStudent.getEnglishName()).append(";");
            }
        } else {
            for (TStudent tStudent : tStudentList) {
                stuNames.append(tStudent.getRealName()).append(";");
                stuEnNames.append(tStudent.getEnglishName()).append(";");
            }
        }
        String stuName = stuNames.substring(0, stuNames.length() - 1);
        String stuEnName = stuEnNames.substring(0, stuEnNames.length() - 1);
        // A non-blank englishName on the form replaces the joined English names.
        if (StringUtils.isNotBlank(form.getEnglishName())) {
            stuEnName = form.getEnglishName();
        }

        // A blank classroom falls back to the teacher's zoomId.
        if (StringUtils.isBlank(classRoom)) {
            TTeacher tTeacher = tTeacherDao.findOne(form.getTeacherId());
            classRoom = tTeacher.getZoomId();
        }

        // This gives durationList an eighth entry; getSessionTime reads only indexes 0 to 6.
        durationList.add(form.getDuration7());

        // Generates sessions until purchased + awarded hours are used up. It gives null if the
        // slots overshoot that total or run out of repeats before it; that is refused like hours
        // that do not add up below, and what was written above is rolled back.
        List<DateBean> sessionTime = getSessionTime(timeList, durationList, form.getDate(),
                form.getHourpurchase() + form.getHourawarded());
        if (sessionTime == null) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            result.setFlag(1);
            result.setMessage("安排的课时与实际课时不相等，请重新安排");
            return result;
        }

        TCourse tCourse = new TCourse();
        tCourse.setStuId(stuId);
        tCourse.setTeacherId(form.getTeacherId());
        tCourse.setClassid(form.getClassid());
        tCourse.setClassname(form.getClassname());
        tCourse.setType(form.getType());
        tCourse.setTrainingmaterials(form.getTrainingmaterials());
        // duration is the shared slot length and stays null if every slot ended in "-0-0".
        tCourse.setDuration(duration);
        tCourse.setHourpurchase(form.getHourpurchase());
        tCourse.setHourawarded(form.getHourawarded());
        tCourse.setHourcomplete(0.0);
        // hourpending starts at purchased + awarded, because nothing has been taught yet. A
        // package of 0 hours is saved with teachStatus 2 straight away.
        tCourse.setHourpending(form.getHourawarded() + form.getHourpurchase());
        if (tCourse.getHourpending() == 0.0) {
            tCourse.setTeachStatus(2);
        }
        tCourse.setNotes(form.getNotes());
        tCourse.setRate(form.getRate());
        tCourse.setDelayday(form.getDate());
        tCourse.setPackageprice(form.getPackageprice());

        // The package keeps the order it is made from, so a second package from the same order is
        // refused above and the detail page shows the product image. Null means no order.
        tCourse.setSellCourseOrderId(form.getSellCourseOrderId());
        tCourse.setTotalhour(form.getHourawarded() + form.getHourpurchase());
        tCourse.setFrequency(0);
        // creater holds the login id as text, so 7 becomes "7".
        tCourse.setCreater(form.getLoginId() + "");
        tCourse.setCreatedate(new Date());
        tCourse.setStuEnName(stuEnName);
        tCourse.setStuName(stuName);
        tCourse.setClassRoom(classRoom);
        courseDao.insertSelective(tCourse);

        // Links every selected student to the new package. insertSelective must have filled in
        // tCourse.getCid(), since these rows and the sessions below use it.
        List<TCourseStudent> tCourseStudents = new ArrayList<>();
        for (String sid : sids) {
            Integer studentId = Integer.valueOf(sid);
            TCourseStudent tCourseStudent = new TCourseStudent();
            tCourseStudent.setCourseId(tCourse.getCid());
            tCourseStudent.setStudentId(studentId);
            tCourseStudent.setCreater(String.valueOf(form.getLoginId()));
            tCourseStudents.add(tCourseStudent);
        }
        tCourseStudentDao.batchInsert(tCourseStudents);

        // Paid sessions share the package price, to 2 decimals. A price of 1200 over 10 sessions
        // with awared 2 gives 8 paid sessions at 150.00 each. With buySize 0 or less, the price
        // stays zero.
        BigDecimal price = BigDecimal.ZERO;
        int buySize = sessionTime.size() - awared;
        if (buySize > 0) {
            price = MathUtils.div(BigDecimal.valueOf(form.getPackageprice()), BigDecimal.valueOf(buySize), 2);
        }

        Integer totalDuration = 0;

        List<TCourseSessionStudent> tCourseSessionStudents = new ArrayList<>();
        for (int i = 0; i < sessionTime.size(); i++) {
            DateBean dateBean = sessionTime.get(i);
            TCoursesession tCoursesession = new TCoursesession();
            tCoursesession.setCid(tCourse.getCid());
            tCoursesession.setStatus(null);
            tCoursesession.setStarttime(dateBean.getDate());
            tCoursesession.setIspay(1);
            tCoursesession.setPrice(price);
            tCoursesession.setNote("");
            tCoursesession.setDuration(dateBean.getDuration());
            tCoursesession.setTeacherId(form.getTeacherId());
            tCoursesession.setRate(form.getRate());
            tCoursesession.setIsSystem(0);
            tCoursesession.setCourseType(form.getType());
            tCoursesession.setStuId(tCourse.getStuId());
            // The last awared sessions in generated order are free, with price 0: with 10 sessions
            // and awared 2, that is indexes 8 and 9.
            if (awared > 0 && i >= sessionTime.size() - awared) {
                tCoursesession.setIspay(MimelixConstant.COURSESESSION_FREE_TYPE);
                tCoursesession.setPrice(BigDecimal.ZERO);
            }
            tCoursesession.setStuName(stuName);
            tCoursesession.setStuEnName(stuEnName);
            tCoursesession.setClassRoom(classRoom);
            // totalDuration sums the generated minutes for the hours check below.
            totalDuration = totalDuration + dateBean.getDuration();
            tCoursesessionDao.insertSelective(tCoursesession);
            // Session-student rows are only collected here; they are batch-inserted after the
            // hours check passes.
            for (String sid : sids) {
                Integer studentId = Integer.valueOf(sid);
                TCourseSessionStudent tCourseSessionStudent = new TCourseSessionStudent();
                tCourseSessionStudent.setCourseSessionId(tCoursesession.getSessionid());
                tCourseSessionStudent.setStudentId(studentId);
                tCourseSessionStudent.setCreater(String.valueOf(form.getLoginId()));
                tCourseSessionStudents.add(tCourseSessionStudent);
            }
        }

        // Total hours × 60 must equal the minutes of the sessions created; if not, flag 1 is
        // returned and the transaction rolled back, so nothing written above stays.
        Double hourTotalDuration = MathUtils.add(form.getHourawarded(), form.getHourpurchase()) * 60;
        if (hourTotalDuration.compareTo(Double.valueOf(totalDuration)) != 0) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            result.setFlag(1);
            result.setMessage("安排的课时与实际课时不相等，请重新安排");
            return result;
        }

        tCourseSessionStudentDao.batchInsert(tCourseSessionStudents);

        // Award bookkeeping runs for type 100001 with awared > 0. Each case credits the awarded
        // hours and then deducts them again with MINUS_FOR_ADMIN. A student with no earlier
        // package gets FIRST_AWARD_STUDENT, others AWARD_FOR_ADMIN, and the admin's comment
        // replaces the default texts when given. The credit carries form.getCid(), the deduction
        // the new package's cid.
        if (form.getType().equals(100001)) {
            if (awared > 0) {
                if (courceByStuId.size() < 1) {
                    if (StringUtils.isNotBlank(form.getAwarComment())) {
                        tAwardCourseService.process(student.getStuId(), form.getHourawarded(), MimelixConstant.CourseAward.FIRST_AWARD_STUDENT, form.getAwarComment(), form.getCid());
                        tAwardCourseService.process(student.getStuId(), form.getHourawarded(), MimelixConstant.CourseAward.MINUS_FOR_ADMIN, form.getAwarComment(), tCourse.getCid());
                    } else {
                        tAwardCourseService.process(student.getStuId(), form.getHourawarded(), MimelixConstant.CourseAward.FIRST_AWARD_STUDENT, "新学员课程奖励", form.getCid());
                        tAwardCourseService.process(student.getStuId(), form.getHourawarded(), MimelixConstant.CourseAward.MINUS_FOR_ADMIN, "新学员第一次创建课程核销", tCourse.getCid());
                    }
                } else {
                    if (StringUtils.isNotBlank(form.getAwarComment())) {
                        tAwardCourseService.process(student.getStuId(), form.getHourawarded(), MimelixConstant.CourseAward.AWARD_FOR_ADMIN, form.getAwarComment(), form.getCid());
                        tAwardCourseService.process(student.getStuId(), form.getHourawarded(), MimelixConstant.CourseAward.MINUS_FOR_ADMIN, form.getAwarComment(), tCourse.getCid());
                    } else {
                        tAwardCourseService.process(student.getStuId(), form.getHourawarded(), MimelixConstant.CourseAward.AWARD_FOR_ADMIN, "管理员新建课程包奖励课时", form.getCid());
                        tAwardCourseService.process(student.getStuId(), form.getHourawarded(), MimelixConstant.CourseAward.MINUS_FOR_ADMIN, "管理员新建课程包核销奖励课时", tCourse.getCid());
                    }
                }
                // A type-2 notice goes to the student's WeChat openid with the awarded hours and
                // the pool balance after both calls. stripTrailingZeros turns 2.0 into "2".
                // Failures are logged and swallowed.
                try {
                    WeChatTimeRewardNoticeForm _form = new WeChatTimeRewardNoticeForm();
                    TStudent _tStudent = tStudentService.findOne(stuId);
                    TWechat tWechat = tWechatService.getTWechatInfoByLoginId(student.getLoginId());
                    TAwardCourse awardCourse = tAwardCourseDao.findOneByStuId(stuId);
                    _form.setStudentRealName(_tStudent.getRealName());
                    _form.setHourAwarded(new BigDecimal(form.getHourawarded()).stripTrailingZeros().toString());
                    _form.setHourAwardedPool(new BigDecimal(awardCourse.getCourseNum()).stripTrailingZeros().toString());
                    _form.setType(2);
                    _form.setComment(form.getAwarComment());
                    _form.setCoursePackageId(form.getClassid());
                    _form.setOpenId(tWechat.getOpenid());

                    _form.setCoursePackageName(form.getClassname());

                    commonEvent.publishTimeRewardNoticeEvent(_form);
                } catch (Exception e) {
                    logger.error("错误异常", e.getMessage());
                    e.printStackTrace();
                }
            }
        }

        // The teacher is emailed at the login name of their login row. The admin address is always
        // included, and the consultant's email is added unless there is no consultant or it is
        // "admin"; in that case an empty consultant object is passed instead. A record of the
        // email is inserted afterwards.
        TTeacher tTeacher = tTeacherDao.findOne(form.getTeacherId());
        TLogin tLogin = tLoginDao.findOne(tTeacher.getLoginId());
        TStudent tStudent = tStudentDao.findOne(stuId);
        TStudentConsultant tStudentConsultant = tStudentConsultantDao.findByStudentId(stuId);

        List<String> addressList = new ArrayList<>();
        addressList.add(SystemConfig.Admin.ADMIN_EMAIL);
        if (tStudentConsultant == null || "admin".equals(tStudentConsultant.getConsultantEmail())) {
            tStudentConsultant = new TStudentConsultant();
        } else {
            addressList.add(tStudentConsultant.getConsultantEmail());
        }

        MimelixEmailMessageUtils.sendTeacherByCreateCourseEmail(tLogin.getLoginName(), addressList,
                tStudent, tTeacher, tCourse.getHourpurchase() + tCourse.getHourawarded(), tStudentConsultant);
        TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
        tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.TEACHER);
        tSendEmailRecord.setEmail(tLogin.getLoginName());
        tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_TEACHER_BY_CREATE_COURSE_EMAIL);
        tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_TEACHER_BY_CREATE_COURSE_EMAIL);
        tSendEmailRecord.setCid(tCourse.getCid());
        tSendEmailRecord.setStuId(stuId);
        tSendEmailRecord.setTeacherId(form.getTeacherId());
        tSendEmailRecordDao.insertSelective(tSendEmailRecord);

        // A weekly rule is stored for each slot whose last field is not 0. The fields are
        // weekday-hour-minute-repeat, so "1-9-5-4" is saved as weekday 2, daytime "09:05:00" and
        // repeatCount 4. A field that is not two characters long gets one leading zero.
        for (String time : timeList) {
            if (!time.endsWith("-0")) {
                TCourseRule tCourseRule = new TCourseRule();
                tCourseRule.setCid(tCourse.getCid());
                tCourseRule.setWeekday(Integer.valueOf(time.split("-")[0]) + 1);
                String hour = (time.split("-")[1].length() == 2) ? time.split("-")[1] : "0" + time.split("-")[1];
                String minutes = (time.split("-")[2].length() == 2) ? time.split("-")[2] : "0" + time.split("-")[2];
                String dayTime = hour + ":" + minutes + ":00";
                tCourseRule.setDaytime(dayTime);
                tCourseRule.setCreater(form.getLoginId() + "");
                tCourseRule.setDuration(duration);
                tCourseRule.setRepeatCount(Integer.parseInt(time.split("-")[3]));
                tCourseRuleDao.insertSelective(tCourseRule);
            }
        }
        result.setFlag(0);
        result.setMessage("保存成功");
        return result;
    }

    /**
     * Rebuilds the schedule of an existing package. It validates the slots as coursePackageAddSave
     * does, generates new sessions from purchased + awarded hours, updates the course, inserts the
     * sessions with their student links, and replaces the weekly rules. There is no minute check
     * after generation and no award, email or notice.
     */
    @Override
    @Transactional(rollbackFor = {Throwable.class}, propagation = Propagation.REQUIRED)
    public ReturnMessageResult coursePackageEditSave(AdminCoursePackageAddSaveForm form) {
        ReturnMessageResult result = new ReturnMessageResult();

        String stuids = form.getStuids();
        if (form.getCid() == null || form.getCid() == 0 || StringUtil.isEmpty(form.getStuids())) {
            result.setFlag(1);
            result.setMessage("参数错误");
            return result;
        }

        // The last character of stuids is always dropped, so the list is expected to end with a
        // comma, as in "12,15,".
        stuids = stuids.substring(0, stuids.length() - 1);
        String[] sids = stuids.split(",");
        List<String> timeList = new ArrayList<>();
        List<Integer> durationList = new ArrayList<>();

        Integer duration = null;
        if (!form.getTime1().endsWith("-0-0")) {
            timeList.add(form.getTime1());
            durationList.add(form.getDuration1());
            duration = form.getDuration1();
        } else {
            timeList.add(form.getTime1());
            durationList.add(form.getDuration1());
        }
        if (!form.getTime2().endsWith("-0-0")) {
            timeList.add(form.getTime2());
            durationList.add(form.getDuration2());
            if (duration != null && !duration.equals(form.getDuration2())) {
                result.setFlag(1);
                result.setMessage("参数错误");
                return result;
            }
            duration = form.getDuration2();
        } else {
            timeList.add(form.getTime2());
            durationList.add(form.getDuration2());
        }
        if (!form.getTime3().endsWith("-0-0")) {
            timeList.add(form.getTime3());
            durationList.add(form.getDuration3());
            if (duration != null && !duration.equals(form.getDuration3())) {
                result.setFlag(1);
                result.setMessage("参数错误");
                return result;
            }
            duration = form.getDuration3();
        } else {
            timeList.add(form.getTime3());
            durationList.add(form.getDuration3());
        }
        if (!form.getTime4().endsWith("-0-0")) {
            timeList.add(form.getTime4());
            durationList.add(form.getDuration4());
            if (duration != null && !duration.equals(form.getDuration4())) {
                result.setFlag(1);
                result.setMessage("参数错误");
                return result;
            }
            duration = form.getDuration4();
        } else {
            timeList.add(form.getTime4());
            durationList.add(form.getDuration4());
        }
        if (!form.getTime5().endsWith("-0-0")) {
            timeList.add(form.getTime5());
            durationList.add(form.getDuration5());
            if (duration != null && !duration.equals(form.getDuration5())) {
                result.setFlag(1);
                result.setMessage("参数错误");
                return result;
            }
            duration = form.getDuration5();
        } else {
            timeList.add(form.getTime5());
            durationList.add(form.getDuration5());
        }
        if (!form.getTime6().endsWith("-0-0")) {
            timeList.add(form.getTime6());
            durationList.add(form.getDuration6());
            if (duration != null && !duration.equals(form.getDuration6())) {
                result.setFlag(1);
                result.setMessage("参数错误");
                return result;
            }
            duration = form.getDuration6();
        } else {
            timeList.add(form.getTime6());
            durationList.add(form.getDuration6());
        }
        if (!form.getTime7().endsWith("-0-0")) {
            timeList.add(form.getTime7());
            durationList.add(form.getDuration7());
            if (duration != null && !duration.equals(form.getDuration7())) {
                result.setFlag(1);
                result.setMessage("参数错误");
                return result;
            }
            duration = form.getDuration7();
        } else {
            timeList.add(form.getTime7());
            durationList.add(form.getDuration7());
        }
        durationList.add(form.getDuration7());

        List<DateBean> sessionTime = getSessionTime(timeList, durationList, form.getDate(), form.getHourpurchase() + form.getHourawarded());
        // A schedule that overshoots the hours or runs out of repeats is refused before anything
        // is written.
        if (sessionTime == null) {
            result.setFlag(1);
            result.setMessage("参数错误");
            return result;
        }

        // The classroom is always the chosen teacher's zoomId here.
        TTeacher tTeacher = tTeacherDao.findOne(form.getTeacherId());
        String classRoom = tTeacher.getZoomId();

        TCourse course = courseDao.findOne(form.getCid());
        // validPrice, from countPriceForCompleted, is taken off the new package price before the
        // rest is spread. For example, 3000 − 1000 over 10 new sessions gives 200.00 each, and
        // every new session is marked paid.
        BigDecimal validPrice = tCoursesessionDao.countPriceForCompleted(form.getCid());

        course.setPackageprice(form.getPackageprice());
        // Each edit resets unassigned to 0 and teachStatus to 0.
        course.setUnassigned(0.0);
        course.setUpdateTime(new Date());
        course.setTeacherId(form.getTeacherId());
        course.setClassname(form.getClassname());
        course.setTrainingmaterials(form.getTrainingmaterials());
        course.setNotes(form.getNotes());
        course.setDelayday(form.getDate());
        course.setClassRoom(classRoom);
        course.setRate(form.getRate());
        course.setTeachStatus(0);
        if (StringUtils.isNotBlank(form.getEnglishName())) {
            course.setStuEnName(form.getEnglishName());
        }
        courseDao.updateByIdSelective(course);

        BigDecimal price = BigDecimal.ZERO;
        int buySize = sessionTime.size();
        if (buySize > 0) {
            price = MathUtils.div(BigDecimal.valueOf(form.getPackageprice() - validPrice.doubleValue()), BigDecimal.valueOf(buySize), 2);
        }

        List<TCourseSessionStudent> tCourseSessionStudents = new ArrayList<>();
        for (DateBean dateBean : sessionTime) {
            TCoursesession tCoursesession = new TCoursesession();
            tCoursesession.setCid(form.getCid());
            tCoursesession.setStatus(null);
            tCoursesession.setStarttime(dateBean.getDate());
            tCoursesession.setIspay(1);
            tCoursesession.setPrice(price);
            tCoursesession.setNote("");
            tCoursesession.setDuration(dateBean.getDuration());
            tCoursesession.setTeacherId(form.getTeacherId());
            tCoursesession.setRate(form.getRate());
            tCoursesession.setIsSystem(0);
            tCoursesession.setStuId(course.getStuId());
            tCoursesession.setStuName(course.getStuName());
            tCoursesession.setStuEnName(course.getStuEnName());
            tCoursesession.setCourseType(course.getType());
            tCoursesession.setClassRoom(classRoom);
            tCoursesessionDao.insertSelective(tCoursesession);

            for (String sid : sids) {
                Integer studentId = Integer.valueOf(sid);
                TCourseSessionStudent tCourseSessionStudent = new TCourseSessionStudent();
                tCourseSessionStudent.setCourseSessionId(tCoursesession.getSessionid());
                tCourseSessionStudent.setStudentId(studentId);
                tCourseSessionStudent.setCreater(String.valueOf(form.getLoginId()));
                tCourseSessionStudents.add(tCourseSessionStudent);
            }
        }

        tCourseSessionStudentDao.batchInsert(tCourseSessionStudents);

        // 将历史的 tCourseRule 标记为删除
        List<TCourseRule> rules = tCourseRuleDao.findOneByCid(course.getCid());
        for (TCourseRule rule : rules) {
            rule.setIsDelete(DateUtils.getNowSeconds());
            rule.setUpdateTime(new Date());
            tCourseRuleDao.updateByIdSelective(rule);
        }

        // New rules are built from the form's slots in the same way as on creation.
        for (String time : timeList) {
            if (!time.endsWith("-0")) {
                TCourseRule tCourseRule = new TCourseRule();
                tCourseRule.setCid(course.getCid());
                tCourseRule.setWeekday(Integer.valueOf(time.split("-")[0]) + 1);
                String hour = (time.split("-")[1].length() == 2) ? time.split("-")[1] : "0" + time.split("-")[1];
                String minutes = (time.split("-")[2].length() == 2) ? time.split("-")[2] : "0" + time.split("-")[2];
                String dayTime = hour + ":" + minutes + ":00";
                tCourseRule.setDaytime(dayTime);
                tCourseRule.setCreater(form.getLoginId() + "");
                tCourseRule.setDuration(duration);
                tCourseRule.setRepeatCount(Integer.parseInt(time.split("-")[3]));
                tCourseRuleDao.insertSelective(tCourseRule);
            }
        }

        result.setFlag(0);
        result.setMessage("保存成功");
        return result;
    }


    /**
     * 小组课 添加学生
     *
     * @param form
     * @return
     */
    @Override
    @Transactional(rollbackFor = {Throwable.class}, propagation = Propagation.REQUIRED)
    public ReturnMessageResult coursePackageAddStudentSave(AdminCoursePackageAddStudentSaveForm form) {
        // Adds students to a group package (type 100002) that still has unfinished sessions. Ids
        // already linked are dropped first. The rest are linked to the course and to each
        // unfinished session, names are rebuilt from all current students, and an optional extra
        // price is spread over the unfinished paid sessions. The form's teacher and classroom are
        // applied to the course and to those sessions.
        ReturnMessageResult result = new ReturnMessageResult();

        String stuids = form.getStuids();
        Integer cid = form.getCid();
        Integer teacherId = form.getTeacherId();
        String classRoom = form.getClassRoom();
        if (cid == null
                || cid == 0
                || StringUtil.isEmpty(stuids)
                || Objects.isNull(teacherId)
                || StringUtils.isBlank(classRoom)
        ) {
            result.setFlag(1);
            result.setMessage("参数错误");
            return result;
        }

        stuids = stuids.substring(0, stuids.length() - 1);
        String[] sids = stuids.split(",");

        List<Integer> inStudentIdList = new ArrayList<>();
        for (String sid : sids) {
            inStudentIdList.add(Integer.valueOf(sid));
        }

        List<Integer> addBeforeStudentIdList = tCourseStudentDao.findStudentIdListByCid(cid);

        // removeAll drops ids that are already enrolled: sending 5 and 6 when 5 is linked adds
        // only 6. If nothing remains, the call is refused.
        inStudentIdList.removeAll(addBeforeStudentIdList);
        if (CollectionUtils.isEmpty(inStudentIdList)) {
            result.setFlag(1);
            result.setMessage("没有可添加的学生");
            return result;
        }
        // The checks run in this order: new students, then unfinished sessions, then type. Each
        // refusal returns before anything is written.
        List<TCoursesession> noCompleteListByCid = tCoursesessionDao.findNoCompleteListByCid(cid);

        if (CollectionUtils.isEmpty(noCompleteListByCid)) {
            result.setFlag(1);
            result.setMessage("该课程包，没有未上的课了");
            return result;
        }

        TCourse tCourse = courseDao.findOne(cid);
        Integer type = tCourse.getType();
        if (!type.equals(100002)) {
            result.setFlag(1);
            result.setMessage("只有小组课，才能添加学生");
            return result;
        }

        List<TCourseStudent> tCourseStudentList = new ArrayList<>();
        for (Integer stuId : inStudentIdList) {
            TCourseStudent tCourseStudent = new TCourseStudent();
            tCourseStudent.setCourseId(cid);
            tCourseStudent.setStudentId(stuId);
            tCourseStudent.setCreater(String.valueOf(form.getLoginId()));
            tCourseStudentList.add(tCourseStudent);
        }
        tCourseStudentDao.batchInsert(tCourseStudentList);

        List<TCourseSessionStudent> tCourseSessionStudentList = new ArrayList<>();
        for (TCoursesession tCoursesession : noCompleteListByCid) {
            for (Integer stuId : inStudentIdList) {
                TCourseSessionStudent tCourseSessionStudent = new TCourseSessionStudent();
                tCourseSessionStudent.setCourseSessionId(tCoursesession.getSessionid());
                tCourseSessionStudent.setStudentId(stuId);
                tCourseSessionStudent.setCreater(String.valueOf(form.getLoginId()));
                tCourseSessionStudentList.add(tCourseSessionStudent);
            }
        }
        tCourseSessionStudentDao.batchInsert(tCourseSessionStudentList);

        // Names are rebuilt from the full, updated enrolment in the id_realName_englishName format
        // with ';' separators. With no students they stay empty strings.
        List<Integer> studentIdListByCid = tCourseStudentDao.findStudentIdListByCid(cid);
        List<TStudent> studentList = tStudentDao.findByStuIdList(studentIdListByCid);
        String stuName = "";
        String stuEnName = "";
        StringBuilder stuNameSb = new StringBuilder();
        StringBuilder stuEnNameSb = new StringBuilder();
        for (TStudent tStudent : studentList) {
            stuNameSb.append(tStudent.getStuId()).append("_").append(tStudent.getRealName()).append("_").append(tStudent.getEnglishName()).append(";");
            stuEnNameSb.append(tStudent.getEnglishName()).append(";");
        }
        if (stuNameSb.length() > 1) {
            stuName = stuNameSb.substring(0, stuNameSb.length() - 1);
        }
        if (stuEnNameSb.length() > 1) {
            stuEnName = stuEnNameSb.substring(0, stuEnNameSb.length() - 1);
        }
        // A positive addPackageprice raises the package price; null, 0 or a negative value leaves
        // it as it is.
        Double addPackageprice = form.getAddPackageprice();
        if (Objects.nonNull(addPackageprice) && addPackageprice.compareTo(0D) > 0) {
            tCourse.setPackageprice(tCourse.getPackageprice() + addPackageprice);
        }
        if (!tCourse.getTeacherId().equals(teacherId)) {
            tCourse.setTeacherId(teacherId);
        }
        tCourse.setStuName(stuName);
        tCourse.setStuEnName(stuEnName);
        tCourse.setClassRoom(classRoom);
        courseDao.updateByIdSelective(tCourse);

        // The addition is split evenly over the unfinished sessions with ispay 1, counted by
        // countNoCompleteAndIsPayByCid. For example, 300 over 6 such sessions adds 50 to each, and
        // free sessions keep their price.
        int size = tCoursesessionDao.countNoCompleteAndIsPayByCid(cid);
        for (TCoursesession tCoursesession : noCompleteListByCid) {
            if (tCoursesession.getIspay() == 1 && Objects.nonNull(addPackageprice) && addPackageprice.compareTo(0D) > 0) {
                double addPrice = addPackageprice / size;
                tCoursesession.setPrice(tCoursesession.getPrice().add(BigDecimal.valueOf(addPrice)));
            }
            if (!tCoursesession.getTeacherId().equals(teacherId)) {
                tCoursesession.setTeacherId(teacherId);
            }
            if (!classRoom.equals(tCoursesession.getClassRoom())) {
                tCoursesession.setClassRoom(classRoom);
            }
            tCoursesession.setStuName(stuName);
            tCoursesession.setStuEnName(stuEnName);
            tCoursesessionDao.updateByIdSelective(tCoursesession);
        }

        result.setFlag(0);
        result.setMessage("保存成功");
        return result;
    }

    /**
     * 小组课 删除 学生
     *
     * @param form
     * @return
     */
    @Override
    @Transactional(rollbackFor = {Throwable.class}, propagation = Propagation.REQUIRED)
    public ReturnMessageResult coursePackageDeleteStudentSave(AdminCoursePackageDeleteStudentSaveForm form) {
        // Removes students from a group package that has unfinished sessions. Their course links
        // and their links to each unfinished session are deleted, names are rebuilt from the
        // students left, and an optional price reduction is spread over the unfinished paid
        // sessions. Completed sessions keep their student links.
        ReturnMessageResult result = new ReturnMessageResult();

        String stuids = form.getStuids();
        Integer cid = form.getCid();
        Integer teacherId = form.getTeacherId();
        String classRoom = form.getClassRoom();
        if (cid == null
                || cid == 0
                || StringUtil.isEmpty(stuids)
                || Objects.isNull(teacherId)
                || StringUtils.isBlank(classRoom)
        ) {
            result.setFlag(1);
            result.setMessage("参数错误");
            return result;
        }

        stuids = stuids.substring(0, stuids.length() - 1);
        String[] sids = stuids.split(",");

        List<Integer> inStudentIdList = new ArrayList<>();
        for (String sid : sids) {
            inStudentIdList.add(Integer.valueOf(sid));
        }
        // Unfinished sessions and the group type are checked before anything is deleted.
        List<TCoursesession> noCompleteListByCid  = tCoursesessionDao.findNoCompleteListByCid(cid);
        if (CollectionUtils.isEmpty(noCompleteListByCid)) {
            result.setFlag(1);
            result.setMessage("该课程包，没有未上的课了");
            return result;
        }
        TCourse tCourse = courseDao.findOne(cid);
        Integer type = tCourse.getType();
        if (!type.equals(100002)) {
            result.setFlag(1);
            result.setMessage("只有小组课，才能删除学生");
            return result;
        }

        tCourseStudentDao.deleteByCidAndStuIdList(cid, inStudentIdList, String.valueOf(form.getLoginId()));
        for (TCoursesession tCoursesession : noCompleteListByCid) {
            tCourseSessionStudentDao.deleteBySessionIdAndStuIdList(tCoursesession.getSessionid(), inStudentIdList, String.valueOf(form.getLoginId()));
        }
        List<Integer> studentIdListByCid = tCourseStudentDao.findStudentIdListByCid(cid);
        List<TStudent> studentList = tStudentDao.findByStuIdList(studentIdListByCid);
        String stuName = "";
        String stuEnName = "";
        StringBuilder stuNameSb = new StringBuilder();
        StringBuilder stuEnNameSb = new StringBuilder();
        for (TStudent tStudent : studentList) {
            stuNameSb.append(tStudent.getStuId()).append("_").append(tStudent.getRealName()).append("_").append(tStudent.getEnglishName()).append(";");
            stuEnNameSb.append(tStudent.getEnglishName()).append(";");
        }
        if (stuNameSb.length() > 1) {
            stuName = stuNameSb.substring(0, stuNameSb.length() - 1);
        }
        if (stuEnNameSb.length() > 1) {
            stuEnName = stuEnNameSb.substring(0, stuEnNameSb.length() - 1);
        }
        // A positive reducePackageprice lowers the package price. For example, 600 over 4
        // unfinished paid sessions takes 150 off each below.
        Double reducePackageprice = form.getReducePackageprice();
        if (Objects.nonNull(reducePackageprice) && reducePackageprice.compareTo(0D) > 0) {
            tCourse.setPackageprice(tCourse.getPackageprice() - reducePackageprice);
        }
        if (!tCourse.getTeacherId().equals(teacherId)) {
            tCourse.setTeacherId(teacherId);
        }
        tCourse.setStuName(stuName);
        tCourse.setStuEnName(stuEnName);
        courseDao.updateByIdSelective(tCourse);

        int size = tCoursesessionDao.countNoCompleteAndIsPayByCid(cid);
        for (TCoursesession tCoursesession : noCompleteListByCid) {
            if (tCoursesession.getIspay() == 1 && Objects.nonNull(reducePackageprice) && reducePackageprice.compareTo(0D) > 0) {
                double reducePrice = reducePackageprice / size;
                tCoursesession.setPrice(tCoursesession.getPrice().subtract(BigDecimal.valueOf(reducePrice)));
            }
            if (!tCoursesession.getTeacherId().equals(teacherId)) {
                tCoursesession.setTeacherId(teacherId);
            }
            if (!classRoom.equals(tCoursesession.getClassRoom())) {
                tCoursesession.setClassRoom(classRoom);
            }
            tCoursesession.setStuName(stuName);
            tCoursesession.setStuEnName(stuEnName);
            tCoursesessionDao.updateByIdSelective(tCoursesession);
        }

        result.setFlag(0);
        result.setMessage("保存成功");
        return result;
    }

    /**
     * Inserts a fixed link of student 1 to course 1 inside a transaction and prints the course's
     * student ids to standard output before and after.
     */
    @Override
    @Transactional(rollbackFor = {Throwable.class}, propagation = Propagation.REQUIRED)
    public void test() {
        List<Integer> studentIdListByCid = tCourseStudentDao.findStudentIdListByCid(1);
        System.out.println(studentIdListByCid);

        TCourseStudent tCourseStudent = new TCourseStudent();
        tCourseStudent.setCourseId(1);
        tCourseStudent.setStudentId(1);
        tCourseStudent.setCreater(String.valueOf(1));
        List<TCourseStudent> list = new ArrayList<>();
        list.add(tCourseStudent);
        tCourseStudentDao.batchInsert(list);

        List<Integer> studentIdListByCid2 = tCourseStudentDao.findStudentIdListByCid(1);
        System.out.println(studentIdListByCid2);
    }

    /**
     * Collects display data for the award dialog: the class name, the student as "realName
     * englishName", the teacher as "firstName lastName", and the classid.
     */
    @Override
    public CoursePackageAwardResult coursePackageAward(Integer cid) {
        TCourse course = courseDao.findOne(cid);
        TStudent student = tStudentDao.findOne(course.getStuId());
        TTeacher teacher = tTeacherDao.findOne(course.getTeacherId());

        CoursePackageAwardResult result = new CoursePackageAwardResult();

        result.setCid(cid);
        result.setClassName(course.getClassname());
        result.setStuId(student.getStuId());
        result.setStuName(student.getRealName() + " " + student.getEnglishName());
        result.setTeacherId(teacher.getTeacherId());
        result.setTeacherName(teacher.getFirstName() + " " + teacher.getLastName());
        result.setClassId(course.getClassid());

        return result;
    }

    /**
     * Previews spending the award pool plus a new bonus on whole sessions of the package's
     * duration; nothing is written.
     */
    @Override
    public CoursePackageAwardConfirmResult coursePackageAwardConfirm(CoursePackageAwardConfirmForm form) {
        CoursePackageAwardConfirmResult result = new CoursePackageAwardConfirmResult();
        result.setFlag(0);

        TCourse course = courseDao.findOne(form.getCid());
        TAwardCourse awardCourse = tAwardCourseService.getAwardCourse(form.getStuId());

        result.setBonusNum(form.getBonusNum());
        result.setReason(form.getReason());
        result.setCid(form.getCid());
        result.setStuId(form.getStuId());
        result.setTeacherId(form.getTeacherId());
        // The bonus is passed in minutes, so 1.5 h becomes 90 before MathUtils formats it.
        result.setBonusNumStr(MathUtils.getHourStrByDuration(MathUtils.mul(form.getBonusNum(), new BigDecimal(60)).intValue()));

        // sessions = (bonus + pool) × 60 / duration, rounded down: only whole sessions fit. For
        // example, bonus 1 h, pool 2 h and duration 45 give 180 / 45 = 4 sessions, using 3.00 h;
        // bonus 2 h on an empty pool gives 120 / 45 = 2 sessions, and 0.5 h stays in the pool.
        BigDecimal counts = MathUtils.mul(MathUtils.add(form.getBonusNum(), new BigDecimal(awardCourse.getCourseNum())), new BigDecimal(60)).divide(new BigDecimal(course.getDuration()), 0, RoundingMode.DOWN);
        result.setSessionNumbers(counts.intValue());
        result.setPoolBonus(awardCourse.getCourseNum() + "小时");
        // canBonus reads like "2次(核销1.50小时）": the session count, then the hours those sessions
        // use, counts × duration / 60 to 2 decimals.
        result.setCanBonus(counts + "次(" + "核销" + MathUtils.div(MathUtils.mul(counts, new BigDecimal(course.getDuration())), new BigDecimal(60), 2) + "小时）");

        result.setDurationStr(MathUtils.getHourStrByDuration(course.getDuration()));
        // poolRemaining is the pool plus the bonus minus the hours used, which is the part that
        // rounding down leaves over.
        result.setPoolRemaining(MathUtils.sub(MathUtils.add(new BigDecimal(awardCourse.getCourseNum()), form.getBonusNum()), MathUtils.div(MathUtils.mul(counts, new BigDecimal(course.getDuration())), new BigDecimal(60), 2)) + "小时");
        return result;
    }

    /**
     * Credits the bonus to the student's award pool and records it. If the pool covers the
     * requested sessions, it creates them as free system sessions, reprices the unfinished paid
     * sessions, adds the hours to the course count, deducts them from the pool and sends a notice.
     */
    @Override
    @Transactional(rollbackFor = {Throwable.class}, propagation = Propagation.REQUIRED)
    public ReturnMessageResult coursePackageAwardSave(CoursePackageAwardSaveForm form) throws ParseException {
        ReturnMessageResult result = new ReturnMessageResult();
        TCourse tCourse = courseDao.findOne(form.getCid());
        // The credit and its record come first, so the pool read into awardCourse already includes
        // the bonus, and courseTotal records that balance.
        tAwardCourseService.addAward(form.getStuId(), form.getBonusNum().doubleValue());
        TAwardCourse awardCourse = tAwardCourseDao.findOneByStuId(form.getStuId());
        //添加奖励记录
        TAwardCourseRecord tAwardCourseRecord = new TAwardCourseRecord();
        tAwardCourseRecord.setComment(form.getReason());
        tAwardCourseRecord.setCourseNum(form.getBonusNum().doubleValue());
        tAwardCourseRecord.setRecordType(MimelixConstant.CourseAward.AWARD_FOR_ADMIN_ADD);
        tAwardCourseRecord.setCourseType(MimelixConstant.ADD);
        tAwardCourseRecord.setStuId(form.getStuId());
        tAwardCourseRecord.setCourseTotal(awardCourse.getCourseNum());
        tAwardCourseRecordDao.insertSelective(tAwardCourseRecord);

        // The pool's minutes must cover the sessionNumbers sessions created and booked below
        // (sessionNumbers × duration). Otherwise flag 1 is returned, and the credit and record
        // above stay.
        BigDecimal useMinutes = MathUtils.mul(new BigDecimal(form.getSessionNumbers()), new BigDecimal(tCourse.getDuration()));
        if (awardCourse != null && awardCourse.getCourseNum() > 0) {
            if (MathUtils.isBiggerOrEquals(new BigDecimal(awardCourse.getCourseNum() * 60), useMinutes)) {
                //更新奖励池、生成新的session

                Double beginCourseNum = awardCourse.getCourseNum();
                // Pool after use = before − sessionNumbers × duration / 60, the hours deducted
                // below. For example, 3 h − 2 × 45 / 60 gives 1.50.
                BigDecimal nowCourseNum = MathUtils.sub(new BigDecimal(beginCourseNum), MathUtils.div(useMinutes, new BigDecimal(60), 2));

                // New sessions copy the package's last session. Its teacher supplies the rate (the
                // copied one stays if the teacher has none) and classroom.
                TCoursesession tCoursesession = tCoursesessionDao.findLastOneByCid(form.getCid());
                TTeacher teacher = tTeacherDao.findOne(tCoursesession.getTeacherId());

                List<Integer> students = tCourseStudentDao.findStudentIdListByCid(tCourse.getCid());

                // Each iteration asks leaveCoursePlan for one slot and copies the last session
                // into it; an empty plan adds no session in that iteration.
                for (int i = 0; i < form.getSessionNumbers(); i++) {
                    TCoursesession newCoursesession = new TCoursesession();
                    List<LeaveCourseResult> leaveCourseResults = tCoursesessionService.leaveCoursePlan(form.getCid(), 1);
                    if (leaveCourseResults != null && leaveCourseResults.size() > 0) {
                        LeaveCourseResult leaveCourseResult = leaveCourseResults.get(0);
                        // copyProperties brings over every property except updateTime. sessionid
                        // and createTime are then cleared so that insertSelective creates a new
                        // row.
                        BeanUtils.copyProperties(tCoursesession, newCoursesession, new String[]{"updateTime"});
                        newCoursesession.setTeacherId(tCoursesession.getTeacherId());
                        newCoursesession.setCreateTime(null);
                        newCoursesession.setDuration(Integer.valueOf(leaveCourseResult.getTimeLength()));
                        newCoursesession.setSessionid(null);
                        newCoursesession.setStatus(null);
                        newCoursesession.setStarttime(DateUtils.parseDateToSecond(leaveCourseResult.getStartTime()));
                        newCoursesession.setIsSystem(1);
                        newCoursesession.setIspay(MimelixConstant.COURSESESSION_FREE_TYPE);
                        if (teacher.getOneOnOne() != null) newCoursesession.setRate(new BigDecimal(teacher.getOneOnOne()));
                        newCoursesession.setIsDelete(0);
                        newCoursesession.setClassRoom(teacher.getZoomId());
                        tCoursesessionDao.insertSelective(newCoursesession);
                        // Every student currently linked to the package is linked to the new
                        // session.
                        for (Integer stuId : students) {
                            TCourseSessionStudent tCourseSessionStudent = new TCourseSessionStudent();
                            tCourseSessionStudent.setCourseSessionId(newCoursesession.getSessionid());
                            tCourseSessionStudent.setStudentId(stuId);
                            tCourseSessionStudentDao.insertSelective(tCourseSessionStudent);
                        }
                    }
                }

                // After the inserts, calculateCoursesessionPrice with ADDTIME_SAMEPRICE gives one
                // price, which is written to all unfinished paid sessions. Then the hours,
                // sessionNumbers × duration / 60 (2 × 45 / 60 = 1.5), are added to the course
                // count and deducted from the pool, with the reason or a default text.
                BigDecimal price = courseCommonService.calculateCoursesessionPrice(CalculatePriceTypeEnums.ADDTIME_SAMEPRICE, tCourse.getCid(),
                        form.getSessionNumbers(), null);
                tCoursesessionDao.updatePriceByCidForNoCompleteAndIsPay(tCourse.getCid(), price);
                //更新课程的已分配字段
                tCourseService.processCourseCount(tCourse.getCid(), (form.getSessionNumbers() * tCourse.getDuration() / 60.0), MimelixConstant.CourseCountType.ADMIN_ADD_AWARD_COURSE);

                //核销记录
                if (StringUtils.isNotBlank(form.getReason())) {
                    tAwardCourseService.process(tCourse.getStuId(), form.getSessionNumbers() * tCourse.getDuration() / 60.0, MimelixConstant.CourseAward.MINUS_FOR_ADMIN, form.getReason(), form.getCid());
                } else {
                    tAwardCourseService.process(tCourse.getStuId(), form.getSessionNumbers() * tCourse.getDuration() / 60.0, MimelixConstant.CourseAward.MINUS_FOR_ADMIN, "后台管理员新增课程直接核销", form.getCid());
                }

                // The type-4 notice gives the pool before the spend and after it (nowCourseNum),
                // the session count as bonusNum, and the package as classid plus the teacher's
                // first name and last initial, so a last name starting with s shows as "S.".
                // Failures are printed and swallowed.
                try {
                    WeChatTimeRewardNoticeForm _form = new WeChatTimeRewardNoticeForm();
                    TStudent _tStudent = tStudentService.findOne(tCourse.getStuId());
                    TWechat tWechat = tWechatService.getTWechatInfoByLoginId(_tStudent.getLoginId());
                    awardCourse = tAwardCourseDao.findOneByStuId(tCourse.getStuId());
                    _form.setStudentRealName(_tStudent.getRealName());
                    // bonusNum is already in hours.
                    _form.setHourAwarded(form.getBonusNum().stripTrailingZeros().toPlainString());
                    _form.setHourAwardedPool(new BigDecimal(beginCourseNum).stripTrailingZeros().toString());
                    _form.setHourAwardedPoolRemaining(nowCourseNum.stripTrailingZeros().toString());
                    _form.setType(4);
                    _form.setComment(form.getReason());
                    _form.setBonusNum(String.valueOf(form.getSessionNumbers()));
                    TCourse _tCourse = courseDao.findOne(form.getCid());
                    _form.setCoursePackageId(_tCourse.getClassid() + "(" + teacher.getFirstName() + " " + teacher.getLastName().substring(0, 1).toUpperCase() + ".)");
                    _form.setCoursePackageName(_tCourse.getClassname());
                    _form.setOpenId(tWechat.getOpenid());
                    commonEvent.publishTimeRewardNoticeEvent(_form);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                result.setFlag(0);
                return result;
            }
        }
        result.setFlag(1);
        result.setMessage("奖励池课时余额不足，无法使用奖励池内的课时");
        return result;
    }

    /**
     * Copies the course's matching properties into the settings view, then adds the student names
     * and, when the teacher is found, the teacher's first and last name.
     */
    @Override
    public AdminCoursePackageSettingResult coursePackageSetting(Integer cid) {
        TCourse tCourse = courseDao.findOne(cid);
        AdminCoursePackageSettingResult result = new AdminCoursePackageSettingResult();
        BeanUtils.copyProperties(tCourse, result);

        result.setStudentNames(tCourse.getStuName());

        TTeacher tTeacher = tTeacherDao.findOne(tCourse.getTeacherId());
        if (tTeacher != null) {
            result.setTeacherName(tTeacher.getFirstName() + " " + tTeacher.getLastName());
        }
        return result;
    }

    /**
     * Applies the settings screen to one package. Changes are made on a copy of the course taken
     * without updateTime. A new non-blank classroom is pushed to every unfinished session first,
     * then operateType decides what else changes, and the copy is saved with a selective update.
     */
    @Override
    @Transactional(rollbackFor = {Throwable.class})
    public ReturnMessageResult coursePackageSettingSave(AdminCoursePackageSettingSaveForm form) {
        Integer cid = form.getCid();
        TCourse course = courseDao.findOne(cid);
        TCourse tCourse = new TCourse();
        BeanUtils.copyProperties(course, tCourse, new String[]{"updateTime"});
        if (StringUtils.isNotBlank(form.getClassRoom())) {
            if (!form.getClassRoom().equals(tCourse.getClassRoom())) {
                List<TCoursesession> coursesessions = tCoursesessionDao.findNoCompleteByCid(tCourse.getCid());
                for (TCoursesession sesession : coursesessions) {
                    TCoursesession sessionCopy = new TCoursesession();
                    BeanUtils.copyProperties(sesession, sessionCopy, new String[]{"updateTime"});
                    sessionCopy.setClassRoom(form.getClassRoom());
                    tCoursesessionDao.updateByIdSelective(sessionCopy);
                }
            }
        }

        Integer operateType = form.getOperateType();
        // operateType 0 always clears future sessions and sets teachStatus 1; operateType 1 does
        // the same only when teachStatus is not already 1. coursePackageTimeClear is called on
        // this object rather than through the Spring proxy, so it runs inside this method's
        // transaction.
        if (operateType == 0) {
            coursePackageTimeClear(cid);
            tCourse.setTeachStatus(1);
        }
        if (operateType == 1) {
            Integer teachStatus = tCourse.getTeachStatus();
            if (teachStatus != 1) {
                coursePackageTimeClear(cid);
                tCourse.setTeachStatus(1);
            }
        }
        // operateType 2 also closes the package: totalhour becomes hourcomplete, hourpending
        // becomes 0 and so teachStatus becomes 2, and renewStatus becomes 3. For example, 20 h
        // done out of 30 leaves totalhour 20.
        if (operateType == 2) {
            Integer teachStatus = tCourse.getTeachStatus();
            if (teachStatus != 1) {
                coursePackageTimeClear(cid);
                tCourse.setTeachStatus(1);
            }

            tCourse.setTotalhour(tCourse.getHourcomplete());
            tCourse.setHourpending(0D);
            if (tCourse.getHourpending() == 0.0) {
                tCourse.setTeachStatus(2);
            }
            tCourse.setRenewStatus(3);
        }
        // operateType 3 overwrites the hours and details from the form, with totalhour recomputed
        // as purchased + awarded. The form's teachStatus is set last, so it replaces the 2 set for
        // zero pending hours. The classroom is set even when blank.
        if (operateType == 3) {
            tCourse.setHourpurchase(form.getHourpurchase());
            tCourse.setHourawarded(form.getHourawarded());
            tCourse.setTotalhour(form.getHourpurchase() + form.getHourawarded());
            tCourse.setHourcomplete(form.getHourcomplete());
            tCourse.setHourpending(form.getHourpending());
            if (tCourse.getHourpending() == 0.0) {
                tCourse.setTeachStatus(2);
            }
            tCourse.setClassRoom(form.getClassRoom());
            tCourse.setClassname(form.getClassname());
            tCourse.setNotes(form.getNotes());
            tCourse.setPackageprice(form.getPackageprice());
            tCourse.setTeachStatus(form.getTeachStatus());
            tCourse.setRenewStatus(form.getRenewStatus());
            tCourse.setReportStatus(form.getReportStatus());
        }
        // operateType 33 is the narrower edit: completed and pending hours, name, notes and the
        // three statuses, with the form's teachStatus again set last. Any other operateType
        // changes nothing beyond the classroom step.
        if (operateType == 33) {
            tCourse.setHourcomplete(form.getHourcomplete());
            tCourse.setHourpending(form.getHourpending());
            if (tCourse.getHourpending() == 0.0) {
                tCourse.setTeachStatus(2);
            }
            tCourse.setClassname(form.getClassname());
            tCourse.setNotes(form.getNotes());
            tCourse.setTeachStatus(form.getTeachStatus());
            tCourse.setRenewStatus(form.getRenewStatus());
            tCourse.setReportStatus(form.getReportStatus());
        }
        // unassigned is read again from the database because coursePackageTimeClear may have
        // raised it after the copy was taken; saving the copy's old value would undo that.
        TCourse one = courseDao.findOne(cid);
        tCourse.setUnassigned(one.getUnassigned());
        courseDao.updateByIdSelective(tCourse);

        return ReturnMessageResult.success("操作成功");
    }

    /**
     * Turns an id list such as ",12,15," into the students' English names joined by commas, in the
     * order the DAO returns them. Blank input gives an empty string.
     */
    @Override
    public String courseGetNames(String stuids) {
        if (StringUtils.isBlank(stuids)) {
            return "";
        }
        if (stuids.endsWith(",")) {
            stuids = stuids.substring(0, stuids.length() - 1);
        }
        if (stuids.startsWith(",")) {
            stuids = stuids.substring(1, stuids.length());
        }

        String[] sids = stuids.split(",");

        List<Integer> stuIdList = new ArrayList<>();
        for (String sid : sids) {
            stuIdList.add(Integer.valueOf(sid));
        }
        StringBuffer stuEnNames = new StringBuffer();
        List<TStudent> tStudentList = tStudentDao.findByStuIdList(stuIdList);
        for (TStudent tStudent : tStudentList) {
            stuEnNames.append(tStudent.getEnglishName()).append(",");
        }
        return stuEnNames.substring(0, stuEnNames.length() - 1);
    }

    /**
     * Walks day by day from delay. On each weekday whose slot has a non-zero duration and repeats
     * left, it adds one session at that slot's hour and minute, until the minutes reach totalHour
     * × 60. It returns null if a session overshoots, or if every repeat is used up before the
     * total is reached. For example, 2.0 h with 60-min slots Monday and Thursday gives 2 sessions.
     */
    private List<DateBean> getSessionTime(List<String> timeList, List<Integer> durationList, Date delay, double totalHour) {
        List<DateBean> dateBeanList = new ArrayList<>();

        // The cast truncates: 1.99 h gives 119 minutes, not 119.4.
        int totalMin = (int) (totalHour * 60);
        int useMin = 0;

        Calendar ca = Calendar.getInstance();
        ca.setTime(delay);
        // repateList holds each slot's remaining repeats, taken from field [3] of its string, and
        // is counted down as sessions are placed.
        List<Integer> repateList = new ArrayList<>();
        for (String time : timeList) {
            repateList.add(Integer.parseInt(time.split("-")[3]));
        }
        while (true) {
            // With every repeat used up no day adds a session, so the total is never reached.
            if (Collections.max(repateList) <= 0) {
                return null;
            }
            // Sunday gives 0 and Saturday 6, which is the index into timeList and durationList.
            int week = ca.get(Calendar.DAY_OF_WEEK) - 1;
            if (durationList.get(week) != null && durationList.get(week) != 0) {
                Integer repate = repateList.get(week);
                // A weekday whose repeats are spent is passed over for the rest of the run.
                if (repate <= 0) {
                    ca.add(Calendar.DATE, 1);
                    continue;
                } else {
                    repateList.set(week, repate - 1);
                }
                int hourofday = Integer.valueOf(timeList.get(week).split("-")[1]);
                int minuteofhour = Integer.valueOf(timeList.get(week).split("-")[2]);
                // Only the hour and minute are set, so the seconds and milliseconds are those of
                // delay. The first day tried is delay's own date, even when its time of day is
                // later than the slot's.
                ca.set(Calendar.HOUR_OF_DAY, hourofday);
                ca.set(Calendar.MINUTE, minuteofhour);
                DateBean date = new DateBean();
                date.setDate(ca.getTime());
                date.setDuration(durationList.get(week));
                useMin += durationList.get(week);
                dateBeanList.add(date);
                if (useMin > totalMin) {
                    //说明时间安排有问题
                    return null;
                }
            }
            // Checked on every day, whether or not a session was added, so the loop stops as soon
            // as the minutes are used up exactly.
            if (useMin >= totalMin) {
                break;
            }
            ca.add(Calendar.DATE, 1);
        }

        return dateBeanList;
    }

}
