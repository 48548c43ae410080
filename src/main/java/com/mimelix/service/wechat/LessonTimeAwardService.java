package com.mimelix.service.wechat;

import com.mimelix.mysql.domain.TAwardCourse;
import com.mimelix.mysql.domain.TCourse;
import com.mimelix.mysql.domain.TCourseRule;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.domain.TStudentConsultant;
import com.mimelix.mysql.domain.TWechat;

import java.util.List;
import java.util.Map;

/**
 * Reward course lookups and writing off awarded time. timeAwardCompleteWriteOff declares
 * Exception, so callers must catch broadly; amount is a Double.
 */
public interface LessonTimeAwardService {
    /**
     * 根据学生id查询奖励课程
     * @param awardCourseId
     * @return
     */
    public TAwardCourse findOneByStuId(Integer awardCourseId);

    /**
     * 根据课程id查询课程
     * @param courseId
     * @return
     */
    public TCourse findOne(Integer courseId);

    /**
     * 根据学生id查询跟进顾问信息
     * @param studentId
     * @return
     */
    public TStudentConsultant findByStudentId(Integer studentId);

    /**
     * 根据loginId查询Twechat中的信息
     * @param loginId
     * @return
     */
    public TWechat getTWechatInfoByLoginId(Integer loginId);

    /**
     * 根据课程订单id查询课程规则表
     * @param courseId
     * @return
     */
    public List<TCourseRule> findOneByCid(Integer courseId);

    /**
     * 核销时长
     *
     * @param tStudent
     * @param courseId
     * @param awardCourseId
     * @param amount
     * @return
     * @throws Exception
     */
    public Map<String, String> timeAwardCompleteWriteOff(TStudent tStudent, Integer courseId, Integer awardCourseId, Double amount) throws Exception;
}
