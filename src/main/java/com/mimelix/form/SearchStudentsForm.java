/*
 * Holds two optional lists of student ids for a student search, one naming students to exclude and
 * one naming referrer students; either stays null unless set.
 */
package com.mimelix.form;

import java.util.List;

/**
 * 学生查询: 要去掉的学生id(答题模式),推荐人学生id(好友辅助约课)
 */
public class SearchStudentsForm {

	private List<Integer> removeIds;
	private List<Integer> pids;

	public List<Integer> getRemoveIds() {
		return removeIds;
	}

	public void setRemoveIds(List<Integer> removeIds) {
		this.removeIds = removeIds;
	}

	public List<Integer> getPids() {
		return pids;
	}

	public void setPids(List<Integer> pids) {
		this.pids = pids;
	}
}
