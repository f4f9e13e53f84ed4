/*
 * ORM entity mapped to JCDP_SYS_DICT holding three strings, keykey, name and category, with plain
 * accessors and no validation.
 */
package com.talroto.jcdp.web.module.dict;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.io.Serializable;

@Entity("JCDP_SYS_DICT")
public class Dict extends BaseEntity implements Serializable {
	/**
	 * The accessors follow the field name, so bean-based mapping sees a property called keykey.
	 */
	private String keykey;
	private String name;
	private String category;

	public String getKeykey() {
		return keykey;
	}
	public void setKeykey(String keykey) {
		this.keykey = keykey;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
}
