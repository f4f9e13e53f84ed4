/*
 * Mutable holder for a permission's code, name and page string plus its ExtendSet list;
 * BusinessType holds these, forming BusinessType, PermissionInfo, ExtendSet, Extitem.
 */
package com.talroto.jcdp.ens;

import java.util.List;

public class PermissionInfo {
	private String code;
	private String name;
	private String page;
	private List<ExtendSet> extendSetList;

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getPage() {
		return page;
	}
	public void setPage(String page) {
		this.page = page;
	}

	public List<ExtendSet> getExtendSetList() {
		return extendSetList;
	}
	public void setExtendSetList(List<ExtendSet> extendSetList) {
		this.extendSetList = extendSetList;
	}
}
