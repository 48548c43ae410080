/*
 * Declares a lookup of the TSellCourseImg records for one sell course id.
 */
package com.mimelix.service;

import com.mimelix.mysql.domain.TSellCourseImg;

import java.util.List;

public interface TSellCourseImgService {

    List<TSellCourseImg> findListBySellCourseId(Integer sellCourseId);
}
