/*
 * ORM entity mapped by its Entity annotation to JCDP_SYS_FEEDBACK, recording one submitted
 * feedback entry: its text, the submitting session and user identity, device details, images and
 * the time it was added.
 */
package com.talroto.jcdp.web.model.feedback;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.io.Serializable;
import java.util.Date;

@Entity("JCDP_SYS_FEEDBACK")
public class Feedback extends BaseEntity implements Serializable {
	private String title;
	private String content;
	/**
	 * Kept as a plain string beside the user fields; nothing here checks it against a live
	 * session.
	 */
	private String sessionId;
	private String userId;
	private String userCode;
	private String userName;
	private String deviceInfo;
	/**
	 * A single string; how several images would be encoded in it is left to the code that fills
	 * it.
	 */
	private String imgs;
	/**
	 * java.util.Date, so precision and column mapping depend on the ORM layer.
	 */
	private Date addTime;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}

	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDeviceInfo() {
		return deviceInfo;
	}
	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public String getImgs() {
		return imgs;
	}
	public void setImgs(String imgs) {
		this.imgs = imgs;
	}

	public Date getAddTime() {
		return addTime;
	}
	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}
}
