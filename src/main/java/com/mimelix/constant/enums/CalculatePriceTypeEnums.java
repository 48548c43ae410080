package com.mimelix.constant.enums;

/**
 * 课次课时费的计算方式 (CourseCommonService.calculateCoursesessionPrice)
 */
public enum CalculatePriceTypeEnums {
	/** 奖励课: 课时费为 0 */
	AWARD,
	/** 增加课次, 剩余总费用不变, 平摊到所有课次 */
	ADDTIME_SAMEPRICE,
	/** 课次数不变, 剩余总费用改变 */
	SAMETIME_CHANGEPRICE
}
