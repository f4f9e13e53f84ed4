/*
 * Holds one row under the entity name JCDP_CHAT_FRIENDS_APPLY. It links two user id strings with a
 * remark, an Integer flag and two Timestamps, and its plain getters and setters store each value
 * unchecked.
 */
package com.talroto.jcdp.web.model.chat;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.io.Serializable;
import java.sql.Timestamp;

@Entity("JCDP_CHAT_FRIENDS_APPLY")
public class ChatFriendsApply extends BaseEntity implements Serializable {
	private String applyerid;
	private String receiverid;
	private String remark;
	/**
	 * The flag is a boxed Integer that starts as null, and this class gives no meaning to its
	 * values; applytime and agreetime are set separately, so agreetime can remain null.
	 */
	private Integer isagree;	
	private Timestamp applytime;
	private Timestamp agreetime;
	
	public String getApplyerid() {
		return applyerid;
	}
	public void setApplyerid(String applyerid) {
		this.applyerid = applyerid;
	}

	public String getReceiverid() {
		return receiverid;
	}
	public void setReceiverid(String receiverid) {
		this.receiverid = receiverid;
	}
	
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Integer getIsagree() {
		return isagree;
	}
	public void setIsagree(Integer isagree) {
		this.isagree = isagree;
	}
	
	public Timestamp getApplytime() {
		return applytime;
	}
	public void setApplytime(Timestamp applytime) {
		this.applytime = applytime;
	}
	
	public Timestamp getAgreetime() {
		return agreetime;
	}
	public void setAgreetime(Timestamp agreetime) {
		this.agreetime = agreetime;
	}
	
}
