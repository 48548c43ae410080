/*
 * Declares a listing of all TSellCourse records and a lookup by id.
 */
package com.mimelix.service;

import com.mimelix.mysql.domain.TSellCourse;

import java.util.List;

public interface TSellCourseService {

    List<TSellCourse> findAllList();

    TSellCourse findOne(Integer id);
}
