/*
 * Carries three text values under the ORM Entity name et_mylaunch; the setters store any value,
 * null included, and the getters return it unchanged.
 */
package com.talroto.jcdp.web.model.personalcenter;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("et_mylaunch")
public class MyLaunchInfo extends BaseEntity {
	/**
	 * These fields are public, so direct field access and the accessors always see the same value.
	 */
	public String taskname;
	public String application;
	public String link;
	public String getTaskname() {
		return taskname;
	}
	public void setTaskname(String taskname) {
		this.taskname = taskname;
	}
	public String getApplication() {
		return application;
	}
	public void setApplication(String application) {
		this.application = application;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	

}
