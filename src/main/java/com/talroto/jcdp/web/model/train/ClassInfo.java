/*
 * Carries one record of 23 values under the ORM Entity name et_train_plantodo_class: ten Strings,
 * eleven ints and two java.sql.Date values, each behind a plain getter and setter. The accessors
 * do no checking or conversion, so fields can be set in any order and each setter affects only its
 * own field. On a new instance the String and date fields start as null and the int fields start
 * at 0.
 */
package com.talroto.jcdp.web.model.train;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("et_train_plantodo_class")
public class ClassInfo extends BaseEntity{
	private String coursename;       
	private String classname;      
	/**
	 * traindeptname is declared int, not String, so it holds a number and reads as 0 until it is
	 * set.
	 */
	private int traindeptname;      
	private int classtype;      
	/**
	 * starttime and endtime use java.sql.Date rather than the Timestamp used by the other entities
	 * here, and the code sets no order between the two values.
	 */
	private java.sql.Date starttime;         
	private java.sql.Date endtime;         
	/**
	 * plannum and realnum are independent ints: neither setter reads or adjusts the other, and
	 * negative values are stored as given.
	 */
	private int plannum;      
	private String trainscope;      
	private String traintarget;      
	private String traincontent;      
	private String trainknow;      
	private String creatorname;      
	private int traintype;      
	/**
	 * isexam and iscertificate are ints rather than booleans, so any int value is stored, and an
	 * unset one reads as 0.
	 */
	private int isexam;      
	private int iscertificate;      
	private int trainhour;      
	private int realnum;      
	private int examtype;      
	private int exammethod;      
	private String courseid;     
	private String creatorcode;
	/**
	 * status is an int here, whereas the group entities keep their status as a String.
	 */
	private int status;      
	private String taskid;    
	
	public String getCoursename() {
		return coursename;
	}
	public void setCoursename(String coursename) {
		this.coursename = coursename;
	}
	public String getClassname() {
		return classname;
	}
	public void setClassname(String classname) {
		this.classname = classname;
	}
	public int getTraindeptname() {
		return traindeptname;
	}
	public void setTraindeptname(int traindeptname) {
		this.traindeptname = traindeptname;
	}
	public int getClasstype() {
		return classtype;
	}
	public void setClasstype(int classtype) {
		this.classtype = classtype;
	}
	/**
	 * Returns the stored Date object itself, so a caller that mutates it also changes this
	 * object's starttime; the same holds for endtime and for the object passed to each setter.
	 */
	public java.sql.Date getStarttime() {
		return starttime;
	}
	public void setStarttime(java.sql.Date starttime) {
		this.starttime = starttime;
	}
	public java.sql.Date getEndtime() {
		return endtime;
	}
	public void setEndtime(java.sql.Date endtime) {
		this.endtime = endtime;
	}
	public int getPlannum() {
		return plannum;
	}
	public void setPlannum(int plannum) {
		this.plannum = plannum;
	}
	public String getTrainscope() {
		return trainscope;
	}
	public void setTrainscope(String trainscope) {
		this.trainscope = trainscope;
	}
	public String getTraintarget() {
		return traintarget;
	}
	public void setTraintarget(String traintarget) {
		this.traintarget = traintarget;
	}
	public String getTraincontent() {
		return traincontent;
	}
	public void setTraincontent(String traincontent) {
		this.traincontent = traincontent;
	}
	public String getTrainknow() {
		return trainknow;
	}
	public void setTrainknow(String trainknow) {
		this.trainknow = trainknow;
	}
	public String getCreatorname() {
		return creatorname;
	}
	public void setCreatorname(String creatorname) {
		this.creatorname = creatorname;
	}
	public int getTraintype() {
		return traintype;
	}
	public void setTraintype(int traintype) {
		this.traintype = traintype;
	}
	public int getIsexam() {
		return isexam;
	}
	public void setIsexam(int isexam) {
		this.isexam = isexam;
	}
	public int getIscertificate() {
		return iscertificate;
	}
	public void setIscertificate(int iscertificate) {
		this.iscertificate = iscertificate;
	}
	public int getTrainhour() {
		return trainhour;
	}
	public void setTrainhour(int trainhour) {
		this.trainhour = trainhour;
	}
	public int getRealnum() {
		return realnum;
	}
	public void setRealnum(int realnum) {
		this.realnum = realnum;
	}
	
	public int getExamtype() {
		return examtype;
	}
	public void setExamtype(int examtype) {
		this.examtype = examtype;
	}
	public int getExammethod() {
		return exammethod;
	}
	public void setExammethod(int exammethod) {
		this.exammethod = exammethod;
	}
	public String getCourseid() {
		return courseid;
	}
	public void setCourseid(String courseid) {
		this.courseid = courseid;
	}
	public String getCreatorcode() {
		return creatorcode;
	}
	public void setCreatorcode(String creatorcode) {
		this.creatorcode = creatorcode;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getTaskid() {
		return taskid;
	}
	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}

	
}
