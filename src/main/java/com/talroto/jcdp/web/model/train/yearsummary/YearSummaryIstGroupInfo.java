/*
 * Holds a year-summary row under the @Entity name et_train_ysistgroup with only the creator
 * fields, a ysid and a status. These are the same seven fields, in the same order, that open
 * YearSummaryGroupInfo, but this class has none of its free-text or plan-count fields. Its
 * accessors store and return values unchecked.
 */
package com.talroto.jcdp.web.model.train.yearsummary;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.sql.Timestamp;

@Entity("et_train_ysistgroup")
public class YearSummaryIstGroupInfo extends BaseEntity {

	/**
	 * The getter returns this same mutable Timestamp, not a copy.
	 */
	private Timestamp addtime;
	private String addusername;
	private String addusercode;
	private String addgroupid;
	private String addgroupname;
	private String ysid;
	private String status;

	public Timestamp getAddtime() {
		return addtime;
	}

	public void setAddtime(Timestamp addtime) {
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

	public String getYsid() {
		return ysid;
	}

	public void setYsid(String ysid) {
		this.ysid = ysid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
