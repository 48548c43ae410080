/*
 * Manages each student's award course balance and its history. getAwardCourse finds a student's
 * balance row or creates it. addAward and minusAward both go through getAwardCourse and then
 * change the stored amount with addCourseNum, passing a negated amount to subtract. process loads
 * the student, picks whose balance changes from awardType, applies the change, reads the row again
 * and writes a TAwardCourseRecord with the amount, direction and new total. An awardType that
 * matches no branch changes nothing.
 */
package com.mimelix.service.impl;

import com.mimelix.constant.MimelixConstant;
import com.mimelix.mysql.domain.TAwardCourse;
import com.mimelix.mysql.domain.TAwardCourseRecord;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.mapper.TAwardCourseDao;
import com.mimelix.mysql.mapper.TAwardCourseRecordDao;
import com.mimelix.mysql.mapper.TStudentDao;
import com.mimelix.service.TAwardCourseService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("tAwardCourseService")
public class TAwardCourseServiceImpl implements TAwardCourseService {


    @Autowired
    TAwardCourseDao tAwardCourseDao;

    @Autowired
    TAwardCourseRecordDao tAwardCourseRecordDao;

    @Autowired
    TStudentDao tStudentDao;

    /**
     * Calls getAwardCourse first so that the row, and the id passed to addCourseNum, exists even
     * for a student who has no balance yet; courseNum is not checked for null or sign here.
     */
    @Override
    public void addAward(Integer studId, Double courseNum) {
        TAwardCourse awardCourse = this.getAwardCourse(studId);
        // The sum is done by the database on the stored balance, so two changes at once both
        // count. For example, a balance of 1.5 plus 2 stores 3.5.
        tAwardCourseDao.addCourseNum(awardCourse.getId(), courseNum);


    }

    @Override
    public TAwardCourse getAwardCourse(Integer studId) {
        TAwardCourse tAwardCourse;
        // Locks on this service object so that two threads cannot both find no row and insert two
        // rows for the same student. The lock is shared by every student and only holds among
        // threads in this process.
        synchronized (this) {
            tAwardCourse = tAwardCourseDao.findOneByStuId(studId);
            if (tAwardCourse == null) {
                tAwardCourse = new TAwardCourse();
                tAwardCourse.setStuId(studId);
                tAwardCourse.setIsDelete(0);
                tAwardCourseDao.insertSelective(tAwardCourse);
                // The row is read back after the insert so the returned object carries the stored
                // id, which addCourseNum relies on.
                tAwardCourse = tAwardCourseDao.findOneByStuId(studId);
            }
        }
        return tAwardCourse;
    }

    /**
     * Follows the same path as addAward with the sign flipped, so a courseNum of 2.5 is passed as
     * -2.5. A null courseNum throws NullPointerException when it is negated.
     */
    @Override
    public void minusAward(Integer studId, Double courseNum) {
        TAwardCourse awardCourse = this.getAwardCourse(studId);
        // The balance is clamped at zero by the database. For example, 1 minus 2.5 stores 0, not -1.5.
        tAwardCourseDao.addCourseNum(awardCourse.getId(), -courseNum);
    }

    /**
     * Assumes stuId names an existing student, since the student's fields are read without a null
     * check. Each record is written after the balance change, so its courseTotal is the balance
     * after that change.
     */
    @Override
    public void process(Integer stuId, Double courseNum, Integer awardType, String comment, Integer cid) {
        // 根据当前操作学生ID 获取学生对象
        TStudent student = tStudentDao.findOne(stuId);
        // A first recommendation award credits the recommender, not the student, and only when the
        // recommender type is a student; in any other case nothing is changed or recorded.
        if (awardType == MimelixConstant.CourseAward.FIRST_AWARD_RECOMMEND) {
            if (student.getRecommendType() == MimelixConstant.RECOMMEND_TYPE_STUDENT) {
                this.addAward(student.getRecommendId(), courseNum);
                // The row is read again after addAward so that courseTotal holds the stored sum
                // rather than the value in the object fetched before the change.
                TAwardCourse awardCourse = tAwardCourseDao.findOneByStuId(student.getRecommendId());

                TAwardCourseRecord tAwardCourseRecord = new TAwardCourseRecord();
                tAwardCourseRecord.setComment(comment);
                tAwardCourseRecord.setCourseNum(courseNum);
                tAwardCourseRecord.setRecordType(awardType);
                tAwardCourseRecord.setCourseType(MimelixConstant.ADD);
                tAwardCourseRecord.setStuId(student.getRecommendId());
                // Links the record to the student whose action earned the award, while stuId holds
                // the student who was credited.
                tAwardCourseRecord.setRecommendId(student.getStuId());
                tAwardCourseRecord.setCourseTotal(awardCourse.getCourseNum());
                tAwardCourseRecordDao.insertSelective(tAwardCourseRecord);

            }

        } else if (awardType == MimelixConstant.CourseAward.FIRST_AWARD_STUDENT
                || awardType == MimelixConstant.CourseAward.AWARD_FOR_ADMIN) {
            // Student and admin awards credit the student given by stuId.
            this.addAward(student.getStuId(), courseNum);
            TAwardCourse awardCourse = tAwardCourseDao.findOneByStuId(stuId);
            TAwardCourseRecord tAwardCourseRecord = new TAwardCourseRecord();
            tAwardCourseRecord.setComment(comment);
            tAwardCourseRecord.setCourseNum(courseNum);
            tAwardCourseRecord.setRecordType(awardType);
            tAwardCourseRecord.setCourseType(MimelixConstant.ADD);
            tAwardCourseRecord.setStuId(student.getStuId());
            tAwardCourseRecord.setCourseTotal(awardCourse.getCourseNum());
            tAwardCourseRecordDao.insertSelective(tAwardCourseRecord);
        } else if (awardType == MimelixConstant.CourseAward.MINUS_FOR_ADMIN
                || awardType == MimelixConstant.CourseAward.MINUS_FOR_USER) {
            // Deductions use MINUS as the course type and still store courseNum as a positive
            // value. Only this branch stores cid, which ties the deduction to a course.
            this.minusAward(student.getStuId(), courseNum);
            TAwardCourse awardCourse = tAwardCourseDao.findOneByStuId(stuId);
            TAwardCourseRecord tAwardCourseRecord = new TAwardCourseRecord();
            tAwardCourseRecord.setComment(comment);
            tAwardCourseRecord.setCourseNum(courseNum);
            tAwardCourseRecord.setRecordType(awardType);
            tAwardCourseRecord.setCourseType(MimelixConstant.MINUS);
            tAwardCourseRecord.setStuId(student.getStuId());
            tAwardCourseRecord.setCid(cid);
            tAwardCourseRecord.setCourseTotal(awardCourse.getCourseNum());
            tAwardCourseRecordDao.insertSelective(tAwardCourseRecord);
        }
    }
}
