/*
 * Declares award-course operations keyed by student id: a general process call, add and minus by a
 * Double course count, and a TAwardCourse lookup.
 */
package com.mimelix.service;

import com.mimelix.mysql.domain.TAwardCourse;

public interface TAwardCourseService {

	 void process(Integer studentId, Double courseNum, Integer type, String comment, Integer cid);

	 void minusAward(Integer studentId, Double courseNum);

	 /**
	 * 补助课程会单 - 奖金数（awardcash）
	 */
	 void addAward(Integer studentId, Double courseNum);

	 TAwardCourse getAwardCourse(Integer studentId);
}
