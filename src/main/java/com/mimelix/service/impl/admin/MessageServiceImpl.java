/*
 * Handles admin-side broadcast messages: a paged list with optional date-range, title and status
 * filters, creating or editing a message, logical deletion, and optionally posting a newly
 * published message as a topic on the Community service. saveOrUpdate validates the form first,
 * then writes the TMessage row, and only then calls the Community sync, which writes the returned
 * topic path back to that same row. Deletion stamps the message and its teacher-message links with
 * one shared timestamp. Paging relies on PageHelper, so startPage must be called directly before
 * the mapper query it is meant to page.
 */
package com.mimelix.service.impl.admin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.mimelix.constant.MimelixConstant;
import com.mimelix.constant.SystemConfig;
import com.mimelix.form.admin.message.MessageAddForm;
import com.mimelix.mysql.domain.TConsultant;
import com.mimelix.mysql.domain.TLogin;
import com.mimelix.mysql.domain.TMessage;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.mysql.mapper.TConsultantDao;
import com.mimelix.mysql.mapper.TLoginDao;
import com.mimelix.mysql.mapper.TMessageDao;
import com.mimelix.mysql.mapper.TTeacherDao;
import com.mimelix.mysql.mapper.TTeacherMessageDao;
import com.mimelix.result.admin.base.PageObj;
import com.mimelix.service.admin.MessageService;
import com.mimelix.service.form.QueryMessageForm;
import com.mimelix.utils.DateUtils;
import com.mimelix.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.nestframework.commons.utils.StringUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 消息管理类的实现
 */
@Service("messageService")
public class MessageServiceImpl implements MessageService{

    /**
     * Static logger that the validation and save helpers use to record rejected input.
     */
    private final static Logger log = LoggerFactory.getLogger(MessageServiceImpl.class);

    Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    private TMessageDao tMessageDao;

    @Autowired
    private TTeacherMessageDao tTeacherMessageDao;
    @Autowired
    private TLoginDao tLoginDao;

    @Autowired
    private TTeacherDao tTeacherDao;

    @Autowired
    private TConsultantDao tConsultantDao;

    @Override
    public PageObj findPageMessage(QueryMessageForm form) {
        // Filters are gathered as strings keyed by name, and a key that was never put reaches
        // findMessages as null.
        Map<String, String> querymap = new HashMap<>();
        // The date range is applied only when both ends are present, so a single date on its own
        // is ignored.
        if (StringUtil.isNotEmpty(form.getDate1()) && StringUtil.isNotEmpty(form.getDate2())) {
            querymap.put("startDate", form.getDate1());
            querymap.put("endDate", form.getDate2());
        }
        if (StringUtils.isNotBlank(form.getTitle())) {
            querymap.put("title", form.getTitle());
        }
        if (Objects.nonNull(form.getStatus())) {
            querymap.put("status", String.valueOf(form.getStatus()));
        }
        // A null or zero page number or size falls back to page 1 and 20 rows, so pageNo=0 with
        // pageSize=null becomes startPage(1, 20).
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
        // The values parsed from the map are already non-zero, so the else branch is the one
        // normally taken; both branches register paging for the next query.
        if(pageNo == null || pageNo == 0 || pageSize == null || pageSize == 0 || pageNo == null || pageNo == 0 || pageSize == null || pageSize == 0) {
            pageNo = 1;
            pageSize = 20;
            page = PageHelper.startPage(pageNo, pageSize);
        }else{
            page = PageHelper.startPage(pageNo, pageSize);
        }
        //用来表现事后式组合查询，利用分页必须直接跟查询语句
        tMessageDao.findMessages(querymap.get("title"), querymap.get("status"), querymap.get("startDate"),querymap.get("endDate"));
        // The query's return value is not read here; the Page from startPage holds the rows and
        // total count used below.
        PageObj pageObj = new PageObj();
        pageObj.setCurrPageNumber(pageNo);
        pageObj.setFirstPageNumber(1);
        // The last page number is derived from the total row count and the page size that
        // PageHelper applied.
        pageObj.setLastPageNumber(pageObj.processTotalPage(page.getTotal(), page.getPageSize()));
        pageObj.setPreviousPageNumber(pageObj.processPreviousPage(pageNo));
        // processNextPage takes no arguments, so it works from state already set on pageObj and
        // must come after the setters above.
        pageObj.setNextPageNumber(pageObj.processNextPage());
        pageObj.setPageElements(page.getResult());
        pageObj.setPageSize(pageSize);
        pageObj.setTotalCount(page.getTotal());
        return pageObj;
    }

    /**
     * 新增修改信息
     * 保存消息内容，更新数据库
     * 判断该消息是否需要同步到Community
     * 不需要同步到Community---结束请求---返回
     * 需要同步到Community
     * 同步，获取返回结果
     * 把返回结果的topicViewUrl填入message中
     * 更新TMessage
     * 结束请求、返回
     * @param form
     */
    @Override
    public void saveOrUpdate(MessageAddForm form) {
        //创建或者修改消息到数据库
        //参数合法性判断
        boolean isValid = isValidParamForMessageAddForm(form);
        // The validator only logs the problem, so invalid input returns here without saving
        // anything and without telling the caller.
        if(!isValid){
            return;
        }
        // This is null when an edit targets a missing id, which makes the sync step return at
        // once.
        TMessage tMessage = saveOrUpdateTMessage(form);
        sendTopicToCommunity(form,tMessage);
    }

