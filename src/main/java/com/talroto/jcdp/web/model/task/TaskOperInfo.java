/*
 * Holds one user's step on a task and is marked with @Entity for the ORM's SQL builder.
 * TaskInfo.addOper creates these with a new id, the user's id and code, and isfinish 0.
 */
package com.talroto.jcdp.web.model.task;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.sql.Timestamp;

@Entity("JCDP_TASK_OPERLIST")
public class TaskOperInfo extends BaseEntity {
	
	/**
	 * addOper does not fill this in, so it stays null until a caller sets it.
	 */
	private String taskid;
	private String taskuserid;
	private String taskusercode;
	private String taskstatus;
	/**
	 * An Integer, so it is null unless set; addOper starts it at 0.
	 */
	private Integer isfinish;
	private Timestamp finishtime;

	public String getTaskid() {
		return taskid;
	}
	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}
	public String getTaskuserid() {
		return taskuserid;
	}
	public void setTaskuserid(String taskuserid) {
		this.taskuserid = taskuserid;
	}
	public String getTaskusercode() {
		return taskusercode;
	}
	public void setTaskusercode(String taskusercode) {
		this.taskusercode = taskusercode;
	}
	public String getTaskstatus() {
		return taskstatus;
	}
	public void setTaskstatus(String taskstatus) {
		this.taskstatus = taskstatus;
	}
	public Integer getIsfinish() {
		return isfinish;
	}
	public void setIsfinish(Integer isfinish) {
		this.isfinish = isfinish;
	}

	public Timestamp getFinishtime() {
		return finishtime;
	}

	public void setFinishtime(Timestamp finishtime) {
		this.finishtime = finishtime;
	}
	
	
}
