/*
 * Describes one page of an admin list: the current, first, last, previous and next page numbers,
 * the page size, the total row count and the page's rows. Three helpers derive page numbers. Only
 * processNextPage reads fields, so currPageNumber and lastPageNumber must be set before it is
 * called.
 */
package com.mimelix.result.admin.base;

import java.util.List;

/**
 * 后台分页结果
 */
public class PageObj {
	private int currPageNumber;
	private int firstPageNumber;
	private int lastPageNumber;
	private int previousPageNumber;
	private int nextPageNumber;
	/**
	 * Raw List, so row types are unchecked and readers cast each element.
	 */
	private List pageElements;
	private int pageSize;
	private long totalCount;

	/**
	 * 总页数(至少 1 页)
	 */
	public int processTotalPage(long totalCount, int pageSize) {
		// Zero or negative input still reports one page, so a page bar has a page to show.
		if (pageSize <= 0 || totalCount <= 0) {
			return 1;
		}
		// Ceiling division: 21 rows at size 10 gives (21 + 9) / 10 = 3 pages, while 20 rows gives
		// 2.
		return (int) ((totalCount + pageSize - 1) / pageSize);
	}

	/**
	 * 上一页(第 1 页时仍为 1)
	 */
	public int processPreviousPage(int pageNo) {
		return pageNo > 1 ? pageNo - 1 : 1;
	}

	/**
	 * 下一页(需先设置当前页和总页数, 最后一页时仍为最后一页)
	 */
	public int processNextPage() {
		// Stays on the last page: current 3 of 3 gives 3, and current 2 of 3 also gives 3.
		return currPageNumber < lastPageNumber ? currPageNumber + 1 : lastPageNumber;
	}

	public int getCurrPageNumber() {
		return currPageNumber;
	}

	public void setCurrPageNumber(int currPageNumber) {
		this.currPageNumber = currPageNumber;
	}

	public int getFirstPageNumber() {
		return firstPageNumber;
	}

	public void setFirstPageNumber(int firstPageNumber) {
		this.firstPageNumber = firstPageNumber;
	}

	public int getLastPageNumber() {
		return lastPageNumber;
	}

	public void setLastPageNumber(int lastPageNumber) {
		this.lastPageNumber = lastPageNumber;
	}

	public int getPreviousPageNumber() {
		return previousPageNumber;
	}

	public void setPreviousPageNumber(int previousPageNumber) {
		this.previousPageNumber = previousPageNumber;
	}

	public int getNextPageNumber() {
		return nextPageNumber;
	}

	public void setNextPageNumber(int nextPageNumber) {
		this.nextPageNumber = nextPageNumber;
	}

	public List getPageElements() {
		return pageElements;
	}

	public void setPageElements(List pageElements) {
		this.pageElements = pageElements;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}
}
