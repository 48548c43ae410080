/*
 * Serves course lookups for students and admins, mostly by passing calls straight to TCourseDao,
 * and keeps a course's hour counters in step with lessons and admin edits. processCourseCount
 * loads the course and picks a branch by processType. It then moves hours among the pending,
 * complete, purchased and awarded counters and totalhour using MathUtils, and saves the course
 * with a selective update. Next it writes one TCoursesessionChangeRecord through addCourseRecord
 * with the total before and after the change. One branch also soft-deletes a matching session
 * through TCoursesessionDao.
 */
package com.mimelix.service.impl;

import com.mimelix.constant.MimelixConstant;
import com.mimelix.mysql.domain.TCourse;
import com.mimelix.mysql.domain.TCoursesession;
import com.mimelix.mysql.domain.TCoursesessionChangeRecord;
import com.mimelix.mysql.mapper.TCourseDao;
import com.mimelix.mysql.mapper.TCoursesessionChangeRecordDAO;
import com.mimelix.mysql.mapper.TCoursesessionDao;
import com.mimelix.otherbean.StudentDto;
import com.mimelix.result.admin.AdminFindAllCoursesResult;
import com.mimelix.result.student.CourseNameAndCidAtPresentResult;
import com.mimelix.service.TCourseService;
import com.mimelix.utils.DateUtils;
import com.mimelix.utils.MathUtils;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("tCourseService")
public class TCourseServiceImpl implements TCourseService {

    private static final Logger logger = LoggerFactory.getLogger(TCourseServiceImpl.class);

    @Autowired
    private TCourseDao tCourseDao;

    @Autowired
    private TCoursesessionDao tCoursesessionDao;

    @Autowired
    private TCoursesessionChangeRecordDAO tCoursesessionChangeRecordDAO;

    /**
     * A type of 2 selects completed courses; null or any other value selects courses that are not
     * yet completed.
     */
    @Override
    public List<TCourse> findCourceListByStudentId(Integer studentId, Integer type) {
        List<TCourse> tCourceList = null;
        if (Objects.nonNull(type) && type == 2) {
            tCourceList = tCourseDao.findCompletedCourceListByStudentId(studentId);
        } else {
            tCourceList = tCourseDao.findNoCompletedCourceListByStudentId(studentId);
        }
        return tCourceList;
    }

    @Override
    public TCourse findOne(Integer cid) {
        return tCourseDao.findOne(cid);
    }

    @Override
    public CourseNameAndCidAtPresentResult findCourceNameAtPresent(Integer stuId) {
        return tCourseDao.findCourceNameAtPresent(stuId);
    }

    /**
     * cidStr is passed on unchanged, so its expected format is set by the DAO query.
     */
    @Override
    public Integer findCourcesessionCompleted(String cidStr) {
        return tCourseDao.findCourcesessionCompleted(cidStr);
    }

    @Override
    public Integer findCourcesessionUnCompleted(String cidStr) {
        return tCourseDao.findCourcesessionUnCompleted(cidStr);
    }

    @Override
    public Integer findCourcessionCompletedNoFeedback(String cidStr) {
        return tCourseDao.findCourcessionCompletedNoFeedback(cidStr);
    }

    /**
     * Returns the student of the course cid (null when the course does not exist).
     */
    @Override
    public StudentDto findStudentsByCid(Integer cid) {
        return tCourseDao.findStudentByCid(cid);
    }

    @Override
    public List<AdminFindAllCoursesResult> findAllCourses() {
        return tCourseDao.findAllCourses();
    }

    /**
     * Writes one change-record row. minusOrPlus gives the direction (ADD, MINUS or NOCHAGE from
     * MimelixConstant), and recordStr is the text that MimelixConstant maps processType to, so
     * both the code and its label are stored.
     */
    private void addCourseRecord(Integer cid, Integer stu_id, Double before, Double after, Integer minusOrPlus, Integer processType, String classid) {
        TCoursesessionChangeRecord record = new TCoursesessionChangeRecord();
        record.setCid(cid);
        record.setCourseBefore(before);
        record.setCourseAfter(after);
        record.setCourseType(minusOrPlus);
        record.setRecordStr(MimelixConstant.transferCourseCountTypeToStr(processType));
        record.setRecordType(processType);
        record.setStuId(stu_id);
        record.setClassid(classid);
        tCoursesessionChangeRecordDAO.insertSelective(record);
    }

