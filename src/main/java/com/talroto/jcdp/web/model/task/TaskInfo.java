/*
 * Builds a task together with the users who must act on it. Callers set the applicant fields and
 * then call addOper once for each user, and each call appends one TaskOperInfo. Unlike the other
 * classes here, it does not extend BaseEntity and carries its own taskid.
 */
package com.talroto.jcdp.web.model.task;

import com.talroto.util.RandomUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskInfo {
	private String taskid;
	private String applyerid;
	private String applyercode;
	private String applytitle;
	private String applylink;
	private String taskstatus;
	/**
	 * Created empty and handed out directly by getOperList, so callers see the same list and can
	 * change it.
	 */
	private List<TaskOperInfo> OperList = new ArrayList<>();
	public String getTaskid() {
		return taskid;
	}
	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}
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
	public String getTaskstatus() {
		return taskstatus;
	}
	public void setTaskstatus(String taskstatus) {
		this.taskstatus = taskstatus;
	}
	public List<TaskOperInfo> getOperList() {
		return OperList;
	}

	public void addOper(String tartgetUserId,String targetUsercode) {
		TaskOperInfo tempInfoBean = new TaskOperInfo();
		// Each entry gets a fresh id and isfinish 0. Its taskid is not copied from this task and
		// stays null, and a repeated user is added again.
		tempInfoBean.setId(RandomUtil.get32UUID());
		tempInfoBean.setTaskuserid(tartgetUserId);
		tempInfoBean.setTaskusercode(targetUsercode);
		tempInfoBean.setIsfinish(0);
		this.OperList.add(tempInfoBean);
	}
	
	
}
