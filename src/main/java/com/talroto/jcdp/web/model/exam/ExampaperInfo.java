/*
 * Holds one exam paper record for the ORM layer: the class extends BaseEntity, and its @Entity
 * annotation names et_exam_exampaper_and_editexampaper. Every field is public and also has a
 * getter and setter that only read or assign it, with no checks. Writing a field directly and
 * calling its setter therefore behave the same, and null is accepted for every field.
 */
package com.talroto.jcdp.web.model.exam;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.sql.Date;
import java.sql.Timestamp;

@Entity("et_exam_exampaper_and_editexampaper")
public class ExampaperInfo extends BaseEntity {

	public String category;
	/**
	 * This is a boxed Integer that may be null, and unboxing it into an int throws
	 * NullPointerException.
	 */
	public Integer categoryid;
	/**
	 * Pass points are kept as a String, not a number, so any numeric comparison must parse the
	 * text first and handle null or non-numeric values.
	 */
	public String passpoints;
	public String name;
	public String description;
	/**
	 * Start and end are java.sql.Date, which carries no time of day, while edittime below is a
	 * Timestamp that keeps the full time.
	 */
	public Date startdate;
	public Date enddate;
	public String sc;
	public Timestamp edittime;
	public String creatperson;
	public String card;
	public String createdepartment;
	public String pg;
	public String state;
	public String limitation;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public Integer getCategoryid() {
		return categoryid;
	}

	public void setCategoryid(Integer categoryid) {
		this.categoryid = categoryid;
	}

	public String getPasspoints() {
		return passpoints;
	}

	public void setPasspoints(String passpoints) {
		this.passpoints = passpoints;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getStartdate() {
		return startdate;
	}

	public void setStartdate(Date startdate) {
		this.startdate = startdate;
	}

	public Date getEnddate() {
		return enddate;
	}

	public void setEnddate(Date enddate) {
		this.enddate = enddate;
	}

	public String getSc() {
		return sc;
	}

	public void setSc(String sc) {
		this.sc = sc;
	}

	public Timestamp getEdittime() {
		return edittime;
	}

	public void setEdittime(Timestamp edittime) {
		this.edittime = edittime;
	}

	public String getCreatperson() {
		return creatperson;
	}

	public void setCreatperson(String creatperson) {
		this.creatperson = creatperson;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public String getCard() {
		return card;
	}

	public String getPg() {
		return pg;
	}

	public void setPg(String pg) {
		this.pg = pg;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getState() {
		return state;
	}

	public String getLimitation() {
		return limitation;
	}

	public void setLimitation(String limitation) {
		this.limitation = limitation;
	}

	public String getCreatedepartment() {
		return createdepartment;
	}

	public void setCreatedepartment(String createdepartment) {
		this.createdepartment = createdepartment;
	}
}
