/*
 * Records one evaluation file attached to a training session: its name, the session, who added it
 * with their department, when, and an int status. Fields are private and are reached only through
 * accessor pairs that store and return values unchanged.
 */
package com.talroto.jcdp.web.model.train.plantodo;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.sql.Timestamp;

@Entity("et_train_pd_cc_pg")
public class PlanToDoPgInfo extends BaseEntity {

	public String getCcid() {
		return ccid;
	}

	public void setCcid(String ccid) {
		this.ccid = ccid;
	}

	public String getPgwjmc() {
		return pgwjmc;
	}

	public void setPgwjmc(String pgwjmc) {
		this.pgwjmc = pgwjmc;
	}

	/**
	 * Timestamp keeps the time of day as well as the date, unlike the java.sql.Date fields in
	 * PdTrainEvaluationInfo.
	 */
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

	public String getCcname() {
		return ccname;
	}

	public void setCcname(String ccname) {
		this.ccname = ccname;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Codes and names are kept as separate pairs (ccid/ccname, addusercode/addusername,
	 * addgroupid/addgroupname), and setting one never updates its partner.
	 */
	private String ccid;// 所在班次
	private String pgwjmc;//评估文件名称
	private Timestamp addtime;//添加时间
	private String addusername;// 添加人
	private String addusercode;// 添加人编码
	private String addgroupid;// 添加人所在部门编码
	private String addgroupname;// 添加人所在部门名称
	private String ccname;// 所在班次名称

	/**
	 * As a primitive int, status reads 0 when never set and cannot be null.
	 */
	private int status;

}
