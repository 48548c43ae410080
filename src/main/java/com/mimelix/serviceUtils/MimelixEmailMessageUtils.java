/*
 * Builds plain-text notification emails for teachers, students, consultants and staff from domain
 * objects, and sends them. Each builder concatenates its body in English for teachers or Chinese
 * for students and consultants. Each one ends in a single shared send routine, which encodes the
 * subject, fills a MailSenderInfo, logs the recipient and subject, and hands the result to
 * EmailUtils.sendTextMail. Copy recipients come in one of three forms: a list from the caller, a
 * list built locally with a fixed address, or null for no copies. The class is all static and
 * keeps no state beyond the logger.
 */
package com.mimelix.serviceUtils;

import com.mimelix.mysql.domain.TConsultant;
import com.mimelix.mysql.domain.TLogin;
import com.mimelix.mysql.domain.TSellCourse;
import com.mimelix.mysql.domain.TSellCourseOrder;
import com.mimelix.mysql.domain.TStuFeeback;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.domain.TStudentConsultant;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.otherbean.TeacherUnconfirmEamilDto;
import com.mimelix.utils.Bean.MailSenderInfo;
import com.mimelix.utils.DateUtils;
import com.mimelix.utils.EmailUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.mail.internet.MimeUtility;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 京语泉 发送邮件处理通用类
 */
public class MimelixEmailMessageUtils {

    /**
     * Used only by the shared send routine, which records the recipient and encoded subject for
     * each mail.
     */
    private static final Logger logger = LoggerFactory.getLogger(MimelixEmailMessageUtils.class);

    /**
     * 学生反馈成功 消息给老师
     */
    public static void sendTeacherByStudentFeedback(String aimEmail, TTeacher t, TStudent student, String startDate, String duringtime,
            TStuFeeback f, String adminEmail) {
        String contents = "";
        contents = "Dear Teacher " + t.getFirstName() + "," + "\n\n" + "You have just received a feedback given by your student as below : "
                + " \n\n" + "Student name: " + student.getEnglishName() + "\n" + "Time of lesson:" + startDate + "-" + duringtime + "\n"
                + "Feedback: " + f.getFeeback() + "\n" + "Stars: " + f.getStar() + " out of 5" + "\n\n"
                + "If you have questions with this feedback, please consult your Mimelix contact." + "\n\n" + "Mimelix";
        ArrayList<String> addressList = new ArrayList<String>();
        // Low ratings also go to the admin address as a copy. A 3-star rating adds adminEmail, but
        // a 4-star rating leaves the copy list empty, so only the teacher receives it.
        if (f.getStar() <= 3) {
            addressList.add(adminEmail);
        }
        // An empty copy list is passed rather than null, so the send routine receives a list in
        // both cases.
        sendMessageToManyPeople(aimEmail, contents, "Student Feedback", addressList);
    }

    /**
     * 给学生派外教成功 消息给老师
     */
    public static void sendTeacherByCreateCourseEmail(String aimEmail, List<String> addressList, TStudent student, TTeacher t,
            double totalHours, TStudentConsultant tStudentConsultant) {
        String contents = "";
        // The consultant's name and email come from tStudentConsultant with no null check, so the
        // caller must supply a consultant record.
        contents = "Dear " + t.getFirstName() + "！" + "\n" + "Congratulations! You have just received a new teaching assignment as below:"
                + "\n" + "Student name: " + student.getEnglishName() + "\n" + "Total hours:" + totalHours + "hours" + "\n"
                + "Please login at http://esl.school.example to see more details of the time table and prepare yourself to teach online." + "\n"
                + "If you have any questions with this teaching assignment, please inquire with your Mimelix contact :"
                + tStudentConsultant.getConsultantName() + "(" + tStudentConsultant.getConsultantEmail() + ")" + "\n" + "Thanks and best regards"
                + "\n" + " Mimelix Education" + "\n" + " please inquire with your Mimelix contact: admin@school.example.";
        // The caller's addressList is handed on unchanged and receives the copy, apart from any
        // literal "admin" entry, which the send routine removes.
        sendMessageToManyPeople(aimEmail, contents, " Mimelix Education", addressList);
    }

