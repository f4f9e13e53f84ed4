/*
 * One row of the et_resource_adminleader table, mapped by @Entity through the BaseEntity-based
 * ORM, holding a leader's approval of a file. Each column is a public field and also has a
 * getter/setter pair that reads or writes that same field, so either route sees the same value.
 */
package com.talroto.jcdp.web.model.resource;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.sql.Timestamp;

/**
 * 文件领导审批信息
 *
 */
@Entity(value="et_resource_adminleader")
public class FileAdminLeaderInfo extends BaseEntity {

	/**
	 * Kept as a String, not a number; like every field here it is null until set.
	 */
	public String file_id;
	public String providerdepartid;
	public String approver_suggestion;
	public String approver;
	public String approver_id;
	/**
	 * java.sql.Timestamp, so it maps to a JDBC timestamp column directly.
	 */
	public Timestamp approver_edittime;
	
	public void setFile_id(String file_id) {
		this.file_id = file_id;
	}
	public String getFile_id() {
		return file_id;
	}
	public void setProviderdepartid(String providerdepartid) {
		this.providerdepartid = providerdepartid;
	}
	public String getProviderdepartid() {
		return providerdepartid;
	}
	public String getApprover() {
		return approver;
	}
	public void setApprover(String approver) {
		this.approver = approver;
	}
	public String getApprover_id() {
		return approver_id;
	}
	public void setApprover_id(String approver_id) {
		this.approver_id = approver_id;
	}
	public String getApprover_suggestion() {
		return approver_suggestion;
	}
	public void setApprover_suggestion(String approver_suggestion) {
		this.approver_suggestion = approver_suggestion;
	}
	public Timestamp getApprover_edittime() {
		return approver_edittime;
	}
	public void setApprover_edittime(Timestamp approver_edittime) {
		this.approver_edittime = approver_edittime;
	}
}
