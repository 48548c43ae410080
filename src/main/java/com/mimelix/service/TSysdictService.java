/*
 * Declares TSysdict reads and a background-image URL update that returns a success flag.
 */
package com.mimelix.service;

import com.mimelix.mysql.domain.TSysdict;

import java.util.List;

public interface TSysdictService {

    List<TSysdict> findTeacherFenlei();

    boolean updateBgImg(String url);

    TSysdict fingBgImg();

}
