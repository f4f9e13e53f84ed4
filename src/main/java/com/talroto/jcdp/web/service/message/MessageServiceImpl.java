/*
 * Sends, lists, deletes and marks inbox messages. Each message is stored once as a base record,
 * plus one receiver row per recipient. Sending writes the base record and then the receiver rows
 * through the receiver service, which is bound to this Dao's current executor, so both writes sit
 * in one transaction. Deletion works per receiver row and removes the base record only when that
 * row is the message's last receiver. Read state is msgstatus: 0 counts as unread, and 1 counts as
 * read and stamps a read time.
 */
package com.talroto.jcdp.web.service.message;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.web.model.message.MessageBaseInfo;
import com.talroto.jcdp.web.model.message.MessageInfo;
import com.talroto.jcdp.web.model.message.MessageReceiverInfo;
import com.talroto.jcdp.web.service.user.UserService;
import com.talroto.orm.dao.Dao;
import com.talroto.orm.dao.Transactional;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.DateUtil;
import com.talroto.util.RandomUtil;
import com.talroto.util.StringUtil;

import java.sql.SQLException;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;

@Service
public class MessageServiceImpl extends Dao<MessageBaseInfo> implements MessageService {
    @Autowired
    private UserService userService;

    @Autowired
    MessageReceiverService receiverService;

    @Transactional
    public String sendMessage(MessageInfo messageInfo) {
        try {
            // 2.生成消息基础信息
            MessageBaseInfo baseInfo = new MessageBaseInfo();
            String msgId = RandomUtil.get32UUID();
            baseInfo.setId(msgId);
            baseInfo.setMsgtitle(messageInfo.getMsgtitle());
            baseInfo.setMsgcontent(messageInfo.getMsgcontent());
            // Type 0 matches the msgtype filter in getMsgCount, so messages sent here appear in
            // the unread and read counts.
            baseInfo.setMsgtype(0);
            baseInfo.setSenderid(messageInfo.getSenderid());
            baseInfo.setSendercode(messageInfo.getSendercode());
            baseInfo.setSendtime(DateUtil.getDateTime());

            // 3.填充消息ID进接收人信息
            List<MessageReceiverInfo> list = messageInfo.getReceiverInfoList();
            // Every receiver row gets the new message id before insert; a null receiver list
            // throws here and takes the rollback path.
            list.forEach(receiverInfo -> receiverInfo.setMsgid(msgId));

            // 4.事务操作
            insert(baseInfo);
            // Binds the receiver service to this Dao's executor, so the receiver inserts join the
            // base insert's transaction and the rollback below undoes both.
            receiverService.use(getCurrentExecutor());
            receiverService.insert(list);
            return "";
        } catch (Exception e) {
            try {
                getCurrentExecutor().rollback();
            } catch (SQLException ex) {
                throw new RuntimeException(ex);
            }
            return e.getMessage();
        }
    }


    @Override
    public JSONArray getListPageSet(Parameter param, PageSet pageSet, OrderSet orderSet) throws Exception {
        JSONArray list = this.getJSONArray("getMessage_List", param, pageSet, orderSet);
        return list;
    }

    @Override
    @Transactional
    public String deleteBat(String[] ids, HttpSession session) throws Exception {
        String result = "";

        // 1.遍历要删除的消息
        receiverService.use(this.getCurrentExecutor());
        for (int i = 0; i < ids.length; i++) {
            String id = ids[i];
            // 2.1根据消息接收ID获取接收信息
            MessageReceiverInfo receiverInfo = receiverService.getEntityByID(id);
            String msgId = receiverInfo.getMsgid();
            // 2.2判断消息接收人是否只有一个，是则直接删除消息
            if (getMsgReceiverCount(msgId).equals(1)) {
                delete(msgId);
            }
            receiverService.delete(id);
        }
        // 3.删除接收消息
        if (StringUtil.isEmpty(result))
            receiverService.delete(ids);

        return result;
    }

    @Override
    public String changeMsgStatus(String[] ids, Integer status, HttpSession session) throws Exception {
        Parameter p = new Parameter();
        p.put("id", ids);
        p.put("msgstatus", status);
        // Status 1 marks read and stamps the read time; any other status leaves readtime out of
        // the parameters.
        if (status == 1) {
            p.put("readtime", DateUtil.getDateTime());
        }
        this.execute("changeMsgStatus", p);
        return "";
    }

    public Integer getNoReadMsgCount(String userId) throws Exception {
        return getMsgCount(userId, 0);
    }

    public Integer getReadedMsgCount(String userId) throws Exception {
        return getMsgCount(userId, 1);
    }

    /**
     * Counts type-0 messages received by one user in the given status, as a single scalar from the
     * getReceiveMsgCount statement.
     */
    private Integer getMsgCount(String userId, Integer status) throws Exception {
        Parameter p = new Parameter();
        p.put("receiverid", userId);
        p.put("msgstatus", status);
        p.put("msgtype", 0);

        return this.getScalar("getReceiveMsgCount", p, Integer.class);
    }

    /**
     * Number of receiver rows still pointing at the message, which deleteBat uses to decide
     * whether the base record goes too.
     */
    private Integer getMsgReceiverCount(String msgId) throws Exception {
        Parameter p = new Parameter();
        p.put("msgid", msgId);

        return this.getScalar("getMsgReceiversCount", p, Integer.class);
    }
}
