/*
 * Holds one row under the @Entity name et_train_ysgroup_kc. Each row has a ysgid value, text
 * fields kcmc, yysm, clyj and kcid, an etsort number and an add time, and plain accessors store
 * each value unchecked.
 */
package com.talroto.jcdp.web.model.train.yearsummary;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.sql.Timestamp;

@Entity("et_train_ysgroup_kc")
public class YearSummaryGroup_KcInfo extends BaseEntity {

	// 变量
	private String ysgid;
	private String kcmc;
	private String yysm;
	private String clyj;
	private String kcid;
	/**
	 * Primitive int, so a row built without calling setEtsort sorts as 0, and unlike the String
	 * fields it can never be null.
	 */
	private int etsort;
	
	private Timestamp addtime;
	// getting和setting
	public String getYsgid() {
		return ysgid;
	}

	public void setYsgid(String ysgid) {
		this.ysgid = ysgid;
	}

	public String getKcmc() {
		return kcmc;
	}

	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}

	public String getYysm() {
		return yysm;
	}

	public void setYysm(String yysm) {
		this.yysm = yysm;
	}

	public String getClyj() {
		return clyj;
	}

	public void setClyj(String clyj) {
		this.clyj = clyj;
	}

	public Timestamp getAddtime() {
		return addtime;
	}

	public void setAddtime(Timestamp addtime) {
		this.addtime = addtime;
	}

	public String getKcid() {
		return kcid;
	}

	public void setKcid(String kcid) {
		this.kcid = kcid;
	}

	public int getEtsort() {
		return etsort;
	}

	public void setEtsort(int etsort) {
		this.etsort = etsort;
	}

	
}
