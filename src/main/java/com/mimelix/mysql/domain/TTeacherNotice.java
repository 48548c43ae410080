/*
 * Mutable bean of four Integer fields with plain getters and setters; no checks are made, so any
 * field may be null or hold any value.
 */
package com.mimelix.mysql.domain;

public class TTeacherNotice {
	private Integer id;

	private Integer teacherId;

	private Integer cid;

	/**
	 * noticeType is a raw Integer, and no set of allowed values is enforced here.
	 */
	private Integer noticeType;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public Integer getNoticeType() {
		return noticeType;
	}

	public void setNoticeType(Integer noticeType) {
		this.noticeType = noticeType;
	}
}
