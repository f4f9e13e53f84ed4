/*
 * Holds one row under the @Entity name et_train_ysistgroup_kc. It shares the ysgid, kcmc, kcid,
 * etsort and addtime fields with YearSummaryGroup_KcInfo but has different free-text fields: kcnr,
 * pxxg and yjjy. Accessors store values unchecked.
 */
package com.talroto.jcdp.web.model.train.yearsummary;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.sql.Timestamp;

@Entity("et_train_ysistgroup_kc")
public class YearSummaryIstGroup_KcInfo extends BaseEntity {

	private String ysgid;
	private String kcmc;
	private String kcnr;
	private String pxxg;
	private String yjjy;
	private Timestamp addtime;
	private String kcid;
	/**
	 * Primitive int that stays 0 until setEtsort is called.
	 */
	private int etsort;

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

	public String getKcnr() {
		return kcnr;
	}

	public void setKcnr(String kcnr) {
		this.kcnr = kcnr;
	}

	public String getPxxg() {
		return pxxg;
	}

	public void setPxxg(String pxxg) {
		this.pxxg = pxxg;
	}

	public String getYjjy() {
		return yjjy;
	}

	public void setYjjy(String yjjy) {
		this.yjjy = yjjy;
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
