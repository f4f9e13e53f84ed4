/*
 * Mutable holder for a user's id, code and name plus an organisation id and name, with accessors
 * and no other behaviour.
 */
package com.talroto.jcdp.ens;

public class EnsUserInfo {
	private String id;
	private String userCode;
	private String userName;
	private String orgId;
	private String orgName;

	/**
	 * Spelled getID and setID, these accessors map to a JavaBeans property named ID, not id.
	 */
	public String getID() {
		return id;
	}
	public void setID(String id) {
		this.id = id;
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

	public String getOrgId() {
		return orgId;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
}
