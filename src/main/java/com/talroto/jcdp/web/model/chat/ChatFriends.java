/*
 * ORM entity mapped by its Entity annotation to JCDP_CHAT_FRIENDS; each instance links a userid to
 * a friendid and carries a category name and remark.
 */
package com.talroto.jcdp.web.model.chat;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.io.Serializable;

@Entity("JCDP_CHAT_FRIENDS")
public class ChatFriends extends BaseEntity implements Serializable {
	/**
	 * Together with friendid, this is the pair the friend service looks up and deletes by.
	 */
	private String userid;
	private String friendid;
	private String catename;
	private String remark;

	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getFriendid() {
		return friendid;
	}
	public void setFriendid(String friendid) {
		this.friendid = friendid;
	}

	public String getCatename() {
		return catename;
	}
	public void setCatename(String catename) {
		this.catename = catename;
	}

	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
