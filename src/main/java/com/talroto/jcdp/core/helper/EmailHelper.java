/*
 * Sends a mail through EmailUtil using the host, username and password held in the sendEmailConfig
 * JSON property, with the application title as sender alias.
 */
package com.talroto.jcdp.core.helper;

import com.alibaba.fastjson.JSONObject;
import com.talroto.util.EmailUtil;
import com.talroto.util.email.Email;

public class EmailHelper {

    /**
     * 发送邮件
     * @param topic
     * @param content
     * @param receivers 收件人
     * @return
     */
    public static boolean sendEmail(String topic,String content,String receivers){
        // Throws NullPointerException when sendEmailConfig is unset or not valid JSON, since the
        // lookup then returns null.
        JSONObject config = ConfigHelper.getAsJSONObject("sendEmailConfig");

        String sysName = ConfigHelper.getAppTitle();//系统名称

        Email email = new Email();
        email.setHost(config.getString("host"));//邮件服务器
        email.setName(config.getString("username"));//邮箱发送者
        email.setPassword(config.getString("password"));//服务器登录授权码
        email.setFrom(sysName+","+email.getName());//邮箱发送者，显示别名，发送地址
        email.setTopic(topic);
        email.setBody(content);
        email.setSendTo(receivers);

        return EmailUtil.sendEmail(email);
    }
}
