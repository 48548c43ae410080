/*
 * Shows broadcast messages to a consultant and tracks which ones that consultant has read. Read
 * state is kept as TConsultantMessage rows written by saveConsultantMessage. Fetching the newest
 * unread message, opening a message, or confirming that one was displayed each insert such a row;
 * the last two do so only when no row exists yet. The paged list marks each returned message 1 or
 * 0 according to whether such a row exists. The message detail turns the stored relative Community
 * topic path into a full URL.
 */
package com.mimelix.service.impl.consultant;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.mimelix.constant.SystemConfig;
import com.mimelix.form.consultant.ConsultantQueryMessageForm;
import com.mimelix.mysql.domain.TConsultant;
import com.mimelix.mysql.domain.TConsultantMessage;
import com.mimelix.mysql.domain.TMessage;
import com.mimelix.mysql.domain.TTeacherMessage;
import com.mimelix.mysql.mapper.TConsultantMessageDao;
import com.mimelix.mysql.mapper.TMessageDao;
import com.mimelix.otherbean.MessageDto;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.service.teacher.ConsultantMessageService;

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
public class ConsultantMessageServiceImpl implements ConsultantMessageService {

    @Autowired
    private TConsultantMessageDao tConsultantMessageDao;

    @Autowired
    private TMessageDao tMessageDao;

    /**
     * @Description : 获取最新的未读消息
     * @params : consultant
     * @return : TMessage
     */
    @Override
    public TMessage getNewestUnReadMessage(TConsultant consultant) {
        // Any message returned here is recorded as read for this consultant before it is handed
        // back.
        TMessage tMessage = tMessageDao.getNewestUnReadMessageForConsultant(consultant.getConsultantId());
        if(Objects.isNull(tMessage)) {
            return null;
        }
        saveConsultantMessage(tMessage.getId(), consultant);

        return tMessage;
    }

    /**
     * @Description : 查询咨询师的消息
     */
    @Override
    public PageObj findPageMessage(ConsultantQueryMessageForm form) {
        Map<String, String> querymap = new HashMap<>();
        if (StringUtil.isNotEmpty(form.getDate1()) && StringUtil.isNotEmpty(form.getDate2())) {
            // Both date values get -01 appended, so a year-month value becomes the first day of
            // that month.
            querymap.put("startDate", form.getDate1() + "-01");
            querymap.put("endDate", form.getDate2() + "-01");
        }
        if (StringUtils.isNotBlank(form.getTitle())) {
            querymap.put("title", form.getTitle());
        }
        // The same fallback applies as elsewhere: a null or zero page number or size becomes page
        // 1 and 20 rows.
        if (form.getPageNo() != null && form.getPageNo() != 0) {
            querymap.put("pageNo", form.getPageNo() + "");
        } else {
            querymap.put("pageNo", "1");
        }
        if (form.getPageSize() != null && form.getPageSize() != 0) {
            querymap.put("pageSize", form.getPageSize() + "");
        } else {
            querymap.put("pageSize", "20");
        }
        Integer pageNo = Integer.valueOf(querymap.get("pageNo"));
        Integer pageSize = Integer.valueOf(querymap.get("pageSize"));
        Page page;
        if(pageNo == null || pageNo == 0 || pageSize == null || pageSize == 0) {
            pageNo = 1;
            pageSize = 20;
            page = PageHelper.startPage(pageNo, pageSize);
        }else{
            page = PageHelper.startPage(pageNo, pageSize);
        }

        //用来表现事后式组合查询，利用分页必须直接跟查询语句
        List<MessageDto> messages = tMessageDao.findSendedMessages(querymap.get("title"), querymap.get("startDate"),querymap.get("endDate"));

        //标记每条消息是否已读：1 已读，0 未读
        if(!CollectionUtils.isEmpty(messages)){
            // Read flags for the whole page are resolved with one lookup rather than one query per
            // message.
            List<Integer> messageIdList = new ArrayList<>();
            for(MessageDto message : messages) {
                messageIdList.add(message.getId());
            }
            List<Integer> readedMessageIdList = tConsultantMessageDao.findMessageIdList(form.getConsultantId(), messageIdList);
            // A null result from the mapper is treated as no messages read.
            if(Objects.isNull(readedMessageIdList)){
                readedMessageIdList = new ArrayList<>();
            }
            // Each DTO's status field is overwritten with the read flag; for example, ids 5, 6 and
            // 7 with only 6 found read give 0, 1 and 0.
            for(MessageDto message : messages) {
                if(readedMessageIdList.contains(message.getId())){
                    message.setStatus(1);
                }else{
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
        // These are the rows the mapper returned, now carrying the read flags set above.
        pageObj.setPageElements(page.getResult());
        pageObj.setPageSize(pageSize);
        pageObj.setTotalCount(page.getTotal());
        return pageObj;
    }

    /**
     * @Description : 咨询师已经把该站内消息显示到前端页面上，更新消息读取状态
     * @params : messageId 消息ID， consultant
     */
    @Override
    public void readedStatusUpdate(Integer messageId , TConsultant consultant) {
        //判断状态
        TTeacherMessage teacherMessage = tConsultantMessageDao.getOneByMessageIdAndConsultantId(messageId, consultant.getConsultantId());
        // An existing row means the message was already read, so no duplicate row is inserted.
        if(Objects.nonNull(teacherMessage)) {
            return;
        }
        saveConsultantMessage(messageId, consultant);
    }

    /**
     * @Description : 获取消息，更新消息状态
     */
    @Override
    public TMessage fetchAndFreshMessageStatus(TConsultant consultant , Integer messageId) {

        TMessage tMessage = tMessageDao.findOne(messageId);
        if(Objects.isNull(tMessage)){
            return null;
        }
        // The stored path is relative, such as topic/57; it is prefixed with the Community base
        // URL on the returned object only and is not saved back.
        if(StringUtils.isNotBlank(tMessage.getTopicViewUrl())){
            tMessage.setTopicViewUrl(SystemConfig.TALKILLACOMMUNITY_URL + tMessage.getTopicViewUrl());
        }
        // A non-null result means a read row already exists for this consultant, so nothing more
        // is written.
        TTeacherMessage tTeacherMessage = tConsultantMessageDao.getOneByMessageIdAndConsultantId(messageId, consultant.getConsultantId());
        if(Objects.nonNull(tTeacherMessage)){
            return tMessage;
        }

        saveConsultantMessage(messageId, consultant);
        return  tMessage;
    }

    /**
     * @Description : 保存咨询师的消息已读记录
     * @params : messageId 消息ID， consultant
     */
    private void saveConsultantMessage(Integer messageId, TConsultant consultant) {
        // Inserts status 1 (read) with the consultant's login id as creator; every caller except
        // getNewestUnReadMessage checks for an existing row first.
        TConsultantMessage tConsultantMessage = new TConsultantMessage();
        tConsultantMessage.setConsultantId(consultant.getConsultantId());
        tConsultantMessage.setMessageId(messageId);
        tConsultantMessage.setStatus(1);
        tConsultantMessage.setCreater("" + consultant.getLoginId());
        tConsultantMessageDao.insertSelective(tConsultantMessage);
    }
}
