/*
 * Serves the admin list of students whose courses need payment, and updates single flags on
 * TCourse rows. The list method pages one course query through PageHelper and packs the result
 * into a PageObj. Each update method loads a course by id, sets one field and writes it back, and
 * does nothing when the id finds no row. Every update returns a new, unfilled ReturnMessageResult,
 * whether or not a row changed.
 */
package com.mimelix.service.impl.admin;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.mimelix.form.admin.AdminNeedPayStudentListForm;
import com.mimelix.mysql.domain.TCourse;
import com.mimelix.mysql.mapper.TCourseDao;
import com.mimelix.mysql.mapper.TStudentDao;
import com.mimelix.mysql.mapper.TTeacherDao;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.service.admin.AdminNeedPayStudentService;
import com.mimelix.service.form.QueryForm;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("adminNeedPayStudentService")
public class AdminNeedPayStudentServiceImpl implements AdminNeedPayStudentService {

    @Autowired
    TCourseDao tCourseDao;
    @Autowired
    TStudentDao tStudentDao;
    @Autowired
    TTeacherDao tTeacherDao;

    @Override
    public PageObj findNeedPayStudentList(QueryForm form) {
        Integer pageNo = form.getPageNo();
        Integer pageSize = form.getPageSize();
        Page page = null;
        // If either value is null or 0, both are reset together, so a valid page number sent with
        // a zero size still lands on page 1 with 20 rows.
        if (pageNo == null || pageNo == 0 || pageSize == null || pageSize == 0) {
            pageNo = 1;
            pageSize = 20;
            page = PageHelper.startPage(pageNo, pageSize);
        } else
            page = PageHelper.startPage(pageNo, pageSize);
        // Building the form runs no SQL, so PageHelper's pending limit still applies to the
        // needPayStudentList query, and the Page object receives its rows and total.
        AdminNeedPayStudentListForm queryForm = new AdminNeedPayStudentListForm();
        // Spring BeanUtils copies the properties with matching names and types from the generic
        // query form into the list form the DAO expects; properties the target lacks are dropped.
        BeanUtils.copyProperties(form, queryForm);
        // 分页查询
        tCourseDao.needPayStudentList(queryForm);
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
    public ReturnMessageResult needPayStudentNoRenewNotice(Integer cid) {
        TCourse course = tCourseDao.findOne(cid);
        if (course != null) {
            // The renew flag is set to 1 here and to 2 in needPayStudentNoRenewNotice2; the two
            // methods differ only in that value.
            course.setIsRenew(1);
            tCourseDao.updateByIdSelective(course);
        }
        return new ReturnMessageResult();
    }

    @Override
    public ReturnMessageResult needPayStudentNoRenewNotice2(Integer cid) {
        TCourse course = tCourseDao.findOne(cid);
        if (course != null) {
            course.setIsRenew(2);
            tCourseDao.updateByIdSelective(course);
        }
        return new ReturnMessageResult();
    }

    @Override
    public ReturnMessageResult needPayReportStatusModify(Integer cid, Integer status) {
        TCourse course = tCourseDao.findOne(cid);
        if (course != null) {
            // The status is stored as passed, with no range check.
            course.setIsReport(status);
            tCourseDao.updateByIdSelective(course);
        }
        return new ReturnMessageResult();
    }

    @Override
    public TCourse needPayListViewClassNote(Integer cid) {
        return tCourseDao.findOne(cid);
    }

    @Override
    public ReturnMessageResult needPayListViewClassNoteUpdate(Integer cid, String notes) {
        TCourse course = tCourseDao.findOne(cid);
        if (course != null) {
            // Replaces the course notes with the given text; an unknown course id leaves nothing
            // changed.
            course.setNotes(notes);
            tCourseDao.updateByIdSelective(course);
        }
        return new ReturnMessageResult();
    }

}
