/*
 * Links a user and an exam to a limitation value as an ORM entity extending BaseEntity under the
 * @Entity name et_exam_limitation; each field is a public String whose accessors only read or
 * assign it.
 */
package com.talroto.jcdp.web.model.exam;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("et_exam_limitation")
public class ExampaperlimitationInfo extends BaseEntity {

	public String user;
	/**
	 * Ids are Strings here, unlike the Integer categoryid in ExampaperInfo, so comparing them with
	 * numeric ids needs a conversion.
	 */
	public String user_id;
	public String exam;
	public String exam_id;
	public String limitation;

	public void setUser(String user) {
		this.user = user;
	}

	public String getUser() {
		return user;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setExam(String exam) {
		this.exam = exam;
	}

	public String getExam() {
		return exam;
	}

	public void setExam_id(String exam_id) {
		this.exam_id = exam_id;
	}

	public String getExam_id() {
		return exam_id;
	}

	public String getLimitation() {
		return limitation;
	}

	public void setLimitation(String limitation) {
		this.limitation = limitation;
	}

}
