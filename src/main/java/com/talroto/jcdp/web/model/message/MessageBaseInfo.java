/*
 * Holds the stored content of a message and is marked with @Entity for the ORM's SQL builder. Its
 * title, body and sender fields match those of MessageInfo, which adds receivers but has no send
 * time or type.
 */
package com.talroto.jcdp.web.model.message;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.sql.Timestamp;

@Entity("JCDP_MSG_CONTENT")
public class MessageBaseInfo extends BaseEntity {
	
	private String msgtitle;
	private String msgcontent;
	private Timestamp sendtime;
	private String senderid;
	private String sendercode;
	/**
	 * An Integer rather than an int, so an unset type stays null instead of reading as 0.
	 */
	private Integer msgtype;
	
	public String getMsgtitle() {
		return msgtitle;
	}
	
	public void setMsgtitle(String msgtitle) {
		this.msgtitle = msgtitle;
	}
	
	public String getMsgcontent() {
		return msgcontent;
	}
	
	public void setMsgcontent(String msgcontent) {
		this.msgcontent = msgcontent;
	}
	
	public Timestamp getSendtime() {
		return sendtime;
	}
	
	public void setSendtime(Timestamp sendtime) {
		this.sendtime = sendtime;
	}
	
	public String getSenderid() {
		return senderid;
	}
	
	public void setSenderid(String senderid) {
		this.senderid = senderid;
	}
	
	public String getSendercode() {
		return sendercode;
	}
	
	public void setSendercode(String sendercode) {
		this.sendercode = sendercode;
	}
	
	public Integer getMsgtype() {
		return msgtype;
	}
	
	public void setMsgtype(Integer msgtype) {
		this.msgtype = msgtype;
	}
}
