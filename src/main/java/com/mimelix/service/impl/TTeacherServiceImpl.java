/*
 * Serves teacher reads and the admin bonus action. getTeacherList pages findTeacherListResults
 * with PageHelper, which limits the next query run on the thread, and reads rows and total from
 * the returned Page. addTeacherBonus checks the teacher and the amount, turns the month into a
 * yyyy-MM key, and adds the bonus to that month's income record or creates one. It then emails the
 * teacher if a login email is found.
 */
package com.mimelix.service.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.mimelix.form.admin.AdminTeacherAddBonusForm;
import com.mimelix.form.student.QueryTeacherByTempCourseForm;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.mysql.domain.TTeacherMonthIncomeRecord;
import com.mimelix.mysql.mapper.TLoginDao;
import com.mimelix.mysql.mapper.TTeacherDao;
import com.mimelix.mysql.mapper.TTeacherMonthIncomeRecordDao;
import com.mimelix.result.ReturnMessageResult;
import com.mimelix.result.admin.TeacherListResult;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.service.TTeacherService;
import com.mimelix.serviceUtils.MimelixEmailMessageUtils;
import com.mimelix.utils.MathUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.httpclient.util.DateParseException;
import org.apache.commons.httpclient.util.DateUtil;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("tTeacherService")
public class TTeacherServiceImpl implements TTeacherService {

	@Autowired
	private TTeacherDao tTeacherDao;
	@Autowired
	private TTeacherMonthIncomeRecordDao tTeacherMonthIncomeRecordDao;
	@Autowired
	private TLoginDao tLoginDao;

	@Override
	public TTeacher findOne(Integer id) {
		return tTeacherDao.findOne(id);
	}

	@Override
	public List<TeacherListResult> getAllTeachers() {
		return tTeacherDao.findTeacherListResults();
	}

	@Override
	public PageObj getTeacherList(QueryTeacherByTempCourseForm form) {
		Integer pageNo = form.getPageNo();
		Integer pageSize = form.getPageSize();
		// Null, zero or negative paging falls back to page 1 of 10; for example, pageNo -3 and
		// pageSize null become 1 and 10.
		if (pageNo == null || pageNo <= 0) {
			pageNo = 1;
		}
		if (pageSize == null || pageSize <= 0) {
			pageSize = 10;
		}
		// startPage must come right before the query it limits. The DAO's own return value is
		// dropped because the paged rows and the total are read from page.
		Page page = PageHelper.startPage(pageNo, pageSize);
		tTeacherDao.findTeacherListResults();

		PageObj pageObj = new PageObj();
		pageObj.setCurrPageNumber(pageNo);
		pageObj.setFirstPageNumber(1);
		// PageObj derives the last page number from the total row count and the page size
		// PageHelper applied.
		pageObj.setLastPageNumber(pageObj.processTotalPage(page.getTotal(), page.getPageSize()));
		pageObj.setPreviousPageNumber(pageObj.processPreviousPage(pageNo));
		pageObj.setNextPageNumber(pageObj.processNextPage());
		pageObj.setPageElements(page.getResult());
		pageObj.setPageSize(pageSize);
		pageObj.setTotalCount(page.getTotal());
		return pageObj;
	}

	@Override
	public List<TTeacher> findByTeacherIds(List<Integer> teacherIds) {
		// Null or empty ids return an empty list without calling the DAO.
		if (teacherIds == null || teacherIds.isEmpty()) {
			return new ArrayList<>();
		}
		return tTeacherDao.findByTeacherIds(teacherIds);
	}

	/**
	 * 老师打赏: 金额加到该老师该月(yyyy-MM)的实际发放金额上, 该月没有记录时新建; 再以邮件告知老师
	 * @throws DateParseException 月份不是 yyyy-MM
	 */
	@Override
	public ReturnMessageResult addTeacherBonus(AdminTeacherAddBonusForm form) throws DateParseException {
		ReturnMessageResult result = new ReturnMessageResult();
		// A null teacher id skips the lookup and is reported the same way as an unknown teacher.
		TTeacher teacher = form.getTeacherId() == null ? null : tTeacherDao.findOne(form.getTeacherId());
		if (teacher == null) {
			result.setFlag(1);
			result.setMessage("老师不存在");
			return result;
		}
		// Missing, zero and negative amounts are refused. For example, 0.00 fails because
		// compareTo ignores scale, while 0.01 passes.
		if (form.getBonus() == null || form.getBonus().compareTo(BigDecimal.ZERO) <= 0) {
			result.setFlag(1);
			result.setMessage("打赏金额需大于0");
			return result;
		}
		// 解析与格式化都按 GMT, 月份不会因时区偏移
		String yearMonth = DateUtil.formatDate(DateUtil.parseDate(form.getMonth(), Collections.singleton("yyyy-MM")), "yyyy-MM");
		// The parsed-and-formatted month is the lookup key, so every bonus for the same teacher
		// and month lands on the record found here.
		TTeacherMonthIncomeRecord record = tTeacherMonthIncomeRecordDao.findByTeacherIdAndMonth(form.getTeacherId(), yearMonth);
		if (record != null) {
			// A record with no paid amount yet counts as zero, so MathUtils.add never receives
			// null; an empty amount with a bonus of 50 is added as 0 and 50.
			BigDecimal paid = record.getActualPayMoney() == null ? BigDecimal.ZERO : record.getActualPayMoney();
			record.setActualPayMoney(MathUtils.add(paid, form.getBonus()));
			// Remarks are replaced, not appended, so a second bonus in the same month overwrites
			// the first one's remark.
			record.setRemarks(form.getRemarks());
			record.setUpdateTime(new Date());
			tTeacherMonthIncomeRecordDao.updateByIdSelective(record);
		} else {
			record = new TTeacherMonthIncomeRecord();
			record.setTeacherId(form.getTeacherId());
			record.setYearMonth(yearMonth);
			// A new record's paid amount is just this bonus; only teacher, month, amount, remarks
			// and create time are set.
			record.setActualPayMoney(form.getBonus());
			record.setRemarks(form.getRemarks());
			record.setCreateTime(new Date());
			tTeacherMonthIncomeRecordDao.insertSelective(record);
		}
		// 通知老师: 奖励计入该月工资
		String email = tLoginDao.findByTeacherId(form.getTeacherId());
		// A null or empty email only skips the notice. The income record is already saved, and the
		// result still reports success.
		if (StringUtils.isNotEmpty(email)) {
			MimelixEmailMessageUtils.sendTeacherBonusEmail(email, teacher, form.getBonus(), form.getRemarks());
		}
		// Flag 0 marks success, while the early returns above use 1.
		result.setFlag(0);
		result.setMessage("打赏成功");
		return result;
	}
}
