/*
 * Holds one log record as a plain bean that extends BaseEntity and is marked with @Entity for the
 * ORM's SQL builder. Each getter and setter stores or returns its value unchanged, with no checks,
 * so any field may be null until it is set.
 */
package com.talroto.jcdp.web.model;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * 日志信息
 */
@Entity("JCDP_SYS_LOG")
public class LogInfo extends BaseEntity {

	/**
	 * Kept as a BigDecimal, so the elapsed time is held exactly rather than as a binary floating
	 * value; this class does not fix its unit.
	 */
	private BigDecimal spendtime;	//耗时
	private String actionurl; 	   //执行Action的地址
	private String action;			//动作
	private String username;		//用户姓名
	/**
	 * Has no default: the timestamp stays null unless a caller sets it.
	 */
	private Timestamp createtime;	//创建时间
	private String loginname;		//登录名
	private String remark;			//日志备注
	private String sessionid;		//sessionid
	private String userid;			//用户id

	public BigDecimal getSpendtime() {
		return spendtime;
	}

	public String getActionurl() {
		return actionurl;
	}

	public String getAction() {
		return action;
	}

	public String getUsername() {
		return username;
	}
	
	public Timestamp getCreatetime() {
		return createtime;
	}

	public String getLoginname() {
		return loginname;
	}

	public String getRemark() {
		return remark;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSpendtime(BigDecimal spendtime) {
		this.spendtime = spendtime;
	}

	public void setActionurl(String actionurl) {
		this.actionurl = actionurl;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	
	public void setCreatetime(Timestamp createtime) {
		this.createtime = createtime;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