    /**
     * 学生剩余课程不多时 提醒学生续费
     */
    public static void sendStudentByGoOnClass(String aimEmail, List<String> addressList, TStudent s, Integer count) {
        String content = "";
        // The Integer count is concatenated as text, so a remaining count of 2 reads "剩余2次课" in
        // the body.
        content = s.getRealName() + " 您好" + " 您购买的京语泉英语课程目前剩余" + count + "次课了，为避免您的英语课程出现不必要的中断而影响学习，特提醒您尽快续费。"
                + "\n";
        content = content + "您可以访问京语泉英语网站www.school.example点击“我的京语泉”登录您的个人主页，点击“课程管理”找到上次购买的订单即可续费购买。"
                + "\n";
        content = content + "您每成功地介绍一个客户成为京语泉英语学员，您就可以得到免费的课时奖励哦。详情请咨询您的课程顾问。" + "\n";
        content = content + "谢谢您一直以来对京语泉英语的大力支持！" + "\n" + "京语泉英语 www.school.example ";
        sendMessageToManyPeople(aimEmail, content, "京语泉英语课程续费提醒通知", addressList);
    }

    /**
     * 在老师请假时通知老师
     */
    public static void sendTeacherByLeaveClassEmail(String aimEmail, TTeacher t, String studentName, String startDate, String duringTime,
            String week) {
        String contents = "";
        contents = "Dear " + t.getFirstName() + "！" + "\n" + "You have made a leave request on " + startDate + "(" + week
                + ") , the session with " + studentName + " at " + duringTime + " is canceled." + "\n"
                + " If you have any questions with this notice, please contact your Mimelix Rep accordingly." + "\n" + "Regards. " + "\n"
                + "Mimelix Edu";
        // Passing null means the send routine skips copy handling, and the mail goes to aimEmail
        // alone.
        sendMessageToManyPeople(aimEmail, contents, "Teacher’s Leave Request", null);
    }

    /**
     * 老师将课程设为特殊情况时通知老师
     */
    public static void sendTeacherBySpecialClassEmail(String aimEmail, TTeacher t, TStudent s, String startDate, String duringTime,
            String week) {
        String contents = "";
        contents = "Dear " + t.getFirstName() + "！" + "\n" + "You have set the status of class with " + s.getEnglishName() + " at "
                + duringTime + "," + startDate + "(" + week + ") to Special Case " + " this session will be postponed accordingly." + "\n"
                + " If you have any questions with this notice, please contact your Mimelix Rep accordingly." + "\n" + "Regards. " + "\n"
                + "Mimelix Edu";
        sendMessageToManyPeople(aimEmail, contents, "Special Case", null);
    }

    /**
     * 老师请假后通知学生
     */
    public static void sendStudentByTeacherLeaveClass(String aimEmail, List<String> addressList, TStudent s, TTeacher t,
            TStudentConsultant studentConsultant, String startDate, String timeZone, String week) {
        String contents = "";
        // Only the first character of the last name is kept, upper-cased, so the name must be
        // non-empty. For example, first name "Anna" with last name "smith" renders as "Anna S".
        contents = s.getRealName() + "：你好！" + "\n" + "老师" + t.getFirstName() + " " + t.getLastName().substring(0, 1).toUpperCase()
                + "因有事请假，原计划安排在" + timeZone + "," + startDate + "(" + week + ")的课程将顺延，由此给您的学习带来不便，敬请谅解。" + "\n";
        contents = contents
                + " 如果你不希望中断学习，可以在微信课程中心点击临时加课试试运气，给自己找一位代课老师。";
        // The consultant contact sentence is optional. With a null consultant, the notice ends
        // after the substitute-teacher suggestion.
        if (studentConsultant != null) {
            contents += "\n" + "你如果对此有任何疑问，请与你的京语泉课程顾问 " + studentConsultant.getConsultantName() + "（手机号码："
                    + studentConsultant.getMobile() + "）联系。";
        }
        sendMessageToManyPeople(aimEmail, contents, "外教请假通知", addressList);
    }

    /**
     * 学生请假成功后发送邮件给老师
     */
    public static void sendTeacherByStudentLeaveClassEmail(String aimEmail, TTeacher t, TStudent s, String startDate, String duringtime,
            String week) {
        String contents = "";
        // The body mixes "\r\n" and "\n" breaks. Since it is sent as plain text, both appear as
        // line breaks in typical mail clients.
        contents = "Dear Teacher " + t.getFirstName() + ": " + "\r\n\t";
        contents += "Your  Student  " + s.getEnglishName() + "  has requested for a leave for";
        contents += startDate + " , the session at " + duringtime
                + " is canceled.  If you have any questions with this notice, please contact your Mimelix Rep accordingly.";
        contents += "\n\n";
        contents += "You can go to your Dashboard and click \"Set Schedule\" to mark that time slot open to other students who may request instant classes.";
        sendMessageToManyPeople(aimEmail, contents, "Student's Leave Request", null);
    }

