/*
 * Lists a teacher's sessions open for leave, each as a static nested SessionListBean with its
 * date, time and student names as text, plus the start and end of the searched range as text.
 */
package com.mimelix.result.teacher;

import java.util.List;

/**
 * 可请假的课次（老师时区的日期和时间）
 */
public class MultipleLeavesPageSearchResult {
	/**
	 * The spelling Data is part of the property names startDataStr and endDataStr; renaming the
	 * fields changes them.
	 */
	private String startDataStr;
	private String endDataStr;
	private List<SessionListBean> sessionList;

	/**
	 * Static, unlike the inner classes of the other results, so it can be built without an outer
	 * instance.
	 */
	public static class SessionListBean {
		private Integer sessionid;
		private String classDataStr;
		private String classTimeStr;
		private String studentNameStr;

		public Integer getSessionid() {
			return sessionid;
		}

		public void setSessionid(Integer sessionid) {
			this.sessionid = sessionid;
		}

		public String getClassDataStr() {
			return classDataStr;
		}

		public void setClassDataStr(String classDataStr) {
			this.classDataStr = classDataStr;
		}

		public String getClassTimeStr() {
			return classTimeStr;
		}

		public void setClassTimeStr(String classTimeStr) {
			this.classTimeStr = classTimeStr;
		}

		public String getStudentNameStr() {
			return studentNameStr;
		}

		public void setStudentNameStr(String studentNameStr) {
			this.studentNameStr = studentNameStr;
		}
	}

	public String getStartDataStr() {
		return startDataStr;
	}

	public void setStartDataStr(String startDataStr) {
		this.startDataStr = startDataStr;
	}

	public String getEndDataStr() {
		return endDataStr;
	}

	public void setEndDataStr(String endDataStr) {
		this.endDataStr = endDataStr;
	}

	public List<SessionListBean> getSessionList() {
		return sessionList;
	}

	public void setSessionList(List<SessionListBean> sessionList) {
		this.sessionList = sessionList;
	}
}
