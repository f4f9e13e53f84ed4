/*
 * ORM entity mapped to JCDP_SYS_DICT_ITEM holding a name/value pair together with a dictId string
 * and an Integer status.
 */
package com.talroto.jcdp.web.module.dict;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.io.Serializable;

@Entity("JCDP_SYS_DICT_ITEM")
public class DictItem extends BaseEntity implements Serializable {
	private String dictId;
	private String name;
	private String value;
	/**
	 * Boxed Integer, so an unset status stays null rather than 0; its values are not interpreted
	 * in this class.
	 */
	private Integer status;

	public String getDictId() {
		return dictId;
	}
	public void setDictId(String dictId) {
		this.dictId = dictId;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}

	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
}