    /**
     * 学生请假通知学生
     */
    public static void sendStudentByStudentLeaveClass(String aimEmail, List<String> addressList, TStudent s, TTeacher t,
            TStudentConsultant studentConsultant, String startDate, String timeZone, String week) {
        String contents = "";
        // The teacher parameter t is not used in this body; only the student's name and the
        // schedule fields appear.
        contents = s.getRealName() + "：你好！" + "\n" + "你已经请假成功，原计划安排在" + timeZone + "," + startDate + "(" + week + ")的课程将顺延";
        // The contact line is appended only when a consultant record exists, the same rule as the
        // teacher-leave notice to students.
        if (studentConsultant != null) {
            contents += "\n" + "你如果对此有任何疑问，请与你的京语泉课程顾问 " + studentConsultant.getConsultantName() + "（手机号码："
                    + studentConsultant.getMobile() + "）联系。";
        }
        sendMessageToManyPeople(aimEmail, contents, "学生请假通知", addressList);
    }

    /**
     * 学生续费课程成功后给学生发送邮件
     */
    public static void sendStudentByGoOnClassPaysuccess(String aimEmail, TStudent s, TStudentConsultant studentConsultant, String createTime,
            TSellCourseOrder newOrder, TSellCourse sellCourse, double totalhour) {
        String contents = "";
        contents = s.getRealName() + "：你好！" + "\n" + "感谢您对京语泉英语的信任与支持。您已经成功购买京语泉英语课程。" + "\n" + "订单编号: "
                + newOrder.getOrderNo() + "       购买时间：" + createTime + "\n" + "购买课程: " + newOrder.getSellCourseName() + "     价格:"
                + newOrder.getPrice().intValue() / 100 + "元" + "购买课时:" + sellCourse.getHour() + "课时           赠送课时: " + sellCourse.getPresentHour()
                + "课时    " + "总课时:  " + totalhour + "课时" + "\n" + "课程顾问:" + studentConsultant.getConsultantName() + "联系方式:  "
                + studentConsultant.getConsultantEmail() + "\n" + "我们的课程顾问将与您联系协调安排外教上课时间。对此如有疑问，请及时与您的课程顾问联系。"
                + "\n" + "谢谢" + "\n";
        contents += "\n" + "京语泉英语 www.school.example ";
        sendMessageToManyPeople(aimEmail, contents, "京语泉英语课程订单", null);
    }

    /**
     * 学生注册通知
     */
    public static void sendNewStudentRegisterSuccess(String aimEmail, TStudent student) {
        String content = "";
        content = "学生信息:" + "姓名->" + student.getEnglishName() + "," + "联系电话->" + student.getPhone() + "," + "家长名字->"
                + student.getParentName() + "";
        // The subject uses the student's real name, while the body shows the English name, phone
        // and parent name. A Chinese subject like this is what the send routine's MIME encoding
        // handles.
        sendMessageToManyPeople(aimEmail, content, "新学生(" + student.getRealName() + ")注册了！", null);
    }

    /**
     * 老师注册
     */
    public static void sendNewTeacherRegisterSuccess(String aimEmail, TLogin login, TTeacher teacher, String nation) {
        String content = "";
        content = "教师信息:" + "姓名->" + teacher.getFirstName() + "    " + teacher.getLastName() + "," + "skypeid->" + teacher.getSkypeid()
                + "," + "email->" + login.getLoginName() + "," + "native nationality->" + nation;
        // First and last names are joined with no separator in the subject but with spaces in the
        // body.
        sendMessageToManyPeople(aimEmail, content, "新教师(" + teacher.getFirstName() + teacher.getLastName() + ")注册了！", null);
    }

    /**
     * 发送消息给个人
     */
    public static void sendMessageToPeople(String aimEmail, String message, String title) {
        // Convenience entry for a single recipient, equivalent to calling the many-recipient
        // sender with no copy list.
        sendMessageToManyPeople(aimEmail, message, title, null);
    }

