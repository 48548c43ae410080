/*
 * Holds one page of a teacher's taught sessions with the page number, page size, total row count
 * and fee total.
 */
package com.mimelix.result.teacher;

import java.math.BigDecimal;
import java.util.List;

/**
 * 老师上课列表（分页），totalMoney 为本页课时费合计
 */
public class CourseTeachingListResult {
	private Integer pageNo;
	private Integer pageSize;
	/**
	 * Primitive long, so it reads 0 when unset, while the boxed page fields read null.
	 */
	private long totalCount;
	/**
	 * Per the class comment this sums only this page's fees, not the whole result.
	 */
	private BigDecimal totalMoney;
	private List<CourseTeachingResult> resultList;

	public Integer getPageNo() {
		return pageNo;
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}

	public BigDecimal getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(BigDecimal totalMoney) {
		this.totalMoney = totalMoney;
	}

	public List<CourseTeachingResult> getResultList() {
		return resultList;
	}

	public void setResultList(List<CourseTeachingResult> resultList) {
		this.resultList = resultList;
	}
}
