/*
 * ORM entity mapped to JCDP_SYS_USER_ROLE; each instance links a userid to a roleid together with
 * an Integer role type.
 */
package com.talroto.jcdp.web.model.role;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.io.Serializable;

@Entity("JCDP_SYS_USER_ROLE")
public class UserRoleInfo extends BaseEntity implements Serializable {
	private String roleid;
	private String userid;
	/**
	 * Boxed Integer, so it may be null; its numeric codes are not interpreted here.
	 */
	private Integer roletype;

	public String getRoleid() {
		return roleid;
	}
	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}

	public Integer getRoletype() {
		return roletype;
	}
	public void setRoletype(Integer roletype) {
		this.roletype = roletype;
	}
}
