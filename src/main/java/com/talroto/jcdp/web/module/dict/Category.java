/*
 * ORM entity mapped to JCDP_SYS_CATEGORY holding string pid, code and name, integer seq and
 * categorytype, and an icon name, with plain accessors only.
 */
package com.talroto.jcdp.web.module.dict;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.io.Serializable;

@Entity("JCDP_SYS_CATEGORY")
public class Category extends BaseEntity implements Serializable {
	private String pid;
	private String code;
	/**
	 * seq and categorytype are boxed Integers, so both may be null and code that compares them as
	 * numbers must guard against unboxing a null.
	 */
	private Integer seq;
	private Integer categorytype;
	private String iconname;
	private String name;

	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}

	public Integer getSeq() {
		return seq;
	}
	public void setSeq(Integer seq) {
		this.seq = seq;
	}

	public Integer getCategorytype() {
		return categorytype;
	}
	public void setCategorytype(Integer categorytype) {
		this.categorytype = categorytype;
	}

	public String getIconname() {
		return iconname;
	}
	public void setIconname(String iconname) {
		this.iconname = iconname;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
