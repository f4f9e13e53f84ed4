/*
 * Builds a message together with its recipients. Callers set the content fields and then call
 * addReceiver once for each recipient, and each call appends one MessageReceiverInfo. The class
 * has no @Entity mark.
 */
package com.talroto.jcdp.web.model.message;

import com.talroto.orm.model.BaseEntity;
import com.talroto.util.RandomUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageInfo extends BaseEntity {
	private String msgtitle;
	private String msgcontent;
	private String senderid;
	private String sendercode;
	/**
	 * Created empty along with the object and never replaced, so it is never null.
	 */
	private List<MessageReceiverInfo> receiverInfoList = new ArrayList<>();
	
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

	/**
	 * Returns the list itself, so any change the caller makes to it shows up here.
	 */
	public List<MessageReceiverInfo> getReceiverInfoList() {
		return receiverInfoList;
	}

	public void addReceiver(String userId, String userCode) {
		MessageReceiverInfo tempInfoBean = new MessageReceiverInfo();
		// Each receiver gets a fresh id from RandomUtil and status 0, while msgid and readtime are
		// left null. A repeated user id is simply added again.
		tempInfoBean.setId(RandomUtil.get32UUID());
		tempInfoBean.setMsgstatus(0);
		tempInfoBean.setReceiverid(userId);
		tempInfoBean.setReceivercode(userCode);
		this.receiverInfoList.add(tempInfoBean);
	}
}
