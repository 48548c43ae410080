/*
 * Ranks teachers in three categories, each pairing the number stored as teacherType with a Chinese
 * label.
 */
package com.mimelix.constant.enums;

/**
 * 老师分类 (TTeacher.teacherType)
 */
public enum TeacherTypeEnum {
	NORMAL(1, "普通外教"),
	SENIOR(2, "资深外教"),
	GOLD(3, "金牌外教");

	private final int type;
	private final String desc;

	TeacherTypeEnum(int type, String desc) {
		this.type = type;
		this.desc = desc;
	}

	/**
	 * 分类编号的描述; 未知或空编号返回 ""
	 */
	public static String transferTypeToDesc(Integer type) {
		for (TeacherTypeEnum e : values()) {
			// Testing null first keeps e.type == type from unboxing a null Integer.
			if (type != null && e.type == type) {
				return e.desc;
			}
		}
		return "";
	}
}
