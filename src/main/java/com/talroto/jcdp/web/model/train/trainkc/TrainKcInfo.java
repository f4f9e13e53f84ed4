/*
 * Holds one course record: its name, the hosting unit's code and name, a plan-source code and a
 * commissioned-training flag. Private fields sit behind plain accessors.
 */
package com.talroto.jcdp.web.model.train.trainkc;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("et_train_kc")//课程信息 
public class TrainKcInfo extends BaseEntity {
	
	public String getKcmc() {
		return kcmc;
	}
	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}
	public String getGroupid() {
		return groupid;
	}
	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}
	public String getGroupname() {
		return groupname;
	}
	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}
	public String getJhly() {
		return jhly;
	}
	public void setJhly(String jhly) {
		this.jhly = jhly;
	}
	public String getSfwp() {
		return sfwp;
	}
	public void setSfwp(String sfwp) {
		this.sfwp = sfwp;
	}
	private String kcmc;//课程名称
	/**
	 * groupid and groupname are stored separately, and nothing here keeps them consistent.
	 */
	private String groupid;//主办单位编码
	private String groupname;//主办单位名称
	/**
	 * jhly and sfwp are Strings, so their codes are text such as "0", and unlisted values are
	 * accepted.
	 */
	private String jhly;//计划来源 0公司级月计划 1车间级月计划 2个人计划 3平时培训
	private String sfwp;//是否委培 0否 1是
}
