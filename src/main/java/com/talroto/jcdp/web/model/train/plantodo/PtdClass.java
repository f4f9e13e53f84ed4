/*
 * Describes one training class: course, organising unit, category, dates, planned and actual head
 * counts, hours, exam and certificate flags, and the creator. Fields are private behind plain
 * accessor pairs, and no method checks or derives any value.
 */
package com.talroto.jcdp.web.model.train.plantodo;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.math.BigDecimal;
import java.sql.Date;

@Entity("et_train_ptd_class")
public class PtdClass extends BaseEntity{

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
	public String getTraindeptname() {
		return traindeptname;
	}
	public void setTraindeptname(String traindeptname) {
		this.traindeptname = traindeptname;
	}
	public String getClasstype() {
		return classtype;
	}
	public void setClasstype(String classtype) {
		this.classtype = classtype;
	}
	public Date getStarttime() {
		return starttime;
	}
	public void setStarttime(Date starttime) {
		this.starttime = starttime;
	}
	public Date getEndtime() {
		return endtime;
	}
	public void setEndtime(Date endtime) {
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
	public String getTraintype() {
		return traintype;
	}
	public void setTraintype(String traintype) {
		this.traintype = traintype;
	}
	public String getIsexam() {
		return isexam;
	}
	public void setIsexam(String isexam) {
		this.isexam = isexam;
	}
	public String getIscertificate() {
		return iscertificate;
	}
	public void setIscertificate(String iscertificate) {
		this.iscertificate = iscertificate;
	}
	public BigDecimal getTrainhour() {
		return trainhour;
	}
	public void setTrainhour(BigDecimal trainhour) {
		this.trainhour = trainhour;
	}
	public int getRealnum() {
		return realnum;
	}
	public void setRealnum(int realnum) {
		this.realnum = realnum;
	}
	public String getExamtype() {
		return examtype;
	}
	public void setExamtype(String examtype) {
		this.examtype = examtype;
	}
	public String getExammethod() {
		return exammethod;
	}
	public void setExammethod(String exammethod) {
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
	private String coursename;//课程名称
	private String classname;//班次名称
	private String traindeptname;//主办单位名称
	private String classtype;//班次类别 0技能培训 1管理能力培训 2岗位能力培训 3普及培训
	/**
	 * Nothing here checks that endtime falls on or after starttime.
	 */
	private Date starttime;//培训开始日期
	private Date endtime;//培训结束日期
	/**
	 * plannum and realnum are primitive ints that read 0 when unset, so a real count of zero
	 * cannot be told apart from a missing one.
	 */
	private int plannum;//计划培训人数
	private String trainscope;//参训范围
	private String traintarget;//培训目标
	private String traincontent;//培训内容
	private String trainknow;//需预先了解的知识或技能
	private String creatorname;//创建者名称
	/**
	 * classtype, traintype and iscertificate keep their codes as Strings, for example "0" to "5"
	 * for traintype, and a digit outside the listed ones is not rejected.
	 */
	private String traintype;//培训方式，0旁站带培 1讨论总结 2现场培训 3理论授课 4集中培训 5传帮带
	/**
	 * isexam has no code list, and the class only stores the String.
	 */
	private String isexam;//是否考核
	private String iscertificate;//是否颁发证书 0否 1是
	/**
	 * BigDecimal holds fractional hours such as 1.5 exactly, without binary floating-point
	 * rounding.
	 */
	private BigDecimal trainhour;//培训学时
	private int realnum;//实际培训人数
	private String examtype;//考试形式
	private String exammethod;//考评方法
	
	/**
	 * courseid sits beside coursename and creatorcode beside creatorname, and the class does not
	 * keep either pair in step.
	 */
	private String courseid;
	private String creatorcode;

	/**
	 * status is a primitive int, so it reads 0 until set.
	 */
	private int status;
}
