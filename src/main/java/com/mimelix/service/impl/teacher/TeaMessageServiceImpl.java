/*
 * Serves system messages to a teacher and tracks which ones the teacher has read. A read is stored
 * as a teacher-message row with status 1, written only by the private saveTeacherMessage. Fetching
 * the newest unread message, opening a message, and an explicit status update all create that row;
 * the last two do so only when none exists yet. The paged listing marks each returned message 1 or
 * 0 by looking up those rows for the teacher.
 */
package com.mimelix.service.impl.teacher;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.mimelix.constant.SystemConfig;
import com.mimelix.form.teacher.message.TeaQueryMessageForm;
import com.mimelix.mysql.domain.TMessage;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.mysql.domain.TTeacherMessage;
import com.mimelix.mysql.mapper.TMessageDao;
import com.mimelix.mysql.mapper.TTeacherMessageDao;
import com.mimelix.otherbean.MessageDto;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.service.teacher.TeaMessageService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.nestframework.commons.utils.StringUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class TeaMessageServiceImpl implements TeaMessageService {
    @Autowired
    private TTeacherMessageDao teacherMessageDao;

    @Autowired
    private TMessageDao tMessageDao;


    @Override
    public TMessage getNewestUnReadMessage(TTeacher teacher) {
        // Returning a message also records it as read for this teacher; when nothing is found,
        // null comes back and nothing is written.
        TMessage tMessage = tMessageDao.getNewestUnReadMessage(teacher.getTeacherId());
        if (Objects.isNull(tMessage)) {
            return null;
        }
        saveTeacherMessage(tMessage.getId(),teacher);
        return tMessage;
    }

    @Override
    public PageObj findPageMessage(TeaQueryMessageForm form) {
        // Filters are kept as strings. The date range applies only when both ends are given, each
        // with -01 appended to form a first-of-month value.
        Map<String,String> querymap = new HashMap<String,String>();
        if (StringUtil.isNotEmpty(form.getDate1()) && StringUtil.isNotEmpty(form.getDate2())) {
            querymap.put("startDate", form.getDate1()+"-01");
            querymap.put("endDate", form.getDate2()+"-01");
        }
        if (StringUtils.isNotBlank(form.getTitle())) {
            querymap.put("title", form.getTitle());
        }
        // A null or zero page number becomes 1 and a null or zero size becomes 20; other values,
        // negatives included, pass through as given.
        if(((form.getPageNo() == null) || (form.getPageNo() == 0))) {
            querymap.put("pageNo", "1");
        } else {
            querymap.put("pageNo", form.getPageNo() + "");
        }
        if(((form.getPageSize() == null) || (form.getPageSize() == 0))) {
            querymap.put("pageSize", "20");
        } else {
            querymap.put("pageSize", form.getPageSize()+"");
        }

        Integer pageNo = Integer.valueOf(querymap.get("pageNo"));
        Integer pageSize = Integer.valueOf(querymap.get("pageSize"));
        Page page;
        if((pageNo == null || pageNo == 0) || (pageSize == null) || (pageSize == 0)) {
            pageNo = 1;
            pageSize = 20;
            page = PageHelper.startPage(pageNo, pageSize);
        } else {
            page = PageHelper.startPage(pageNo, pageSize);
        }
        // PageHelper.startPage applies to this next query on the thread. The list it returns is
        // therefore the page's own result list, so the statuses set below are what
        // page.getResult() hands out.
        List<MessageDto> messages = tMessageDao.findSendedMessages(querymap.get("title"),querymap.get("startDate"),querymap.get("endDate"));
        if (!CollectionUtils.isEmpty(messages)) {
            List<Integer> messageIdList = new ArrayList<>();
            for (MessageDto message:messages) {
                messageIdList.add(message.getId());
            }
            // One lookup covers every id on the page: ids found for this teacher are marked read
            // (status 1) and the rest unread (status 0); a null answer counts as none read.
            List<Integer> readedMessageIdList = teacherMessageDao.findMessageIdList(form.getTeacherId(),messageIdList);
            if (Objects.isNull(readedMessageIdList)) {
                readedMessageIdList = new ArrayList<>();
            }
            for (MessageDto message:messages) {
                if (readedMessageIdList.contains(message.getId())) {
                    message.setStatus(1);
                } else {
                    message.setStatus(0);
                }
            }
        }
        PageObj pageObj = new PageObj();
        pageObj.setCurrPageNumber(pageNo);
        pageObj.setFirstPageNumber(1);
        pageObj.setLastPageNumber(pageObj.processTotalPage(page.getTotal(), page.getPageSize()));
        pageObj.setPreviousPageNumber(pageObj.processPreviousPage(pageNo));
        pageObj.setNextPageNumber(pageObj.processNextPage());
        pageObj.setPageElements(page.getResult());
        pageObj.setPageSize(pageSize);
        pageObj.setTotalCount(page.getTotal());
        return pageObj;
    }



    @Override
    public void readedStatusUpdate(Integer messageId, TTeacher teacher) {
        // Checking first keeps the teacher from getting a second read row for the same message.
        TTeacherMessage teacherMessage = teacherMessageDao.getOneByMessageIdAndTeacherId(messageId,teacher.getTeacherId());
        if (Objects.nonNull(teacherMessage)) {
            return;
        }
        saveTeacherMessage(messageId,teacher);
    }

    @Override
    public TMessage fetchAndFreshMessageStatus(TTeacher teacher, Integer messageId) {
        // A missing message returns null before any read row is written.
        TMessage tMessage = tMessageDao.findOne(messageId);
        if (Objects.isNull(tMessage)) {
            return null;
        }
        // A non-blank topic view path is made absolute by prefixing
        // SystemConfig.TALKILLACOMMUNITY_URL on the returned object.
        if (StringUtils.isNotBlank(tMessage.getTopicViewUrl())) {
            tMessage.setTopicViewUrl(SystemConfig.TALKILLACOMMUNITY_URL+tMessage.getTopicViewUrl());
        }
        TTeacherMessage tTeacherMessage = teacherMessageDao.getOneByMessageIdAndTeacherId(messageId,teacher.getTeacherId());
        if (Objects.nonNull(tTeacherMessage)) {
            return tMessage;
        }
            saveTeacherMessage(messageId,teacher);
        return tMessage;
    }



    /**
     * Builds the read row for this teacher and message with status 1 and the teacher's login id as
     * creater, then inserts it; callers decide whether a row already exists.
     */
    private void  saveTeacherMessage(Integer messageId,TTeacher teacher) {
        TTeacherMessage teacherMessage = new TTeacherMessage();
        teacherMessage.setTeacherId(teacher.getTeacherId());
        teacherMessage.setMessageId(messageId);
        teacherMessage.setStatus(1);
        teacherMessage.setCreater(""+teacher.getLoginId());
        teacherMessageDao.insertSelective(teacherMessage);
    }

}
