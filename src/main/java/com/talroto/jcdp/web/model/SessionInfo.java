/*
 * Holds one session record as a plain bean that extends BaseEntity and is marked with @Entity for
 * the ORM's SQL builder. Getters and setters pass values through unchanged, and nothing here
 * checks the state value or links the creation time to the invalidation time.
 */
package com.talroto.jcdp.web.model;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.sql.Timestamp;

/**
 * 系统Session
 */
@Entity("JCDP_SYS_SESSION")
public class SessionInfo extends BaseEntity {

	/**
	 * Stored apart from userid and loginname; the class does not relate the owner to either of
	 * them.
	 */
	private String owner;			//sessionid的拥有者
	private String sessionid;		// SESSION
	private String username;		//用户名称
	private String ipaddress; 		//IP
	/**
	 * A primitive int, so an unset state reads as 0 rather than null, unlike the object-typed
	 * fields beside it.
	 */
	private int sessionstate; 		//状态
	private String clienttype; 		//类型
	private Timestamp createtime;	//创建时间
	private String loginname;
	/**
	 * Starts null, like createtime, and nothing here keeps it later than createtime, so callers
	 * own that order.
	 */
	private Timestamp invalidtime;	//失效时间
	private String userid;			//用户id

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getOwner() {
		return owner;
	}
	
	public String getSessionid() {
		return sessionid;
	}

	public String getUsername() {
		return username;
	}

	public String getIpaddress() {
		return ipaddress;
	}

	public int getSessionstate() {
		return sessionstate;
	}
	
	public String getClienttype() {
		return clienttype;
	}
	
	public Timestamp getCreatetime() {
		return createtime;
	}

	public String getLoginname() {
		return loginname;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}
	
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}

	public void setSessionstate(int sessionstate) {
		this.sessionstate = sessionstate;
	}

	public void setClienttype(String clienttype) {
		this.clienttype = clienttype;
	}

	public void setCreatetime(Timestamp createtime) {
		this.createtime = createtime;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public Timestamp getInvalidtime() {
		return invalidtime;
	}

	public void setInvalidtime(Timestamp invalidtime) {
		this.invalidtime = invalidtime;
	}
}
