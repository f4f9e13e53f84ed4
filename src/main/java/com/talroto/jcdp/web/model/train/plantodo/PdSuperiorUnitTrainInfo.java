/*
 * Holds one training course run by a superior unit, bound to et_train_pd_superiorunittrain. It
 * records the dates, place, person in charge, a remark and who added it. Fields are public and
 * mirrored by getters and setters that pass values through unchanged.
 */
package com.talroto.jcdp.web.model.train.plantodo;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.sql.Date;
import java.sql.Timestamp;

@Entity("et_train_pd_superiorunittrain")
public class PdSuperiorUnitTrainInfo extends BaseEntity {

	public String	 	course_name ;
	/**
	 * start_time and end_time are java.sql.Date values without a time of day, while train_time is
	 * free text. Nothing keeps train_time consistent with the two dates or checks that end_time is
	 * not before start_time.
	 */
	public Date			start_time;
	public Date			end_time;
	public String 		train_time;
	public String 		train_place;
	public String 		duty_person;
	public String 		remark;
	public String 		addusername;
	public String 		addusercode;
	public String 		addgroupname;
	/**
	 * The adding group is stored here as addgroupcode, while PdCreateClassInfo names its
	 * counterpart addgroupid. Copying between the two classes therefore needs an explicit mapping.
	 */
	public String 		addgroupcode;
	public Timestamp 	addtime;
	
	
	public String getAddgroupcode() {
		return addgroupcode;
	}
	public String getAddgroupname() {
		return addgroupname;
	}
	public String getAddusercode() {
		return addusercode;
	}
	public String getAddusername() {
		return addusername;
	}
	public Timestamp getAddtime() {
		return addtime;
	}
	public void setAddgroupcode(String addgroupcode) {
		this.addgroupcode = addgroupcode;
	}
	public void setAddgroupname(String addgroupname) {
		this.addgroupname = addgroupname;
	}
	public void setAddtime(Timestamp addtime) {
		this.addtime = addtime;
	}
	public void setAddusercode(String addusercode) {
		this.addusercode = addusercode;
	}
	public void setAddusername(String addusername) {
		this.addusername = addusername;
	}
	public Date getEnd_time() {
		return end_time;
	}
	public Date getStart_time() {
		return start_time;
	}
	public String getCourse_name() {
		return course_name;
	}
	public String getTrain_place() {
		return train_place;
	}
	public String getTrain_time() {
		return train_time;
	}
	public void setCourse_name(String course_name) {
		this.course_name = course_name;
	}
	public void setEnd_time(Date end_time) {
		this.end_time = end_time;
	}
	public void setStart_time(Date start_time) {
		this.start_time = start_time;
	}
	public void setTrain_place(String train_place) {
		this.train_place = train_place;
	}
	public void setTrain_time(String train_time) {
		this.train_time = train_time;
	}
	public String getDuty_person() {
		return duty_person;
	}
	public String getRemark() {
		return remark;
	}
	public void setDuty_person(String duty_person) {
		this.duty_person = duty_person;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
}