    /**
     * Posts to Community only when a row was saved, the form's sync flag is 1 and the status is 1
     * (publish now).
     */
    private void sendTopicToCommunity(MessageAddForm form,TMessage tMessage){
        if(tMessage == null || form.getSyncToCommunityFlag()==null || form.getSyncToCommunityFlag()!=1){
            return;
        }
        // Any failure, such as a missing login record or a reply without detail.id, is caught and
        // printed; the message row written earlier stays as it is.
        try {
            Integer status = form.getStatus();
            //1表示立刻发布，同步到Community。
            if(status == 1){
                // The author's login supplies the email and role sent to Community.
                TLogin tLogin = tLoginDao.findOne(form.getLoginId());
                Map<String, String> body = new HashMap<>();
                body.put("title",form.getTitle());
                body.put("content",form.getMessage());
                String email = tLogin.getLoginName();
                body.put("email",email);
                Integer roleId = tLogin.getRoleId();
                body.put("roleId",roleId.toString());
                // The display name starts as the email and is replaced by the teacher's first and
                // last name, or by the consultant's name, when that profile row exists.
                String displayName = email;
                Integer loginId = tLogin.getLoginId();
                //角色Id ：2 老师，4 咨询师。
                if(roleId==MimelixConstant.KEY_LOGIN_TYPE_TEACHER){
                    TTeacher tTeacher = tTeacherDao.findTeacherByLoginId(loginId);
                    if(tTeacher!=null){
                        displayName =tTeacher.getFirstName() + " " + tTeacher.getLastName();
                    }
                }
                if(roleId==MimelixConstant.KEY_LOGIN_TYPE_CONSULTANT){
                    TConsultant tConsultant = tConsultantDao.findByLoginId(loginId);
                    if(tConsultant!=null){
                        displayName = tConsultant.geteName();
                    }
                }
                body.put("displayName",displayName);
                // The body is sent as JSON; from a non-blank reply, detail.id 57 would be stored
                // as the relative path topic/57, which the consultant side later prefixes with the
                // Community base URL.
                String result =  HttpUtils.httpPost(SystemConfig.TALKILLACOMMUNITY_URL+"api/topic/create-by-mimelixAdmin",JSON.toJSONString(body));
                if(StringUtils.isNotBlank(result)){
                    JSONObject jsonObject = JSON.parseObject(result);
                    Integer topicId = jsonObject.getJSONObject("detail").getInteger("id");
                    String topicViewUrl = "topic/"+topicId;
                    tMessage.setTopicViewUrl(topicViewUrl);
                    // A second update on the same row, made only to store the topic path.
                    tMessageDao.updateByIdSelective(tMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据消息Id查询该广播消息
     * @param messageId
     * @return
     */
    @Override
    public TMessage getByMessageId(Integer messageId) {
        return tMessageDao.findOne(messageId);
    }

    /**
     * 根据消息Id删除该广播消息,isDelete表示逻辑删除状态
     * @param messageId
     */
    @Override
    @Transactional
    public void deleteByMessageId(Integer messageId,Integer loginId) {
        // One timestamp in seconds is shared by the message and its teacher-message rows and is
        // stored in isDelete as the deletion marker.
        Integer nowSeconds = DateUtils.getNowSeconds();
        //更新TMessage
        TMessage tMessage = tMessageDao.findOne(messageId);
        // If no message has this id, this line throws a NullPointerException before anything has
        // been written.
        tMessage.setUpdater(""+loginId);
        tMessage.setIsDelete(nowSeconds);
        // Both updates run in one transaction, so a runtime failure in the teacher-message update
        // also rolls this one back.
        tMessageDao.updateByIdSelective(tMessage);

        //更新TTeacherMessage
        tTeacherMessageDao.deleteByMessageId(tMessage.getId(),""+loginId,nowSeconds);
    }

    /**
     * 保存或者修改消息，根据id判断是保存还是修改
     * @param form
     */
    private TMessage saveOrUpdateTMessage(MessageAddForm form){
        // A null id means create, and any other id means edit the stored row.
        Integer messageId = form.getId();
        TMessage tMessage = null;
        if(Objects.isNull(messageId)){
            //保存
            tMessage = new TMessage();
            tMessage.setTitle(form.getTitle());
            tMessage.setMessage(form.getMessage());
            tMessage.setStatus(form.getStatus());
            tMessage.setCreater(""+form.getLoginId());
            tMessageDao.insertSelective(tMessage);
        }else{
            //修改
            tMessage = tMessageDao.findOne(messageId);
            if(Objects.isNull(tMessage)){
                log.error("messageId为:{}的消息不存在",messageId);
                // Returning null tells saveOrUpdate to skip the Community sync.
                return null;
            }else{
                tMessage.setTitle(form.getTitle());
                tMessage.setMessage(form.getMessage());
                tMessage.setStatus(form.getStatus());
                tMessage.setUpdater(""+form.getLoginId());
                tMessageDao.updateByIdSelective(tMessage);
            }
        }
        return tMessage;
    }

    /**
     * 判断新增或者修改消息的参数合法性
     * @param form
     * @return
     */
    private boolean isValidParamForMessageAddForm(MessageAddForm form) {
        // The checks run in order and stop at the first failure: title, then message, then status;
        // for example, a status of 2 is logged and rejected.
        String title = form.getTitle();
        if(StringUtils.isEmpty(title)){
            log.error("新增广播消息，标题title为空");
            return false;
        }
        String message = form.getMessage();
        if(StringUtils.isEmpty(message)){
            log.error("新增广播消息，消息内容message为空");
            return false;
        }
        Integer status = form.getStatus();
        if(Objects.isNull(status)){
            log.error("新增广播消息，消息发送状态status为空");
            return false;
        }else{
            // Only 0 and 1 are accepted, and 1 is the value the Community sync treats as publish
            // now.
            if(!status.equals(0) && !status.equals(1)){
                log.error("新增广播消息，消息发送状态status值未定义");
                return false;
            }
        }
        return true;
    }
}
