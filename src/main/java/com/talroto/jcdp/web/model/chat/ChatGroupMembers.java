/*
 * Holds one row under the entity name JCDP_CHAT_GROUPMEMBERS, pairing a group id with a user id
 * along with two Integer settings and a join Timestamp; each accessor only stores or returns its
 * field.
 */
package com.talroto.jcdp.web.model.chat;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.io.Serializable;
import java.sql.Timestamp;

@Entity("JCDP_CHAT_GROUPMEMBERS")
public class ChatGroupMembers extends BaseEntity implements Serializable {
	private String groupid;
	/**
	 * Both Integer settings start as null and accept any value, because nothing here restricts
	 * them.
	 */
	private Integer ismanager;	
	private Integer msghintsetting;
	private String userid;
	private Timestamp jointime;
	
	public String getGroupid() {
		return groupid;
	}
	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public Integer getIsmanager() {
		return ismanager;
	}
	public void setIsmanager(Integer ismanager) {
		this.ismanager = ismanager;
	}

	public Integer getMsghintsetting() {
		return msghintsetting;
	}
	public void setMsghintsetting(Integer msghintsetting) {
		this.msghintsetting = msghintsetting;
	}
		
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
	public Timestamp getJointime() {
		return jointime;
	}
	public void setJointime(Timestamp jointime) {
		this.jointime = jointime;
	}	
}
