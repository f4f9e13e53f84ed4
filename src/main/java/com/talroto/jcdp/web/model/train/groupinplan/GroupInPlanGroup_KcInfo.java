/*
 * Carries twenty values under the ORM Entity name et_train_gipgroup_kc: eighteen Strings, a
 * java.sql.Timestamp addtime and an int etsort. Each getter and setter reads or writes only its
 * own field, with no validation and no derived values. GroupInPlan_bg_Group_KcInfo declares these
 * same twenty fields with the same types, plus three more.
 */
package com.talroto.jcdp.web.model.train.groupinplan;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("et_train_gipgroup_kc")
public class GroupInPlanGroup_KcInfo extends BaseEntity {
	/**
	 * gipgid is the same field name used by GroupInPlan_bg_GroupInfo and
	 * GroupInPlan_bg_Group_KcInfo; here it is a plain String, and this class enforces no link
	 * between them.
	 */
	private String gipgid;
	/**
	 * kcxl, rznx and pxfs each have a companion field ending in id (kcxlid, rznxid, pxfsid); no
	 * setter updates its companion, so if the pair is to match, the caller sets both.
	 */
	private String kcxl;
	private String pxdx;
	private String rznx;
	private String kcmc;
	private String kcnr;
	private String nbxm;
	private String nbgzh;
	private String wbxm;
	private String wbdw;
	private String pxfs;
	private String pxrs;
	private String pxsj;
	private String kcxlid;
	private String rznxid;
	private String pxfsid;
	private java.sql.Timestamp addtime;
	
	private String sfwp;
	private String pxys;
	/**
	 * etsort is the only int field; it reads as 0 until set, so an unset instance cannot be told
	 * apart from one set to 0.
	 */
	private int etsort;
	
	public String getGipgid() {
			return gipgid;
		}
		public void setGipgid(String gipgid) {
			this.gipgid = gipgid;
		}
		public String getKcxl() {
			return kcxl;
		}
		public void setKcxl(String kcxl) {
			this.kcxl = kcxl;
		}
		public String getPxdx() {
			return pxdx;
		}
		public void setPxdx(String pxdx) {
			this.pxdx = pxdx;
		}
		public String getRznx() {
			return rznx;
		}
		public void setRznx(String rznx) {
			this.rznx = rznx;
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
		public String getNbxm() {
			return nbxm;
		}
		public void setNbxm(String nbxm) {
			this.nbxm = nbxm;
		}
		public String getNbgzh() {
			return nbgzh;
		}
		public void setNbgzh(String nbgzh) {
			this.nbgzh = nbgzh;
		}
		public String getWbxm() {
			return wbxm;
		}
		public void setWbxm(String wbxm) {
			this.wbxm = wbxm;
		}
		public String getWbdw() {
			return wbdw;
		}
		public void setWbdw(String wbdw) {
			this.wbdw = wbdw;
		}
		public String getPxfs() {
			return pxfs;
		}
		public void setPxfs(String pxfs) {
			this.pxfs = pxfs;
		}
		public String getPxrs() {
			return pxrs;
		}
		public void setPxrs(String pxrs) {
			this.pxrs = pxrs;
		}
		public String getPxsj() {
			return pxsj;
		}
		public void setPxsj(String pxsj) {
			this.pxsj = pxsj;
		}
		public String getKcxlid() {
			return kcxlid;
		}
		public void setKcxlid(String kcxlid) {
			this.kcxlid = kcxlid;
		}
		public String getRznxid() {
			return rznxid;
		}
		public void setRznxid(String rznxid) {
			this.rznxid = rznxid;
		}
		public String getPxfsid() {
			return pxfsid;
		}
		public void setPxfsid(String pxfsid) {
			this.pxfsid = pxfsid;
		}
		public java.sql.Timestamp getAddtime() {
			return addtime;
		}
		public void setAddtime(java.sql.Timestamp addtime) {
			this.addtime = addtime;
		}
		public String getSfwp() {
			return sfwp;
		}
		public void setSfwp(String sfwp) {
			this.sfwp = sfwp;
		}
		public String getPxys() {
			return pxys;
		}
		public void setPxys(String pxys) {
			this.pxys = pxys;
		}
		public int getEtsort() {
			return etsort;
		}
		public void setEtsort(int etsort) {
			this.etsort = etsort;
		}
	
}
