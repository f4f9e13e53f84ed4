/*
 * Carries eight values under the ORM Entity name et_train_sp: seven Strings and one
 * java.sql.Timestamp, spdate. Each value sits behind a getter and setter that store and return it
 * unchanged, and every field starts as null on a new instance.
 */
package com.talroto.jcdp.web.model.train;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.sql.Timestamp;

@Entity("et_train_sp")
public class TrainSpInfo extends BaseEntity {
	private String yj;
	private String tname;
	private String tid;
	private String spusername;
	private String spusercode;
	/**
	 * spdate is the only non-String field; getSpdate returns the same Timestamp object that was
	 * set, so a change made through either reference shows in both.
	 */
	private Timestamp spdate;
	private String spresult;
	private String ywstatus;
	public String getYj() {
		return yj;
	}
	public void setYj(String yj) {
		this.yj = yj;
	}
	public String getTname() {
		return tname;
	}
	public void setTname(String tname) {
		this.tname = tname;
	}
	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public String getSpusername() {
		return spusername;
	}
	public void setSpusername(String spusername) {
		this.spusername = spusername;
	}
	public String getSpusercode() {
		return spusercode;
	}
	public void setSpusercode(String spusercode) {
		this.spusercode = spusercode;
	}
	public Timestamp getSpdate() {
		return spdate;
	}
	public void setSpdate(Timestamp spdate) {
		this.spdate = spdate;
	}
	public String getSpresult() {
		return spresult;
	}
	public void setSpresult(String spresult) {
		this.spresult = spresult;
	}
	public String getYwstatus() {
		return ywstatus;
	}
	public void setYwstatus(String ywstatus) {
		this.ywstatus = ywstatus;
	}
	
	
}
