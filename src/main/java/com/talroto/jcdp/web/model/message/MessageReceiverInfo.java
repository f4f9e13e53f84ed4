/*
 * Holds one recipient's entry for a message and is marked with @Entity for the ORM's SQL builder.
 * MessageInfo.addReceiver creates these with a new id, status 0, and the receiver's id and code.
 */
package com.talroto.jcdp.web.model.message;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.sql.Timestamp;

@Entity("JCDP_MSG_RECEIVERS")
public class MessageReceiverInfo extends BaseEntity {
	
	private String receiverid;
	private String receivercode;
	/**
	 * An Integer, so the status is null unless set; addReceiver starts it at 0.
	 */
	private Integer msgstatus;
	private String msgid;
	private Timestamp readtime;
	
	public String getReceiverid() {
		return receiverid;
	}
	
	public void setReceiverid(String receiverid) {
		this.receiverid = receiverid;
	}
	public String getReceivercode() {
		return receivercode;
	}
	public void setReceivercode(String receivercode) {
		this.receivercode = receivercode;
	}
	public Integer getMsgstatus() {
		return msgstatus;
	}
	public void setMsgstatus(Integer msgstatus) {
		this.msgstatus = msgstatus;
	}
	
	public Timestamp getReadtime() {
		return readtime;
	}
	
	public void setReadtime(Timestamp readtime) {
		this.readtime = readtime;
	}
	
	public String getMsgid() {
		return msgid;
	}
	
	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}
	
	
}
