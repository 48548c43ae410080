/*
 * Handles admin work on course sales orders: a paged order list, loading an order for editing with
 * a readable payment label, saving a new status, and deleting. Saving carries the side effects.
 * When an order moves into status 2 (paid), the service loads the sold course, the student, the
 * student's login and consultant, sends a payment-success email and records that send in
 * TSendEmailRecord. The list uses the same PageHelper pattern as the other admin services but also
 * writes the normalised page values back onto the form. Save and delete run in transactions that
 * roll back on any Throwable.
 */
package com.mimelix.service.impl.admin;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.mimelix.constant.SystemConfig;
import com.mimelix.constant.MimelixConstant;
import com.mimelix.form.admin.AdminOrderEditSaveForm;
import com.mimelix.form.admin.AdminOrderListForm;
import com.mimelix.mysql.domain.TLogin;
import com.mimelix.mysql.domain.TSellCourse;
import com.mimelix.mysql.domain.TSellCourseOrder;
import com.mimelix.mysql.domain.TSendEmailRecord;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.domain.TStudentConsultant;
import com.mimelix.mysql.mapper.TLoginDao;
import com.mimelix.mysql.mapper.TSellCourseDao;
import com.mimelix.mysql.mapper.TSellCourseOrderDao;
import com.mimelix.mysql.mapper.TSendEmailRecordDao;
import com.mimelix.mysql.mapper.TStudentConsultantDao;
import com.mimelix.mysql.mapper.TStudentDao;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.admin.AdminOrderEditResult;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.service.admin.AdminOrderManageService;
import com.mimelix.serviceUtils.MimelixEmailMessageUtils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 销售课程订单Service实现
 */
@Service("adminOrderManageService")
public class AdminOrderManageServiceImpl implements AdminOrderManageService {
    @Autowired
    private TSellCourseOrderDao tSellCourseOrderDao;
    @Autowired
    private TSellCourseDao tSellCourseDao;
    @Autowired
    private TStudentDao tStudentDao;
    @Autowired
    private TLoginDao tLoginDao;
    @Autowired
    private TStudentConsultantDao tStudentConsultantDao;
    @Autowired
    private TSendEmailRecordDao tSendEmailRecordDao;

    @Override
    public PageObj orderList(AdminOrderListForm form) {
        // 获取表单数据
        Integer pageNo = form.getPageNo();
        Integer pageSize = form.getPageSize();

        // 对显示页数进行校验
        if (pageNo == null || pageNo < 1) {
            pageNo = 1;
            // Written back so the DAO query, which receives the form, sees the same page values
            // PageHelper uses.
            form.setPageNo(pageNo);
        }
        // 对每页显示件数进行校验
        if (pageSize == null || pageSize < 0) {
            pageSize = 20;
            form.setPageSize(pageSize);
        }

        // Must stay directly before sellCourceOrderList: PageHelper pages the next query on this
        // thread and puts its rows and total into this Page.
        Page page = PageHelper.startPage(pageNo, pageSize);
        tSellCourseOrderDao.sellCourceOrderList(form);

        // 封装分页查询结果
        PageObj pageObj = new PageObj();
        pageObj.setCurrPageNumber(pageNo);// 当前页数
        pageObj.setFirstPageNumber(1);// 起始页数
        pageObj.setLastPageNumber(pageObj.processTotalPage(page.getTotal(), page.getPageSize()));// 总页数
        pageObj.setPreviousPageNumber(pageObj.processPreviousPage(pageNo));// 上页
        pageObj.setNextPageNumber(pageObj.processNextPage());// 下页
        pageObj.setPageElements(page.getResult());// 当前页数据
        pageObj.setPageSize(pageSize);// 每页显示条数
        pageObj.setTotalCount(page.getTotal());// 总条数
        return pageObj;
    }

