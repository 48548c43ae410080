package com.mimelix.service;

import com.mimelix.mysql.domain.TAwardCourse;

public interface TAwardCourseService {

	 /**
	  * Handles award course processing for a student's payment of a course.
	  */
	 void process(Integer studentId, Double totalFee, Integer type, String coursename, Integer cid);

	 void minusAward(Integer studentId, Double money);

	 /**
	 * 补助课程会单 - 奖金数（awardcash）
	 */
	 void addAward(Integer studentId, Double money);

	 /**
	  * Looks up a student's award course record.
	  */
	 TAwardCourse getAwardCourse(Integer studentId);
}
