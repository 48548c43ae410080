/*
 * Admin operations on course consultants: a paged listing, loading one record, editing, deleting
 * and creating. An edit is copied onto the stored consultant and then pushed to the
 * student-consultant rows that repeat its name, email and mobile. It is also pushed to its login
 * row, whose isDelete holds the time of disabling or 0. Creating rejects a login name already in
 * use, then inserts a login row and a consultant linked to it, sends a registration email and
 * records that send. Each of the three writing methods runs in a transaction that rolls back on
 * any Throwable.
 */
package com.mimelix.service.impl.admin;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.mimelix.constant.MimelixConstant;
import com.mimelix.form.admin.AdminCourseConsultantAddSaveForm;
import com.mimelix.form.admin.AdminCourseConsultantEditSaveForm;
import com.mimelix.form.admin.AdminCourseConsultantListForm;
import com.mimelix.mysql.domain.TConsultant;
import com.mimelix.mysql.domain.TLogin;
import com.mimelix.mysql.domain.TSendEmailRecord;
import com.mimelix.mysql.domain.TStudentConsultant;
import com.mimelix.mysql.mapper.TConsultantDao;
import com.mimelix.mysql.mapper.TLoginDao;
import com.mimelix.mysql.mapper.TSendEmailRecordDao;
import com.mimelix.mysql.mapper.TStudentConsultantDao;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.service.admin.AdminCourseConsultantService;
import com.mimelix.serviceUtils.MimelixEmailMessageUtils;
import com.mimelix.utils.DateUtils;
import com.mimelix.utils.PasswordUtil;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("adminCourseConsultantService")
public class AdminCourseConsultantServiceImpl implements AdminCourseConsultantService {
    @Autowired
    private TConsultantDao tConsultantDao;
    @Autowired
    private TStudentConsultantDao tStudentConsultantDao;
    @Autowired
    private TLoginDao tLoginDao;
    @Autowired
    private TSendEmailRecordDao tSendEmailRecordDao;

