/*
 * Holds one attendee of a superior-unit training course, bound to
 * et_train_pd_superiorunittrain_student. It records the name, id, position, telephone, department
 * and a sort value, with public fields and pass-through accessors.
 */
package com.talroto.jcdp.web.model.train.plantodo;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("et_train_pd_superiorunittrain_student")
public class PdSuperiorUnitTrainStudentInfo extends BaseEntity {
	
	/**
	 * course_id is a plain String with no reference check, so nothing here ensures it matches an
	 * existing course record.
	 */
	public String 		course_id;
	public String 	student_name;
	public String 	student_id;
	public String 	position;
	public String 	telephone;
	public String 	student_department;
	/**
	 * sort is a String, so ordering by it as text puts "10" before "9". Numeric ordering requires
	 * parsing the value first.
	 */
	public String	sort;
	
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	
	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}
	public String getCourse_id() {
		return course_id;
	}
	
	public void setPosition(String position) {
		this.position = position;
	}
	public String getPosition() {
		return position;
	}
	public String getStudent_id() {
		return student_id;
	}
	public String getStudent_name() {
		return student_name;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setStudent_id(String student_id) {
		this.student_id = student_id;
	}
	public void setStudent_name(String student_name) {
		this.student_name = student_name;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public String getStudent_department() {
		return student_department;
	}
	public void setStudent_department(String student_department) {
		this.student_department = student_department;
	}
	
	
}
