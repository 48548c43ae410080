/*
 * Handles teacher-side student queries and adds summary notes on a student. The two list methods
 * share one pattern: clamp the paging values, put the teacher id on the form, start a PageHelper
 * page, run the mapper query, then copy the Page's totals and rows into a PageObj. The detail
 * lookups pass straight through to the DAOs. The exception is studentInfoDetail, which copies a
 * student's properties and adds a city name from the zone codes.
 */
package com.mimelix.service.impl.teacher;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.mimelix.form.teacher.StudentClassDetailForm;
import com.mimelix.form.teacher.StudentListForm;
import com.mimelix.form.teacher.StudentSummaryAddForm;
import com.mimelix.form.teacher.StudentSummaryListForm;
import com.mimelix.mysql.domain.TCourse;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.domain.TStudentSummary;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.mysql.domain.TZonecode;
import com.mimelix.mysql.mapper.TCourseDao;
import com.mimelix.mysql.mapper.TStudentDao;
import com.mimelix.mysql.mapper.TStudentSummaryDao;
import com.mimelix.mysql.mapper.TZonecodeDao;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.result.teacher.StudentDetailResult;
import com.mimelix.result.teacher.StudentInfoDetailResult;
import com.mimelix.service.teacher.TeaStudentService;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("teaStudentService")
public class TeaStudentServiceImpl implements TeaStudentService {

    @Autowired
    private TStudentDao tStudentDao;
    @Autowired
    private TCourseDao tCourseDao;
    @Autowired
    private TZonecodeDao tZonecodeDao;
    @Autowired
    private TStudentSummaryDao tStudentSummaryDao;

    @Override
    public PageObj studentList(StudentListForm form, TTeacher teacher) {
        Integer pageNo = form.getPageNo();
        Integer pageSize = form.getPageSize();
        // A null or non-positive page number becomes 1 and the size becomes 10. Both are written
        // back to the form, so the mapper, which receives the form, sees the same values.
        if(((pageNo == null) || (pageNo <= 0))) {
            pageNo=1;
            form.setPageNo(pageNo);
        }
        if(((pageSize == null) || (pageSize <= 0))) {
            pageSize=10;
            form.setPageSize(pageSize);
        }
        // The teacher id always comes from the given teacher, replacing whatever the form carried.
        form.setTeacherId(teacher.getTeacherId());
        // The DAO's return value is ignored: PageHelper binds this page to the next query on the
        // thread and fills the Page with its rows and total count, which page.getResult() and
        // page.getTotal() read below.
        Page page = PageHelper.startPage(pageNo, pageSize);
        tStudentDao.studentList(form);
        PageObj pageObj = new PageObj();
        pageObj.setCurrPageNumber(pageNo);
        pageObj.setFirstPageNumber(1);
        // The last page is worked out from the total row count and the page size the Page actually
        // used.
        pageObj.setLastPageNumber(pageObj.processTotalPage(page.getTotal(),page.getPageSize()));
        pageObj.setPreviousPageNumber(pageObj.processPreviousPage(pageNo));
        pageObj.setNextPageNumber(pageObj.processNextPage());
        pageObj.setPageElements(page.getResult());
        pageObj.setPageSize(pageSize);
        pageObj.setTotalCount(page.getTotal());
        return pageObj;
    }

    @Override
    public List<StudentDetailResult> studentDetailList(TTeacher teacher,Integer stuId) {
        // Passes both the teacher's id and the student id, so the rows depend on the pair.
        return tStudentDao.studentDetailList(teacher.getTeacherId(),stuId);
    }

    @Override
    public TCourse studentClassDetail(StudentClassDetailForm form) {
        return tCourseDao.fingStudentClassDetail(form.getStuId(),form.getClassid());
    }

    @Override
    public StudentInfoDetailResult studentInfoDetail(Integer stuId) {
        StudentInfoDetailResult result = new StudentInfoDetailResult();
        TStudent tStudent = tStudentDao.findOne(stuId);
        // An unknown student yields an empty result object rather than null.
        if(tStudent == null){
            return result;
        }
        // Copies the student's properties into like-named ones on the result; the city name is
        // then filled only when the student's city value matches a zone code row.
        BeanUtils.copyProperties(tStudent,result);

        TZonecode tZonecode = tZonecodeDao.findOne(tStudent.getCity());
        if(tZonecode != null){
            result.setCityName(tZonecode.getName());
        }
        return result;
    }

    @Override
    public PageObj studentSummaryList(TTeacher teacher, StudentSummaryListForm form) {
        Integer pageNo = form.getPageNo();
        Integer pageSize = form.getPageSize();
        if(((pageNo == null) || (pageNo <= 0))) {
            pageNo=1;
            form.setPageNo(pageNo);
        }
        if(((pageSize == null) || (pageSize <= 0))) {
            pageSize=10;
            form.setPageSize(pageSize);
        }
        // Uses the same paging as studentList; here only the student id and the teacher id from
        // the form reach the query.
        form.setTeacherId(teacher.getTeacherId());
        Page page = PageHelper.startPage(pageNo, pageSize);
        tStudentSummaryDao.findtStudentSummaryList(form.getStuId(),form.getTeacherId());
        PageObj pageObj = new PageObj();
        pageObj.setCurrPageNumber(pageNo);
        pageObj.setFirstPageNumber(1);
        pageObj.setLastPageNumber(pageObj.processTotalPage(page.getTotal(),page.getPageSize()));
        pageObj.setPreviousPageNumber(pageObj.processPreviousPage(pageNo));
        pageObj.setNextPageNumber(pageObj.processNextPage());
        pageObj.setPageElements(page.getResult());
        pageObj.setPageSize(pageSize);
        pageObj.setTotalCount(page.getTotal());
        return pageObj;
    }

    @Override
    @Transactional(rollbackFor = Throwable.class,propagation = Propagation.REQUIRED)
    public ReturnMessageResult studentSummaryAdd(TTeacher teacher, StudentSummaryAddForm form) {
        ReturnMessageResult messageResult = new ReturnMessageResult();
        TStudentSummary tStudentSummary  = new TStudentSummary();
        tStudentSummary.setTeacherId(teacher.getTeacherId());
        tStudentSummary.setStudentId(form.getStuId());
        tStudentSummary.setSummary(form.getSummary());
        tStudentSummaryDao.insertSelective(tStudentSummary);
        // Flag 0 with a fixed success message is returned whenever the insert does not throw.
        messageResult.setFlag(0);
        messageResult.setMessage("保存成功");
        return messageResult;
    }
}
