/*
 * Carries one chat message with its type, subtype, content, sender details, status and time. Each
 * JSON property name comes from a fastjson JSONField annotation on its getter. The constructor
 * gives every new object a fresh id from RandomUtil.get32UUID, and setMsgId can replace that id.
 * GetUuid builds a key from the message type and the group id.
 */
package com.talroto.jcdp.web.model.chat;

import com.alibaba.fastjson.annotation.JSONField;
import com.talroto.util.RandomUtil;

public class MessageInfo
{
    /**
     * Plain lower-case text, separate from SubMsgTypeEnum.Custom, whose constant name is Custom.
     */
    public static final String CUSTOM_SUBMSGTYPE = "custom";

    private String MsgId;
    private String MsgTitle;
    private String GroupId;
    private MsgTypeEnum MsgType;
    private SubMsgTypeEnum SubMsgType;
    private String MMContent;
    private String MMSenderID;
    private String MMSenderName;
    private UserStatusEnum MMSenderStatus;
    //实体工号，不入库
    private String MMSenderCode;
    //消息的状态 0，可以消息 1表示：免打扰
    private int MMStatus;
    private String MMTime;

    public MessageInfo()
    {
        MsgId = RandomUtil.get32UUID();
    }

    /**
     * This getter has no JSONField annotation, unlike the others, so fastjson uses its default
     * property name derived from the getter.
     */
    public String getMsgTitle() {
        return MsgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        MsgTitle = msgTitle;
    }

    @JSONField(name="MMSenderCode")
    public String getMMSenderCode() {
        return MMSenderCode;
    }
    public void setMMSenderCode(String MMSenderCode) {
        this.MMSenderCode = MMSenderCode;
    }

    @JSONField(name="MsgId")
    public String getMsgId()
    {
        return MsgId;
    }
    public void setMsgId(String msgId)
    {
        MsgId = msgId;
    }

    @JSONField(name="GroupId")
    public String getGroupId()
    {
        return GroupId;
    }
    public void setGroupId(String groupId)
    {
        GroupId = groupId;
    }

    @JSONField(name="MsgType")
    public MsgTypeEnum getMsgType()
    {
        return MsgType;
    }
    public void setMsgType(MsgTypeEnum msgType)
    {
        MsgType = msgType;
    }

    @JSONField(name="SubMsgType")
    public SubMsgTypeEnum getSubMsgType()
    {
        return SubMsgType;
    }
    public void setSubMsgType(SubMsgTypeEnum subMsgType)
    {
        SubMsgType = subMsgType;
    }

    @JSONField(name="MMContent")
    public String getMMContent()
    {
        return MMContent;
    }
    public void setMMContent(String MMContent)
    {
        this.MMContent = MMContent;
    }

    @JSONField(name="MMSenderID")
    public String getMMSenderID()
    {
        return MMSenderID;
    }
    public void setMMSenderID(String MMSenderID)
    {
        this.MMSenderID = MMSenderID;
    }

    @JSONField(name="MMSenderName")
    public String getMMSenderName()
    {
        return MMSenderName;
    }
    public void setMMSenderName(String MMSenderName)
    {
        this.MMSenderName = MMSenderName;
    }

    @JSONField(name="MMSenderStatus")
    public UserStatusEnum getMMSenderStatus()
    {
        return MMSenderStatus;
    }
    public void setMMSenderStatus(UserStatusEnum MMSenderStatus)
    {
        this.MMSenderStatus = MMSenderStatus;
    }

    @JSONField(name="MMTime")
    public String getMMTime()
    {
        return MMTime;
    }
    public void setMMTime(String MMTime)
    {
        this.MMTime = MMTime;
    }

    @JSONField(name="MMStatus")
    public int getMMStatus() {
        return MMStatus;
    }
    public void setMMStatus(int MMStatus) {this.MMStatus = MMStatus;}


    /**
     * Joins the enum name, a hyphen and the group id, giving for example Group-g1; a null part
     * appears as the text null, as in null-g1, and all messages of the same type and group share
     * one key.
     */
    public String GetUuid() {
        return getMsgType()+"-"+ getGroupId();
    }

}
