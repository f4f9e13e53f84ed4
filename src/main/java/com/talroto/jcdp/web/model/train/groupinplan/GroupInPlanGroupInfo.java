/*
 * Carries eight values under the ORM Entity name et_train_gipgroup: a java.sql.Timestamp addtime
 * and seven Strings, read and written through plain accessors that apply no checks; all fields
 * start as null.
 */
package com.talroto.jcdp.web.model.train.groupinplan;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("et_train_gipgroup")
public class GroupInPlanGroupInfo extends BaseEntity {
	
	private java.sql.Timestamp addtime;
	private String addusername;
	private String addusercode;
	/**
	 * addgroupid and addgroupname are separate fields, and setting one leaves the other as it was,
	 * so keeping them in step falls to the caller.
	 */
	private String addgroupid;
	private String addgroupname;
	private String gppid;
	private String tel;
	/**
	 * status is a String here, unlike the int status in ClassInfo, so any text, null included, is
	 * accepted.
	 */
	private String status;
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public java.sql.Timestamp getAddtime() {
		return addtime;
	}
	public void setAddtime(java.sql.Timestamp addtime) {
		this.addtime = addtime;
	}
	public String getAddusername() {
		return addusername;
	}
	public void setAddusername(String addusername) {
		this.addusername = addusername;
	}
	public String getAddusercode() {
		return addusercode;
	}
	public void setAddusercode(String addusercode) {
		this.addusercode = addusercode;
	}
	public String getAddgroupid() {
		return addgroupid;
	}
	public void setAddgroupid(String addgroupid) {
		this.addgroupid = addgroupid;
	}
	public String getAddgroupname() {
		return addgroupname;
	}
	public void setAddgroupname(String addgroupname) {
		this.addgroupname = addgroupname;
	}
	public String getGppid() {
		return gppid;
	}
	public void setGppid(String gppid) {
		this.gppid = gppid;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	
}
