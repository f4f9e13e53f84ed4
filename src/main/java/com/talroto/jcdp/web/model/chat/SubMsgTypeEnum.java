package com.talroto.jcdp.web.model.chat;

public enum SubMsgTypeEnum
{
    Text,                       //普通文本消息
    Emoticon,                   //表情
    Image,                      //图片消息
    Voice,                      //语音消息
    Video,                      //视频消息
    MicroVideo,                 //小视频消息
    ShareCard,                  //分享卡片
    Shark,                      //乱斗  乱斗游戏消息
    /**
     * The lowercase "custom" in MessageInfo.CUSTOM_SUBMSGTYPE differs in case from this name, so a
     * case-sensitive comparison of the two does not match.
     */
    Custom                      //自定义消息（案件协作的对话消息类型）
    ;
}
