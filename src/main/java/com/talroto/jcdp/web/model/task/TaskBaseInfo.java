/*
 * Holds the applicant side of a task and is marked with @Entity for the ORM's SQL builder. Its
 * fields record who applied and when, the title and link, and the completion state, and its
 * getters and setters store values unchanged.
 */
package com.talroto.jcdp.web.model.task;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.sql.Timestamp;

@Entity("JCDP_TASK_LIST")
public class TaskBaseInfo extends BaseEntity {
	
	private String applyerid;
	private String applyercode;
	private Timestamp applytime;
	private Timestamp finishtime;
	private String applytitle;
	private String applylink;
	/**
	 * A completion flag stored as an Integer, so it is null until set. TaskInfo.addOper uses 0 on
	 * each per-user row, but nothing here sets this field.
	 */
	private Integer isfinish;
	/**
	 * Held as a String while isfinish is numeric, and this class does not keep the two in step.
	 */
	private String taskstatus;
	
	public String getApplyerid() {
		return applyerid;
	}
	
	public void setApplyerid(String applyerid) {
		this.applyerid = applyerid;
	}
	public String getApplyercode() {
		return applyercode;
	}
	
	public void setApplyercode(String applyercode) {
		this.applyercode = applyercode;
	}
	public Timestamp getApplytime() {
		return applytime;
	}
	public void setApplytime(Timestamp applytime) {
		this.applytime = applytime;
	}

	public String getApplytitle() {
		return applytitle;
	}
	public void setApplytitle(String applytitle) {
		this.applytitle = applytitle;
	}
	
	public String getApplylink() {
		return applylink;
	}
	public void setApplylink(String applylink) {
		this.applylink = applylink;
	}
	public Integer getIsfinish() {
		return isfinish;
	}
	public void setIsfinish(Integer isfinish) {
		this.isfinish = isfinish;
	}
	public String getTaskstatus() {
		return taskstatus;
	}
	public void setTaskstatus(String taskstatus) {
		this.taskstatus = taskstatus;
	}

	public Timestamp getFinishtime() {
		return finishtime;
	}

	public void setFinishtime(Timestamp finishtime) {
		this.finishtime = finishtime;
	}
	
	
	
}
