package com.talroto.jcdp.web.model.chat;

//主要包括 离线 在线 忙碌 离开 等状态
public enum UserStatusEnum
{
    /**
     * These names are lowercase, and valueOf is case-sensitive, so "Online" does not parse.
     */
    offline,                    //离线
    leave,                      //离开
    notrouble,                  //请勿打扰
    busy,                       //忙碌
    online                      //在线
    ;
}
