/*
 * Holds one training evaluation report as a plain data record: what was taught, when, where and by
 * whom, planned and actual head counts, the assessment result, suggestions, the reporter and an
 * audit opinion. It extends BaseEntity and carries the @Entity name et_train_pd_cc_pgwjyxx for the
 * ORM layer. Every field is public and also has a getter and setter, so callers can read or write
 * either way, and nothing is checked or derived along the way.
 */
package com.talroto.jcdp.web.model.train.plantodo;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.sql.Date;

@Entity("et_train_pd_cc_pgwjyxx")
public class PdTrainEvaluationInfo extends BaseEntity {
	
	public String coursename; 	 //培训课程
	public String classname; 	 //培训计划
	public String traingoal; 	 //培训目标
	public String traincontent;  //培训内容
	/**
	 * java.sql.Date, used here and for reporttime and modifytime, is the SQL DATE type, so these
	 * fields hold a calendar day rather than a full timestamp.
	 */
	public Date traindate; 	 	 //培训日期
	public String trainmethod; 	 //培训形式
	/**
	 * Both head counts are Strings, so comparing planned and actual numbers needs parsing first,
	 * and a blank or non-numeric value is not rejected here.
	 */
	public String planheadcount; //计划人数（人）
	public String trueheadcount; //实际人数
	public String teacher; 		 //主讲教师
	public String teachplace; 	 //培训地点
	/**
	 * The total score is also text, with no range or format enforced.
	 */
	public String trainassessscore;		//培训效果考核总成绩 
	public String optionsuggestion; 		//对培训实施建议
	public String effectivenessevaluation;  		//有效性评估
	public String reporter; 				//报告人
	public Date reporttime; 				//报告时间
	/**
	 * classID is stored beside classname above, and nothing here keeps the two consistent.
	 */
	public String classID;		//班级ID
	/**
	 * status is a String in this class while the other training records in this package use an int
	 * status, so values need conversion when moved between them.
	 */
	public String status; 			//者状态
	public String modifier;			//者修改人
	public Date modifytime;			//者修改时间
	/**
	 * pgID has no note of its own, and the class only stores and returns it.
	 */
	public String pgID;
	public String deptcode;		//单位id
	public String auditopinion; 			//审核意见
	
	public String getDeptcode() {
		return deptcode;
	}
	public void setDeptcode(String deptcode) {
		this.deptcode = deptcode;
	}
	public String getAuditopinion() {
		return auditopinion;
	}
	public void setAuditopinion(String auditopinion) {
		this.auditopinion = auditopinion;
	}
	public String getPgID() {
		return pgID;
	}
	public void setPgID(String pgID) {
		this.pgID = pgID;
	}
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
	public String getTraingoal() {
		return traingoal;
	}
	public void setTraingoal(String traingoal) {
		this.traingoal = traingoal;
	}
	public String getTraincontent() {
		return traincontent;
	}
	public void setTraincontent(String traincontent) {
		this.traincontent = traincontent;
	}
	public Date getTraindate() {
		return traindate;
	}
	public void setTraindate(Date traindate) {
		this.traindate = traindate;
	}
	public String getTrainmethod() {
		return trainmethod;
	}
	public void setTrainmethod(String trainmethod) {
		this.trainmethod = trainmethod;
	}
	public String getPlanheadcount() {
		return planheadcount;
	}
	public void setPlanheadcount(String planheadcount) {
		this.planheadcount = planheadcount;
	}
	public String getTrueheadcount() {
		return trueheadcount;
	}
	public void setTrueheadcount(String trueheadcount) {
		this.trueheadcount = trueheadcount;
	}
	public String getTeacher() {
		return teacher;
	}
	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}
	public String getTeachplace() {
		return teachplace;
	}
	public void setTeachplace(String teachplace) {
		this.teachplace = teachplace;
	}
	public String getTrainassessscore() {
		return trainassessscore;
	}
	public void setTrainassessscore(String trainassessscore) {
		this.trainassessscore = trainassessscore;
	}
	public String getOptionsuggestion() {
		return optionsuggestion;
	}
	public void setOptionsuggestion(String optionsuggestion) {
		this.optionsuggestion = optionsuggestion;
	}
	public String getEffectivenessevaluation() {
		return effectivenessevaluation;
	}
	public void setEffectivenessevaluation(String effectivenessevaluation) {
		this.effectivenessevaluation = effectivenessevaluation;
	}
	public String getReporter() {
		return reporter;
	}
	public void setReporter(String reporter) {
		this.reporter = reporter;
	}
	public Date getReporttime() {
		return reporttime;
	}
	public void setReporttime(Date reporttime) {
		this.reporttime = reporttime;
	}
	
	public String getClassID() {
		return classID;
	}
	public void setClassID(String classID) {
		this.classID = classID;
	}
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getModifier() {
		return modifier;
	}
	public void setModifier(String modifier) {
		this.modifier = modifier;
	}
	public Date getModifytime() {
		return modifytime;
	}
	public void setModifytime(Date modifytime) {
		this.modifytime = modifytime;
	}
	
}