    @Override
    public PageObj courseConsultantList(AdminCourseConsultantListForm form) {
        Integer pageNo = form.getPageNo();
        Integer pageSize= form.getPageSize();
        // Page numbers below 1 become 1, and a missing or negative size becomes 20; a size of 0 is
        // passed on unchanged.
        if(pageNo == null || pageNo < 1){
            pageNo = 1;
        }
        if(pageSize == null || pageSize < 0){
            pageSize = 20;
        }

        // PageHelper applies to the next query run on this thread, so startPage must come directly
        // before the DAO call; rows and total are read from page, not from the call's return
        // value.
        Page<TConsultant> page = PageHelper.startPage(pageNo, pageSize);
        tConsultantDao.courseConsultantList(form);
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

    @Override
    public TConsultant courseConsultantEdit(Integer id) {
        return tConsultantDao.findOne(id);
    }

    /**
     * 更新咨询信息 : 标记禁用时 ,立即生效
     */
    @Override
    @Transactional(rollbackFor = Throwable.class, propagation = Propagation.REQUIRED)
    public ReturnMessageResult courseConsultantEditSave(AdminCourseConsultantEditSaveForm form) {
        ReturnMessageResult messageResult = new ReturnMessageResult();
        TConsultant tConsultant = tConsultantDao.findOne(form.getId());
        // Copies every same-named property from the form except updateTime. copyProperties rejects
        // a null target, so an id with no stored consultant fails here and the transaction rolls
        // back.
        BeanUtils.copyProperties(form,tConsultant, new String[]{"updateTime"});
        tConsultantDao.updateByIdSelective(tConsultant);
        //更新学生咨询信息
        List<TStudentConsultant> stus = tStudentConsultantDao.findByConsultantId(tConsultant.getConsultantId());
        for (TStudentConsultant stu : stus){
            // Each student link row holds its own copy of the consultant's mobile, email and name,
            // so they are rewritten to match the edit.
            stu.setMobile(tConsultant.getMobile());
            stu.setConsultantEmail(tConsultant.getEmail());
            stu.setConsultantName(tConsultant.getName());
            tStudentConsultantDao.updateByIdSelective(stu);
        }
        //更新 Login 表
        TLogin tLogin = tLoginDao.findOne(tConsultant.getLoginId());
        if (tLogin != null){
            //禁用
            if (tConsultant.getStatus().intValue() == 0){
                tLogin.setIsDelete(DateUtils.getNowSeconds());
            }else {
                //启用
                tLogin.setIsDelete(0);
            }
            tLoginDao.updateByIdSelective(tLogin);
        }
        // Flag 0 means success and flag 1 a refused request, as in the other methods.
        messageResult.setFlag(0);
        messageResult.setMessage("更新成功");
        return messageResult;
    }

    /**
     * 删除咨询顾问, id 为 1 的默认管理员不能删除.
     */
    @Override
    @Transactional(rollbackFor = Throwable.class, propagation = Propagation.REQUIRED)
    public ReturnMessageResult courseConsultantDelete(Integer id) {
        ReturnMessageResult messageResult = new ReturnMessageResult();
        // The consultant with id 1 is never deleted, and a null id fails on unboxing. Only the
        // consultant row is removed here.
        if (id == 1){
            messageResult.setFlag(1);
            messageResult.setMessage("管理员默认的不能删除");
            return messageResult;
        }
        tConsultantDao.deleteById(id);
        messageResult.setFlag(0);
        messageResult.setMessage("删除成功");
        return messageResult;
    }


    /**
     * 1.通过账户查重 2. 创建账户 3.创建教授顾问 4. 创建消息  邮箱发送
     */
    @Override
    @Transactional(rollbackFor = Throwable.class, propagation = Propagation.REQUIRED)
    public ReturnMessageResult courseConsultantAddSave(AdminCourseConsultantAddSaveForm form) {
        ReturnMessageResult messageResult = new ReturnMessageResult();
        // Login names must be unique; a name already in use returns flag 1 before anything is
        // written.
        TLogin byLoginName = tLoginDao.findByLoginName(form.getLoginName());
        if (byLoginName != null){
            messageResult.setFlag(1);
            messageResult.setMessage(form.getLoginName() + " 已经被使用了。");
            return messageResult;
        }
        TLogin tLogin = new TLogin();
        tLogin.setLoginName(form.getLoginName());
        // The stored password is PasswordUtil.encrypt2 of the plain one, lower-cased; the plain
        // form value is still passed to the email below.
        tLogin.setLoginPwd(PasswordUtil.encrypt2(form.getLoginPwd()).toLowerCase());
        tLogin.setRoleId(MimelixConstant.KEY_LOGIN_TYPE_CONSULTANT);
        tLoginDao.insertSelective(tLogin);

        TConsultant tConsultant = new TConsultant();
        // The consultant is linked through tLogin's loginId as read after the insert, so the login
        // must be inserted first. The login name also serves as the consultant's email, and status
        // 1 counts as enabled under the edit method's status rule.
        tConsultant.setLoginId(tLogin.getLoginId());
        tConsultant.setName(form.getName());
        tConsultant.seteName(form.geteName());
        tConsultant.setEmail(form.getLoginName());
        tConsultant.setMobile(form.getMobile());
        tConsultant.setStatus(1);
        tConsultant.setSkypeId(form.getSkypeId());
        tConsultant.setGender(form.getGender());
        tConsultantDao.insertSelective(tConsultant);

        //发送邮件
        MimelixEmailMessageUtils.sendConsultByRegisterSuccess(tLogin.getLoginName(),tConsultant,tLogin.getLoginName(),form.getLoginPwd());
        //记录发送邮件
        TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
        // The record ties the email to the consultant user type and the registration email type;
        // class, student and teacher ids are set to 0.
        tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.CONSULTANT);
        tSendEmailRecord.setEmail(tLogin.getLoginName());
        tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_CONSULT_BY_REGISTER_SUCCESS);
        tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_CONSULT_BY_REGISTER_SUCCESS);
        tSendEmailRecord.setCid(0);
        tSendEmailRecord.setStuId(0);
        tSendEmailRecord.setTeacherId(0);
        tSendEmailRecordDao.insertSelective(tSendEmailRecord);
        messageResult.setFlag(0);
        messageResult.setMessage("添加成功");
        return messageResult;
    }
}
