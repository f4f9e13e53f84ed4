/*
 * ORM entity mapped to JCDP_SYS_USER_EXT that carries extra profile data for a user: contact
 * details, postal data, a remark, a birthday and two image fields, all as strings.
 */
package com.talroto.jcdp.web.model.user;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.io.Serializable;

@Entity("JCDP_SYS_USER_EXT")
public class UserExtInfo extends BaseEntity implements Serializable {
	private String address;
	private String zip;
	private String remark;
	private String email;
	private String mobile;
	/**
	 * mobile and phone are separate free-text strings with no format check.
	 */
	private String phone;
	/**
	 * A String, not a date type, so no format or range is enforced here.
	 */
	private String birthday;
	/**
	 * avatars and userimg are stored independently; this class does not keep them in step.
	 */
	private String avatars;
	private String userimg;

	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}

	public String getZip() {
		return zip;
	}
	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getAvatars() {
		return avatars;
	}
	public void setAvatars(String avatars) {
		this.avatars = avatars;
	}

	public String getUserimg() {
		return userimg;
	}
	public void setUserimg(String userimg) {
		this.userimg = userimg;
	}
}
