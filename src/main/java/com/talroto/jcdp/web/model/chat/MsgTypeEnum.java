package com.talroto.jcdp.web.model.chat;

/**
 * GetUuid builds its key from these constant names, so renaming one changes every key built from
 * it.
 */
public enum MsgTypeEnum
{
    //单聊
    User,
    //群聊/讨论组
    Group,
    //APP消息
    App,
    //系统消息
    System
    ;
}