    @Override
    public AdminOrderEditResult orderEdit(Integer id) {
        AdminOrderEditResult result = new AdminOrderEditResult();
        TSellCourseOrder sellCourseOrder = tSellCourseOrderDao.findOne(id);

        // Every matching property is copied except updateTime, which is left out of the copy.
        BeanUtils.copyProperties(sellCourseOrder, result, new String[] { "updateTime" });

        // 支付方式
        if (result.getPayType().intValue() == 2) {
            result.setPay("支付宝");
        }
        if (result.getPayType().intValue() == 1) {
            result.setPay("微信支付");
        }
        if (result.getPayType().intValue() == 3) {
            result.setPay("银联转账");
        }

        return result;
    }

    @Override
    @Transactional(rollbackFor = Throwable.class, propagation = Propagation.REQUIRED)
    public ReturnMessageResult orderEditSave(AdminOrderEditSaveForm form) {
        // 返回结果
        ReturnMessageResult messageResult = new ReturnMessageResult();

        TSellCourseOrder tSellCourseOrder = tSellCourseOrderDao.findOne(form.getId());
        // The payment mail goes out when the order turns paid, not again on each save of a paid order.
        boolean paidBefore = Integer.valueOf(2).equals(tSellCourseOrder.getStatus());
        // Must run after paidBefore is read; otherwise the check below would compare the new
        // status with itself and could never see a transition into paid.
        tSellCourseOrder.setStatus(form.getStatus());
        // The status is saved before the mail steps, so an exception in those steps rolls this
        // update back through the transaction.
        tSellCourseOrderDao.updateByIdSelective(tSellCourseOrder);

        // 支付成功之后
        if (tSellCourseOrder.getStatus().intValue() == 2 && !paidBefore) {
            // 取得课程
            TSellCourse tSellCourse = tSellCourseDao.findOne(tSellCourseOrder.getSellCourseId());
            // 取得用户
            TStudent tStudent = tStudentDao.findOne(tSellCourseOrder.getStudentId());
            // 取得用户登录信息
            TLogin tLogin = tLoginDao.findOne(tStudent.getLoginId());
            // 取得用户顾问
            TStudentConsultant tStudentConsultant = tStudentConsultantDao.findByStudentId(tStudent.getStuId());

            // 收件人地址
            List<String> addressList = new ArrayList<String>();
            // The admin address always receives the mail; the student's consultant is added only
            // when one exists and its email is not the literal "admin".
            addressList.add(SystemConfig.Admin.ADMIN_EMAIL);
            if (tStudentConsultant != null && !"admin".equals(tStudentConsultant.getConsultantEmail()))
                addressList.add(tStudentConsultant.getConsultantEmail());
            // 发送邮件-课程付款成功
            MimelixEmailMessageUtils.sendStudentByPaysuccess(tLogin.getLoginName(), addressList, tStudent,
                    tSellCourseOrder, tSellCourse);

            // 插入邮件发送记录-课程付款成功
            TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
            tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.STUDENT);
            // The student's login name is stored as the recipient address, matching the first
            // argument passed to the mail call above.
            tSendEmailRecord.setEmail(tLogin.getLoginName());
            tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_STUDENT_BY_PAY_SUCCESS);
            // The same constant fills both the email type and the record type.
            tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_STUDENT_BY_PAY_SUCCESS);
            // cid holds the sold course's id, and teacherId is set to 0 for this student mail.
            tSendEmailRecord.setCid(tSellCourse.getId());
            tSendEmailRecord.setStuId(tStudent.getStuId());
            tSendEmailRecord.setTeacherId(0);
            tSendEmailRecordDao.insertSelective(tSendEmailRecord);
        }

        messageResult.setFlag(0);
        messageResult.setMessage("更新成功");

        return messageResult;
    }

    @Override
    @Transactional(rollbackFor = Throwable.class, propagation = Propagation.REQUIRED)
    public ReturnMessageResult orderDelete(Integer id) {
        // 返回结果
        ReturnMessageResult messageResult = new ReturnMessageResult();
        // Deletes by id without checking that the order exists or what status it has; the result
        // reports success whenever deleteById returns without an exception.
        tSellCourseOrderDao.deleteById(id);
        messageResult.setFlag(0);
        messageResult.setMessage("删除成功");
        return messageResult;
    }

}
