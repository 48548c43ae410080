package com.mimelix.service.job;

/**
 * 类描述：定时任务
 */
public interface JobService {

    /**
     * 学生上课提醒
     */
    void sendStudentClassNoticeMessage();

    /**
     * 将课节修改为未确认
     */
    void updateCoursesessionToUncomfired();

    /**
     * 发送老师未确认邮件
     */
    void sendTeacherUncomfiredEmail();

    /**
     * 发送续费消息
     */
    void sendRenewMessage();

    /**
     * 学生下课通知
     */
    void sendStudentLeaveClassNoticeMessage();

    /**
     * 老师下课通知
     */
    void sendTeacherLeaveClassNoticeMessage();

    /**
     * 发送老师第一类报告邮件
     */
    void sendTeacherReportOneTypeEmail();

    /**
     * 发送老师第二类报告邮件
     */
    void sendTeacherReportTwoTypeEmail();

    /**
     * 课节记录推送
     */
    void sendStudentRecordWechatMessage();



}
