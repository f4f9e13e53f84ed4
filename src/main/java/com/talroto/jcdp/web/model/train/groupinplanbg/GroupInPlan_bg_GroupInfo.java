/*
 * Carries eight values under the ORM Entity name et_train_gip_bg, a java.sql.Timestamp addtime and
 * seven Strings, through accessors that store and return values unchanged. Six of them
 * (addgroupid, addgroupname, addtime, addusername, addusercode and status) have the same names and
 * types as in GroupInPlanGroupInfo. This class adds gipgid and bgyy and has no gppid or tel.
 */
package com.talroto.jcdp.web.model.train.groupinplanbg;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("et_train_gip_bg")
public class GroupInPlan_bg_GroupInfo extends BaseEntity {

	private String gipgid;
	private String addgroupid;
	private String addgroupname;
	private java.sql.Timestamp addtime;
	private String addusername;
	private String addusercode;
	private String bgyy;
	private String status;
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
	/**
	 * Returns the stored Timestamp itself, so a caller that mutates it also changes addtime here.
	 */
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
	public String getBgyy() {
		return bgyy;
	}
	public void setBgyy(String bgyy) {
		this.bgyy = bgyy;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getGipgid() {
		return gipgid;
	}
	public void setGipgid(String gipgid) {
		this.gipgid = gipgid;
	}
	
	
}
