/*
 * Holds one row under the entity name JCDP_CHAT_USERSTATUS and keeps the user status as an Integer
 * code. setUserstatusEnum converts an enum to a code through getStatusInt, and getUserstatusStr
 * turns a code back into text through getStatusStr. The two private maps must stay in step:
 * offline 0, leave 1, notrouble 2, busy 3, online 4.
 */
package com.talroto.jcdp.web.model.chat;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.io.Serializable;
import java.sql.Timestamp;

@Entity("JCDP_CHAT_USERSTATUS")
public class UserStatusInfo extends BaseEntity implements Serializable
{
    private String userid;
    private Integer userstatus;
    private String usercode;
    private Timestamp lastlogtime;
    private Integer logincount;
    private Timestamp heartbeat;

    public Timestamp getHeartbeat() {return heartbeat;}
    public void setHeartbeat(Timestamp heartbeat) {this.heartbeat = heartbeat;}

    public String getUserid() {
        return userid;
    }
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Integer getUserstatus() {
        return userstatus;
    }

    public String getUserstatusStr()
    {
        return getStatusStr(userstatus);
    }

    /**
     * Stores the Integer exactly as given, including null or codes outside 0 to 4, and
     * getUserstatusStr reports all of those as offline.
     */
    public void setUserstatus(Integer userstatus)
    {
        //校验userstatus的值是否合法 TODO
        this.userstatus = userstatus;
    }

    public void setUserstatusEnum(UserStatusEnum userstatus)
    {
        this.userstatus = getStatusInt(userstatus);
    }

    public String getUsercode() {
        return usercode;
    }
    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public Timestamp getLastlogtime() {
        return lastlogtime;
    }
    public void setLastlogtime(Timestamp lastlogtime) {
        this.lastlogtime = lastlogtime;
    }

    public Integer getLogincount() {
        return logincount;
    }
    public void setLogincount(Integer logincount) {
        this.logincount = logincount;
    }

    /**
     * A null argument throws NullPointerException from the switch; each of the five enum constants
     * has its own case, so the starting 0 is only a fallback.
     */
    private Integer getStatusInt(UserStatusEnum userstatus)
    {
        Integer si = 0;
        switch(userstatus)
        {
            case busy:
                si = 3;
                break;
            case leave:
                si = 1;
                break;
            case notrouble:
                si = 2;
                break;
            case offline:
                si = 0;
                break;
            case online:
                si = 4;
                break;
        }
        return si;
    }

    /**
     * Null is read as 0, and any code outside 0 to 4 keeps the starting text offline, so 7, for
     * example, gives offline just as 0 does.
     */
    private String getStatusStr(Integer userstatus)
    {
        String str = "offline";
        switch(userstatus == null ? 0 : userstatus)
        {
            case 0:
                str = "offline";
                break;
            case 1:
                str = "leave";
                break;
            case 2:
                str = "notrouble";
                break;
            case 3:
                str = "busy";
                break;
            case 4:
                str = "online";
                break;
        }
        return str;
    }
}
