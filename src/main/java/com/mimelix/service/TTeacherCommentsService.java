package com.mimelix.service;

import com.mimelix.mysql.domain.TTeacherComments;

import java.util.List;

public interface TTeacherCommentsService {

	/**
	 * 查询老师评价
	 * @param sessionId
	 * @return
	 */
	TTeacherComments findBySessionid(Integer sessionId);

    /**
     * 根据课时id查询评论
     * @param studentId
     * @param sessionIds 课时id列表
     * @return
     */
    List<TTeacherComments> findBySessionIds(Integer studentId, List<Integer> sessionIds);
}
