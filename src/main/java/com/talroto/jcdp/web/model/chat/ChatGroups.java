/*
 * ORM entity mapped by its Entity annotation to JCDP_CHAT_GROUPS; it holds a group's descriptive
 * text, join setting, image reference, creation timestamp and creator and owner identity, with
 * plain accessors only.
 */
package com.talroto.jcdp.web.model.chat;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.io.Serializable;
import java.sql.Timestamp;

@Entity("JCDP_CHAT_GROUPS")
public class ChatGroups extends BaseEntity implements Serializable {
	private String groupname;
	private String introduction;
	private String notice;
	/**
	 * Boxed Integer, so it is null when unset; its codes are not interpreted in this class.
	 */
	private Integer joinsetting;
	private String groupimg;
	/**
	 * java.sql.Timestamp rather than Date, which keeps sub-second precision.
	 */
	private Timestamp createtime;
	/**
	 * Creator and owner are separate fields, so the owner can change while the creator stays as
	 * recorded.
	 */
	private String creatorid;
	private String ownerid;
	/**
	 * Stored beside ownerid; nothing in this class keeps the name in step with the id.
	 */
	private String ownername;

	public String getGroupname() {
		return groupname;
	}
	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}

	public String getIntroduction() {
		return introduction;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getNotice() {
		return notice;
	}
	public void setNotice(String notice) {
		this.notice = notice;
	}

	public Integer getJoinsetting() {
		return joinsetting;
	}
	public void setJoinsetting(Integer joinsetting) {
		this.joinsetting = joinsetting;
	}

	public String getGroupimg() {
		return groupimg;
	}
	public void setGroupimg(String groupimg) {
		this.groupimg = groupimg;
	}

	public Timestamp getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Timestamp createtime) {
		this.createtime = createtime;
	}

	public String getCreatorid() {
		return creatorid;
	}
	public void setCreatorid(String creatorid) {
		this.creatorid = creatorid;
	}

	public String getOwnerid() {
		return ownerid;
	}
	public void setOwnerid(String ownerid) {
		this.ownerid = ownerid;
	}

	public String getOwnername() {
		return ownername;
	}
	public void setOwnername(String ownername) {
		this.ownername = ownername;
	}
}
