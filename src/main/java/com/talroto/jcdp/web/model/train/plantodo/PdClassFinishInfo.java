/*
 * Holds one record of training-completion figures plus two account fields, bound to the name
 * et_hcm_interface through the ORM's Entity annotation and inheriting whatever BaseEntity
 * provides. Every field is public and also has a plain getter and setter, so code may read or
 * write either way and both reach the same state. No accessor validates, converts or defaults
 * anything, so each field stays null until it is set.
 */
package com.talroto.jcdp.web.model.train.plantodo;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("et_hcm_interface")
public class PdClassFinishInfo extends BaseEntity{

	/**
	 * All of the category values are Strings, not numbers. Callers that total or compare them must
	 * parse them first and handle null or non-numeric text themselves.
	 */
	public String internal_training;//内训
	public String external_training;//外训
	public String institute_level;//院级
	public String department_level;//部级
	public String technology;//技术
	public String technical_ability;//技术能力
	public String management;//管理
	public String marketing;//市场
	/**
	 * is_exam is a String, not a boolean, so the values that mean yes or no are fixed by the code
	 * that writes it. not_exam is a separate field, and nothing here keeps the two consistent.
	 */
	public String is_exam;//是否记入考核
	public String not_exam;//未记入考核的具体值
	/**
	 * The accessors read and write username and password unchanged, exactly as they do every other
	 * field.
	 */
	public String username; //与人力资源系统对接字段
	public String password; //与人力资源系统对接字段
	
	public String getPassword() {
		return password;
	}
	public String getUsername() {
		return username;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getDepartment_level() {
		return department_level;
	}
	public String getExternal_training() {
		return external_training;
	}
	public String getInstitute_level() {
		return institute_level;
	}
	public String getInternal_training() {
		return internal_training;
	}
	public String getManagement() {
		return management;
	}
	public String getTechnology() {
		return technology;
	}
	public String getTechnical_ability() {
		return technical_ability;
	}
	public void setDepartment_level(String department_level) {
		this.department_level = department_level;
	}
	public void setExternal_training(String external_training) {
		this.external_training = external_training;
	}
	public void setInstitute_level(String institute_level) {
		this.institute_level = institute_level;
	}
	public void setInternal_training(String internal_training) {
		this.internal_training = internal_training;
	}
	public void setManagement(String management) {
		this.management = management;
	}
	public void setTechnical_ability(String technical_ability) {
		this.technical_ability = technical_ability;
	}
	public void setTechnology(String technology) {
		this.technology = technology;
	}
	public String getIs_exam() {
		return is_exam;
	}
	public String getMarketing() {
		return marketing;
	}
	public String getNot_exam() {
		return not_exam;
	}
	public void setIs_exam(String is_exam) {
		this.is_exam = is_exam;
	}
	public void setMarketing(String marketing) {
		this.marketing = marketing;
	}
	public void setNot_exam(String not_exam) {
		this.not_exam = not_exam;
	}
	
}
