/*
 * Stores one question of an evaluation file, linked to it by pgid, with its text, category code,
 * free-text flag, order position and an int status. The accessors pass values through unchanged
 * and do not check any code.
 */
package com.talroto.jcdp.web.model.train.plantodo;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.sql.Timestamp;

@Entity("et_train_pd_cc_pgwj")
public class PlanToDoPgwjInfo extends BaseEntity {

	public String getPgid() {
		return pgid;
	}

	public void setPgid(String pgid) {
		this.pgid = pgid;
	}

	public String getTm() {
		return tm;
	}

	public void setTm(String tm) {
		this.tm = tm;
	}

	public Timestamp getAddtime() {
		return addtime;
	}

	public void setAddtime(Timestamp addtime) {
		this.addtime = addtime;
	}

	public String getPglb() {
		return pglb;
	}

	public void setPglb(String pglb) {
		this.pglb = pglb;
	}

	public String getIsmust() {
		return ismust;
	}

	public void setIsmust(String ismust) {
		this.ismust = ismust;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getTmsort() {
		return tmsort;
	}

	public void setTmsort(int tmsort) {
		this.tmsort = tmsort;
	}

	private String pgid;//评估文件id
	/**
	 * pglb is a String, so these codes are compared as text such as "1", and an unlisted value is
	 * accepted.
	 */
	private String pglb;//评估类别  0评估题库 1培训计划评估表 2培训班次评估表
	private String tm;//评估题目
	private Timestamp addtime;//添加时间
	private String ismust;//是否是文本主观题 0否 1是
	private int status;

	/**
	 * tmsort is a primitive int, so a question whose order was never set reads 0 and ties with any
	 * other unset one.
	 */
	private int tmsort;// 题目排序
}