    /**
     * Common sink for every builder in this class. The order matters: the copy list is pruned
     * before the recipient check, so a caller's list loses its "admin" entry even when nothing is
     * ultimately sent.
     */
    public static void sendMessageToManyPeople(String aimEmail, String message, String title, List<String> addressList) {

        if (null != addressList) {
            // List.remove(Object) deletes only the first element equal to "admin" and changes the
            // caller's own list object. A list holding "admin" twice would still keep one.
            addressList.remove("admin");
        }
        // A primary recipient equal to the literal "admin" stops the send entirely, including any
        // copies, before any subject encoding or logging.
        if (aimEmail.equals("admin")) {
            return;
        }

        String subject = null;
        try {
            // MimeUtility.encodeText leaves a pure-ASCII title unchanged and turns a non-ASCII
            // one, such as the Chinese subjects, into an RFC 2047 encoded word. The null encoding
            // argument lets the library pick B or Q encoding.
            subject = MimeUtility.encodeText(title, MimeUtility.mimeCharset("UTF-8"), null);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        MailSenderInfo mailInfo = new MailSenderInfo();
        mailInfo.setSubject(subject);
        mailInfo.setToAddress(aimEmail);
        mailInfo.setContent(message);
        // May be null, which builders pass when there are no copy recipients.
        mailInfo.setAddressList(addressList);
        // 邮件内容可能包含登录密码，不写入日志
        logger.info("发送给邮箱" + aimEmail + "邮件标题是 " + subject);
        // The send is synchronous from this method's view, and any failure is handled inside
        // EmailUtils, because nothing here catches it.
        EmailUtils.sendTextMail(mailInfo);
    }

    /**
     * 学生付款成功 消息给学生提示课程购买成功 消息给家长
     */
    public static void sendStudentByPaysuccess(String aimEmail, List<String> addressList, TStudent s, TSellCourseOrder order,
            TSellCourse course) {
        String content = "";
        content = s.getRealName() + "，您好！";
        content += "\n" + "谢您对京语泉英语的信任与支持。您已经成功购买京语泉英语课程。";
        // course.getPrice() is printed as returned, with no scaling, unlike the renewal receipt's
        // division by 100.
        content += "\n" + "购买课程：" + course.getName() + "\t\t价格：" + course.getPrice() + "元";
        content += "\n" + "购买课时：" + course.getHour();
        // The gift and total clause appears only for a non-zero gift. With 20 purchased and 0 gift
        // hours, the line reads just "购买课时：20".
        if (course.getPresentHour() != 0) {
            // The parentheses force numeric addition before concatenation. Hour 20 and gift 4
            // print "总课时：24" rather than "204".
            content += " 赠送课时：" + course.getPresentHour() + " 总课时：" + (course.getHour() + course.getPresentHour());
        }
        content += "\n" + "我们的课程顾问将与您联系协调安排外教上课时间。对此如有疑问，请及时与您的课程顾问联系。";
        content += "\n" + "谢谢";
        content += "\n" + "京语泉英语" + "www.school.example";
        sendMessageToManyPeople(aimEmail, content, "京语泉英语课程订单", addressList);
    }

    /**
     * 课程顾问注册成功后发送邮件提示
     */
    public static void sendConsultByRegisterSuccess(String aimEmail, TConsultant consultant, String loginName, String pwd) {
        String content = "";
        // The plain-text password and login name are embedded directly in the body, which is why
        // the send path logs only the subject.
        content = consultant.getName() + "，您好！祝贺您成为京语泉课程顾问。请访问www.school.example登录京语泉在线教学管理系统。您的账号信息如下：登录名："
                + loginName + "登录密码：" + pwd + "请在首次登录系统后马上修改您的登录密码。如有问题，请与京语泉系统管理员admin@school.example联系。";
        sendMessageToManyPeople(aimEmail, content, "京语泉课程顾问账号信息", null);
    }

    /**
     * 通知老师没有更新课时状态
     */
    public static void sendTeacherByUnconfirmedCourse(String aimEmail, List<TeacherUnconfirmEamilDto> dtos, TTeacher teacher) {
        // A null or empty list sends nothing, so teachers with no stale sessions get no reminder.
        if (null == dtos || dtos.size() == 0)
            return;
        String contents = "";
        contents = "Dear Teacher " + teacher.getFirstName() + ": " + "\r\n" + "\tPlease kindly be reminded that the following classes ";
        contents += "are older than 48 hours and have not been updated. ";
        contents += "Please login at your Mimelix Dashboard (esl.school.example) ";
        contents += "and update the status of each session accordingly:";
        // Columns are aligned only by fixed runs of spaces, not padding. Rows line up only when
        // dates, names and class names have similar widths.
        contents += "\n" + "       Date and Time            Student        Class Name " + "\n";
        // One row per DTO, in the list's own order. The start time is rendered through
        // DateUtils.formatDateToSecond, followed by the student's English name and the class name.
        for (TeacherUnconfirmEamilDto item : dtos) {
            contents += DateUtils.formatDateToSecond(item.getStarttime()) + "             " + item.getEnglishName() + "          "
                    + item.getClassname() + "\n";
        }
        contents += "\n Thanks. \n" + "Mimelix Edu";
        sendMessageToManyPeople(aimEmail, contents, "Mimelix Reminder to Update Class Status", null);
    }

    /**
     * 临时加课确认后给老师发邮件
     */
    public static void sendToTeacherInstantClassRequestConfirm(String teaEmail, TTeacher teacher, TStudent tStudent, String teacherLocalTime,
            String className, String comments, String remark) {
        String contents = "";
        contents = "Dear Teacher " + teacher.getFirstName() + ": " + "\r\n " + tStudent.getEnglishName()
                + " has confirmed an instant class at " + teacherLocalTime
                + " as you have indicated that you are available to teach for this time slot. " + "\r\n ";
        // comments and remark are concatenated directly, so a null value appears in the body as
        // the text "null".
        contents += " Class Name : " + className + "\r\n Notes from the student:  " + remark + "\r\n Teacher's Comments from last session:  "
                + comments + "\r\n";
        contents += "Please prepare yourself for that session accordingly. If you are not able to teach this class, please make a leave request 12 hours in advance. \r\n"
                + "If you have any questions about this class about text book or contents of this class, please contact your Teaching Assistant (assistant@school.example) or other Mimelix Rep directly. \r\n\n"
                + "Thanks" + "\r\n" + "Mimelix Edu";
        sendMessageToManyPeople(teaEmail, contents, "Instant Class Request", null);
    }

    /**
     * 新学生完成3次课后提醒老师提交早期反馈
     */
    public static void sendTeacherClassReportOneType(String aimEmail, TTeacher teacher, TStudent student) {
        String contents = "";
        contents = "Hi Teacher " + teacher.getFirstName() + ": " + "\r\n\t";
        contents += "Your new student （" + student.getEnglishName()
                + "） has already finished 3 lessons with you. Your early feedback to the student is very  important. You may include your comments how your student has been doing in the class and recommendation how he or she can do better in order to make good progress.";
        contents += "\n  Will you please finish your early feedback within the next 7 days and send it to Mira at assistant@school.example?";
        contents += "\n Your effort in helping the student and Mimelix is highly appreciated.";

        contents += "\n";
        contents += "\n Mimelix Team" + "\n";

        // A fixed assistant address is always copied on early-feedback reminders. The local list
        // is built fresh on each call, so the send routine's removal step cannot affect other
        // callers.
        ArrayList<String> addresses = new ArrayList<String>();
        addresses.add("assistant@school.example");

        sendMessageToManyPeople(aimEmail, contents, "Early Feedback to " + student.getEnglishName(), addresses);
    }

    /**
     * 学生当前课程包即将结束时提醒老师提交阶段报告
     */
    public static void sendTeacherClassReportTwoType(String email, TTeacher teacher, TStudent student) {
        String contents = "";
        contents = "Hi Teacher " + teacher.getFirstName() + ": " + "\r\n\t";
        // The wording assumes the current package ends within a week. This method does not check
        // that, so the caller decides when to send it.
        contents += "Your student  ( " + student.getEnglishName()
                + "）is going to finish the current learning package in 1 week. It is time for you as the teacher to complete a periodic progress report. In this report you may give your honest feedback to the student or the parents how the student has been doing, and your professional suggestions how the student can do better in future. Please always try to be specific with each student’s progress and shortcomings. ";
        contents += "\n  This report is also very helpful in securing the student to renew the learning program. We expect this student can continue to learn from you and make big progress under your help.";
        contents += "\n Will you please finish this periodic report within the next 7 days and send it to Mira at assistant@school.example?";
        contents += "\nYour effort in helping the student and Mimelix is highly appreciated.";

        contents += "\n";
        contents += "\n Mimelix Team" + "\n";

        // The same fixed copy address as the early-feedback reminder, built fresh per call.
        ArrayList<String> addresses = new ArrayList<String>();
        addresses.add("assistant@school.example");

        sendMessageToManyPeople(email, contents, "Progress Report for " + student.getEnglishName(), addresses);
    }

    /**
     * 老师获得奖励提示
     */
    public static void sendTeacherBonusEmail(String email, TTeacher teacher, BigDecimal bonus, String reson) {
        String contents = "";
        contents = "Dear Teacher  " + teacher.getFirstName() + ": " + "\r\n\t";
        // BigDecimal is concatenated through its toString, which keeps the scale. A bonus of 12.50
        // prints as "US$12.50", not "US$12.5".
        contents += "Congratulations! You have just received a bonus of US$" + bonus;
        contents += "\nReason: " + reson;
        contents += "\n You can find this bonus listed in your monthly payment, which will be paid together with tutoring fee of this month";
        contents += "\n  Great thanks to your continuous contribution to Mimelix!";
        contents += "\n";
        contents += "\n Mimelix Team\n";

        // No copy list: only the teacher is notified of the bonus.
        sendMessageToManyPeople(email, contents, "Bonus", null);
    }

}
