/*
 * Backs the admin pages for foreign-service institutions: a paged listing, lookup by id, editing
 * and adding of TForeignService rows, and wage summaries and wage details read through the same
 * DAO. Each paged method normalises the page number and size, calls PageHelper.startPage, then
 * runs one DAO query, which PageHelper pages through a thread-bound setting. The totals and
 * current rows are then copied from the returned Page into a PageObj. The wage queries turn the
 * form's month strings into first-of-month dates on the form object itself before the DAO reads
 * it, so the caller's form is changed in place. Both write methods run in a transaction that rolls
 * back on any Throwable.
 */
package com.mimelix.service.impl.admin;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.mimelix.form.admin.AdminMechanismAdminForm;
import com.mimelix.form.admin.AdminMechanismEditForm;
import com.mimelix.form.admin.AdminMechanismListForm;
import com.mimelix.form.admin.AdminWagesDetailListForm;
import com.mimelix.form.admin.AdminWagesListForm;
import com.mimelix.mysql.domain.TForeignService;
import com.mimelix.mysql.mapper.TForeignServiceDao;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.admin.AdminWagesDetailListResult;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.service.admin.AdminForeignTeachersMechanismService;
import com.mimelix.utils.NUllChangeUtils;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.nestframework.commons.utils.StringUtil;
import org.omg.CORBA.portable.ApplicationException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 外教外籍机构管理Service实现
 */
@Service("adminForeignTeachersMechanismService")
public class AdminForeignTeachersMechanismServiceImpl implements AdminForeignTeachersMechanismService {
    @Autowired
    private TForeignServiceDao tForeignServiceDao;

    @Override
    public PageObj mechanismList(AdminMechanismListForm form) {
        // 获取表单数据
        Integer pageNo = form.getPageNo();
        Integer pageSize = form.getPageSize();

        // 对显示页数进行校验
        if (pageNo == null || pageNo < 1) {
            // A null, zero or negative page number falls back to the first page.
            pageNo = 1;
        }
        // 对每页显示件数进行校验
        if (pageSize == null || pageSize < 0) {
            // Only null or negative sizes get the default of 20; a size of 0 is passed on to
            // PageHelper as given.
            pageSize = 20;
        }

        // startPage must come right before the query: PageHelper applies the limit to the next
        // MyBatis statement on this thread and fills this Page with its rows and total count,
        // which is why the DAO's return value is not kept.
        Page page = PageHelper.startPage(pageNo, pageSize);
        tForeignServiceDao.mechanismList(form);

        // 封装分页查询结果
        PageObj pageObj = new PageObj();
        pageObj.setCurrPageNumber(pageNo);// 当前页数
        pageObj.setFirstPageNumber(1);// 起始页数
        // The last page number is derived by PageObj from the total row count and the page size
        // PageHelper actually used.
        pageObj.setLastPageNumber(pageObj.processTotalPage(page.getTotal(), page.getPageSize()));// 总页数
        pageObj.setPreviousPageNumber(pageObj.processPreviousPage(pageNo));// 上页
        pageObj.setNextPageNumber(pageObj.processNextPage());// 下页
        pageObj.setPageElements(page.getResult());// 当前页数据
        pageObj.setPageSize(pageSize);// 每页显示条数
        pageObj.setTotalCount(page.getTotal());// 总条数
        return pageObj;
    }

    @Override
    public TForeignService mechanismDetail(Integer id) {
        return tForeignServiceDao.findOne(id);
    }

    @Override
    @Transactional(rollbackFor = Throwable.class, propagation = Propagation.REQUIRED)
    public ReturnMessageResult mechanismEdit(AdminMechanismEditForm form) throws IllegalAccessException,
            InvocationTargetException, ApplicationException {
        // 返回结果
        ReturnMessageResult messageResult = new ReturnMessageResult();

        // The row is loaded first so that fields the form does not carry keep their stored values;
        // only name, English name, email, PayPal and status are overwritten.
        TForeignService tForeignService = tForeignServiceDao.findOne(form.getId());
        tForeignService.setName(form.getName());
        tForeignService.seteName(form.geteName());
        tForeignService.setEmail(form.getEmail());
        tForeignService.setPayPal(form.getPayPal());
        tForeignService.setStatus(form.getStatus());

        // Runs after the form values are copied, so it acts on the edited entity just before the
        // update.
        NUllChangeUtils.nullConverNullString(tForeignService);
        tForeignServiceDao.updateByIdSelective(tForeignService);

        messageResult.setFlag(0);
        messageResult.setMessage("更新成功");

        return messageResult;
    }

    @Override
    @Transactional(rollbackFor = Throwable.class, propagation = Propagation.REQUIRED)
    public ReturnMessageResult mechanismAddSave(AdminMechanismAdminForm form) {
        // 返回结果
        ReturnMessageResult messageResult = new ReturnMessageResult();

        TForeignService tForeignService = new TForeignService();
        tForeignService.setName(form.getName());
        tForeignService.seteName(form.getE_name());
        tForeignService.setEmail(form.getEmail());
        tForeignService.setPayPal(form.getPayPal());
        // New institutions always start with status 1, whatever the form holds.
        tForeignService.setStatus(1);
        tForeignServiceDao.insertSelective(tForeignService);

        messageResult.setFlag(0);
        messageResult.setMessage("添加成功");

        return messageResult;
    }

    @Override
    public PageObj wagesList(AdminWagesListForm form) {
        // 获取表单数据
        Integer pageNo = form.getPageNo();
        Integer pageSize = form.getPageSize();
        String date1 = form.getDate1();
        String date2 = form.getDate2();
        // Month-only pattern; the formatted month gets "-01" appended below to make a
        // first-of-month date.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM");

        // 对显示页数进行校验
        if (pageNo == null || pageNo < 1) {
            pageNo = 1;
        }
        // 对每页显示件数进行校验
        if (pageSize == null || pageSize < 0) {
            pageSize = 20;
        }

        // With no start month, the start becomes the first day of the previous month, and
        // Calendar.add rolls January back to December of the year before. A supplied start value
        // is left on the form as given.
        if (StringUtil.isEmpty(form.getDate1())) {
            // 获得上个月的日期
            Date d = null;
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, -1);
            d = c.getTime();
            date1 = s.format(d);// 得到上个月的日期

            // 起始日期：月初
            form.setDate1(date1 + "-01");
        }

        // With no end month, the end is the first day of the current month, so with both dates
        // empty the range runs from the first of last month to the first of this month.
        if (StringUtil.isEmpty(date2)) {
            // 获得现在时间的日期
            Date d = null;
            Calendar c = Calendar.getInstance();
            d = c.getTime();
            date2 = s.format(d);// 得到现在时间月的日期
            // 截止日期：月初
            form.setDate2(date2 + "-01");
        }

        Page page = PageHelper.startPage(pageNo, pageSize);
        tForeignServiceDao.wagesList(form);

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
    public List<AdminWagesDetailListResult> wagesDetailList(AdminWagesDetailListForm form) {
        String date1 = form.getDate1();
        String date2 = form.getDate2();
        // Each non-empty month string, for example one in yyyy-MM form, becomes that month's first
        // day by appending "-01"; empty values are left unchanged on the form.
        if (StringUtils.isNotEmpty(date1)) {
            form.setDate1(date1 + "-01");
        }
        if (StringUtils.isNotEmpty(date2)) {
            form.setDate2(date2 + "-01");
        }
        return tForeignServiceDao.wagesDetailList(form);
    }

}