    /**
     * Assumes cid names an existing course, since the result is used without a null check.
     * processType is matched with Objects.equals, so null matches no branch. When no branch
     * matches, the course is not saved and no record is written. teachStatus is only ever set to 2
     * in this method and never cleared, even when pending hours grow again.
     */
    @Override
    public void processCourseCount(Integer cid, Double courseNum, Integer processType) {
        TCourse course = tCourseDao.findOne(cid);
        course.setUpdateTime(new Date());
        // A finished lesson or a student absence moves courseNum from pending to complete and
        // leaves totalhour alone, so the record's before and after are equal. For example, pending
        // 3, complete 7 and courseNum 1 give pending 2 and complete 8.
        if (Objects.equals(processType, MimelixConstant.CourseCountType.STUDENT_ABSENT)
                || Objects.equals(processType, MimelixConstant.CourseCountType.NORMAL_COMPLETE)) {
            course.setHourpending(MathUtils.sub(course.getHourpending(), courseNum));
            // teachStatus becomes 2 once pending hours are used up: under 0.005 (two decimals), so
            // the rounding left by duration / 60.0 (e.g. 50 minutes) counts as 0.
            if (course.getHourpending().doubleValue() < 0.005) {
                course.setTeachStatus(2);
            }
            course.setHourcomplete(MathUtils.add(course.getHourcomplete(), courseNum));
            tCourseDao.updateByIdSelective(course);
            //记录课程操作记录
            addCourseRecord(cid, course.getStuId(), course.getTotalhour(), course.getTotalhour(), MimelixConstant.NOCHAGE,
                    processType, course.getClassid());
        } else if (Objects.equals(processType, MimelixConstant.CourseCountType.TEACHER_ABSENT)
                || Objects.equals(processType, MimelixConstant.CourseCountType.ADMIN_ADD_AWARD_COURSE)
                || Objects.equals(processType, MimelixConstant.CourseCountType.STUDENT_HEXIAO)) {
            //老师缺课、后台添加奖励课程或学生核销,增加待完成课时、奖励课时和总课时
            course.setHourpending(MathUtils.add(course.getHourpending(), courseNum));
            if (course.getHourpending().doubleValue() < 0.005) {
                course.setTeachStatus(2);
            }
            // The total is captured before the change so the record can show both values. For
            // example, a total of 20 plus 1.5 is recorded as 20 before and 21.5 after.
            Double before = course.getTotalhour();
            course.setHourawarded(MathUtils.add(course.getHourawarded(), courseNum));
            course.setTotalhour(MathUtils.add(before, courseNum));
            tCourseDao.updateByIdSelective(course);
            //记录课程操作记录
            addCourseRecord(cid, course.getStuId(), before, course.getTotalhour(), MimelixConstant.ADD,
                    processType, course.getClassid());
        } else if (Objects.equals(processType, MimelixConstant.CourseCountType.ADMIN_ADD_NORMAL_COURSE)) {
            //管理后台添加课程,将待完成的课程数添加
            course.setHourpending(MathUtils.add(course.getHourpending(), courseNum));
            if (course.getHourpending().doubleValue() < 0.005) {
                course.setTeachStatus(2);
            }
            Double before = course.getTotalhour();
            // Normal hours added by an admin go to hourpurchase, where the award branch above uses
            // hourawarded; both branches raise totalhour by the same amount.
            course.setHourpurchase(MathUtils.add(course.getHourpurchase(), courseNum));
            course.setTotalhour(MathUtils.add(before, courseNum));
            tCourseDao.updateByIdSelective(course);
            //记录课程操作记录
            addCourseRecord(cid, course.getStuId(), before, course.getTotalhour(), MimelixConstant.ADD,
                    processType, course.getClassid());
        } else if (Objects.equals(processType, MimelixConstant.CourseCountType.ADMIN_DELETE_AWARD_COURSE_1)) {
            //管理后台删除已经完成的奖励课程,将减去该减去的课程
            Double before = course.getTotalhour();
            // Deleting completed hours takes them from hourcomplete and leaves pending alone, so
            // teachStatus is not checked again in this branch.
            course.setHourcomplete(MathUtils.sub(course.getHourcomplete(), courseNum));
            course.setHourawarded(MathUtils.sub(course.getHourawarded(), courseNum));
            course.setTotalhour(MathUtils.sub(before, courseNum));
            tCourseDao.updateByIdSelective(course);
            //记录课程操作记录
            addCourseRecord(cid, course.getStuId(), before, course.getTotalhour(), MimelixConstant.MINUS,
                    processType, course.getClassid());
        } else if (Objects.equals(processType, MimelixConstant.CourseCountType.ADMIN_DELETE_AWARD_COURSE_2)) {
            //管理后台删除待排课的奖励课程,将减去该减去的课程
            course.setHourpending(MathUtils.sub(course.getHourpending(), courseNum));
            // Deleting hours that are not yet taught lowers pending, which can bring it under
            // 0.005 and set teachStatus to 2.
            if (course.getHourpending().doubleValue() < 0.005) {
                course.setTeachStatus(2);
            }
            Double before = course.getTotalhour();

            course.setHourawarded(MathUtils.sub(course.getHourawarded(), courseNum));
            course.setTotalhour(MathUtils.sub(before, courseNum));
            tCourseDao.updateByIdSelective(course);
            //记录课程操作记录
            addCourseRecord(cid, course.getStuId(), before, course.getTotalhour(), MimelixConstant.MINUS,
                    processType, course.getClassid());
        } else if (Objects.equals(processType, MimelixConstant.CourseCountType.ADMIN_DELETE_NORMAL_COURSE_1)) {
            //管理后台删除已经完成的正常课程,将减去该减去的课程
            Double before = course.getTotalhour();
            // Works like the branch for deleting completed award hours, but subtracts from
            // hourpurchase instead of hourawarded.
            course.setHourcomplete(MathUtils.sub(course.getHourcomplete(), courseNum));
            course.setHourpurchase(MathUtils.sub(course.getHourpurchase(), courseNum));
            course.setTotalhour(MathUtils.sub(before, courseNum));
            tCourseDao.updateByIdSelective(course);
            //记录课程操作记录
            addCourseRecord(cid, course.getStuId(), before, course.getTotalhour(), MimelixConstant.MINUS,
                    processType, course.getClassid());
        } else if (Objects.equals(processType, MimelixConstant.CourseCountType.ADMIN_DELETE_NORMAL_COURSE_2)) {
            //管理后台删除待排课的正常课程,将减去该减去的课程
            course.setHourpending(MathUtils.sub(course.getHourpending(), courseNum));
            if (course.getHourpending().doubleValue() < 0.005) {
                course.setTeachStatus(2);
            }
            Double before = course.getTotalhour();

            course.setHourpurchase(MathUtils.sub(course.getHourpurchase(), courseNum));
            // course.getTotalhour() still equals before at this point, so the result matches the
            // other branches.
            course.setTotalhour(MathUtils.sub(course.getTotalhour(), courseNum));
            tCourseDao.updateByIdSelective(course);
            //记录课程操作记录
            addCourseRecord(cid, course.getStuId(), before, course.getTotalhour(), MimelixConstant.MINUS,
                    processType, course.getClassid());
        } else if (Objects.equals(processType, MimelixConstant.CourseCountType.ADMIN_DELETE_TEACHER_ABSENT_COURSE)) {
            //管理后台删除老师缺课的奖励课程,将减去该减去的课程
            course.setHourpending(MathUtils.sub(course.getHourpending(), courseNum));
            if (course.getHourpending().doubleValue() < 0.005) {
                course.setTeachStatus(2);
            }
            Double before = course.getTotalhour();
            course.setHourawarded(MathUtils.sub(course.getHourawarded(), courseNum));
            course.setTotalhour(MathUtils.sub(before, courseNum));
            tCourseDao.updateByIdSelective(course);
            //记录课程操作记录
            addCourseRecord(cid, course.getStuId(), before, course.getTotalhour(), MimelixConstant.MINUS,
                    processType, course.getClassid());
            //看看待排课中是否有这个奖励课
            TCoursesession coursesession = tCoursesessionDao.findOneByCidAndIsPay(course.getCid());
            if (coursesession != null) {
                coursesession.setIsDelete(DateUtils.getNowSeconds());
                tCoursesessionDao.updateByIdSelective(coursesession);
            } else {
                logger.error("没有查询到奖励课时" + course.getCid());
            }
        }
    }


}
