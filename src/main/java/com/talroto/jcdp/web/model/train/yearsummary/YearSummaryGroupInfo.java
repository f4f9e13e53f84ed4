/*
 * Holds one year-summary group row as a plain mutable bean. Each object carries the @Entity name
 * et_train_ysgroup and extends BaseEntity. Its fields are the creator details and add time, a ysid
 * and a status, four free-text fields (dwxz, gzld, czwt, gjcs), and a set of plan counts, persons,
 * hours and a completion rate. Every accessor reads or writes one field with no checks, so any
 * value, including null, is stored exactly as given.
 */
package com.talroto.jcdp.web.model.train.yearsummary;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.sql.Timestamp;

@Entity("et_train_ysgroup")
public class YearSummaryGroupInfo extends BaseEntity {

	/**
	 * This is the only field that is not a String. Its getter returns this same Timestamp object
	 * rather than a copy, so a caller that mutates the result also changes the entity's value.
	 */
	private Timestamp addtime;
	private String addusername;
	private String addusercode;
	private String addgroupid;
	private String addgroupname;
	/**
	 * Plain String that setYsid accepts without checking it against any other record.
	 * YearSummaryIstGroupInfo has a field of the same name.
	 */
	private String ysid;
	private String status;
	private String dwxz;
	private String gzld;
	private String czwt;
	private String gjcs;
	/**
	 * Every count, person figure, hour figure and the completion rate from here to the last field
	 * is a String. No numeric range or format is enforced, so code that sums or compares these
	 * values must parse them and handle null or non-numeric text itself.
	 */
	private String year_inplan_unout_num;
	private String inplan_unout_num;
	/**
	 * Stored on its own: nothing here derives it from the counts around it, so changing a count
	 * through its setter leaves this value as it was.
	 */
	private String completion_rate;
	private String inplan_unout_person;
	private String inplan_unout_hour;
	private String inplan_out_num;
	private String inplan_out_person;
	private String outplan_unout_num;
	private String outplan_unout_person;
	private String outplan_unout_hour;
	private String outplan_out_num;
	private String outplan_out_person;

	public String getCompletion_rate() {
		return completion_rate;
	}

	public String getInplan_out_num() {
		return inplan_out_num;
	}

	public String getInplan_out_person() {
		return inplan_out_person;
	}

	public String getInplan_unout_hour() {
		return inplan_unout_hour;
	}

	public String getInplan_unout_num() {
		return inplan_unout_num;
	}

	public String getInplan_unout_person() {
		return inplan_unout_person;
	}

	public String getOutplan_out_num() {
		return outplan_out_num;
	}

	public String getOutplan_out_person() {
		return outplan_out_person;
	}

	public String getOutplan_unout_hour() {
		return outplan_unout_hour;
	}

	public String getOutplan_unout_num() {
		return outplan_unout_num;
	}

	public String getOutplan_unout_person() {
		return outplan_unout_person;
	}

	public String getYear_inplan_unout_num() {
		return year_inplan_unout_num;
	}

	/**
	 * Each plan-field setter copies its argument straight in and never touches the other fields,
	 * so keeping counts, persons, hours and the rate consistent with each other is up to the
	 * caller.
	 */
	public void setCompletion_rate(String completion_rate) {
		this.completion_rate = completion_rate;
	}

	public void setInplan_out_num(String inplan_out_num) {
		this.inplan_out_num = inplan_out_num;
	}

	public void setInplan_out_person(String inplan_out_person) {
		this.inplan_out_person = inplan_out_person;
	}

	public void setInplan_unout_hour(String inplan_unout_hour) {
		this.inplan_unout_hour = inplan_unout_hour;
	}

	public void setInplan_unout_num(String inplan_unout_num) {
		this.inplan_unout_num = inplan_unout_num;
	}

	public void setInplan_unout_person(String inplan_unout_person) {
		this.inplan_unout_person = inplan_unout_person;
	}

	public void setOutplan_out_num(String outplan_out_num) {
		this.outplan_out_num = outplan_out_num;
	}

	public void setOutplan_out_person(String outplan_out_person) {
		this.outplan_out_person = outplan_out_person;
	}

	public void setOutplan_unout_hour(String outplan_unout_hour) {
		this.outplan_unout_hour = outplan_unout_hour;
	}

	public void setOutplan_unout_num(String outplan_unout_num) {
		this.outplan_unout_num = outplan_unout_num;
	}

	public void setOutplan_unout_person(String outplan_unout_person) {
		this.outplan_unout_person = outplan_unout_person;
	}

	public void setYear_inplan_unout_num(String year_inplan_unout_num) {
		this.year_inplan_unout_num = year_inplan_unout_num;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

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

	public String getDwxz() {
		return dwxz;
	}

	public void setDwxz(String dwxz) {
		this.dwxz = dwxz;
	}

	public String getGzld() {
		return gzld;
	}

	public void setGzld(String gzld) {
		this.gzld = gzld;
	}

	public String getCzwt() {
		return czwt;
	}

	public void setCzwt(String czwt) {
		this.czwt = czwt;
	}

	public String getGjcs() {
		return gjcs;
	}

	public void setGjcs(String gjcs) {
		this.gjcs = gjcs;
	}

	public String getYsid() {
		return ysid;
	}

	public void setYsid(String ysid) {
		this.ysid = ysid;
	}

}
