/*
 * Mutable holder for one permission described by code, name, level and type code strings, together
 * with the list of PageInfo pages attached to it.
 */
package com.talroto.jcdp.ens;

import java.util.List;

public class SPermissionInfo {
	private String permissionCode;
	private String permissionName;
	private String level;
	private String typeCode;
	/**
	 * Unlike PermissionInfo, the extend setting here is one plain string, not a list of ExtendSet
	 * objects.
	 */
	private String extendSet;
	private List<PageInfo> pageInfoList;

	public String getPermissionCode() {
		return permissionCode;
	}
	public void setPermissionCode(String permissionCode) {
		this.permissionCode = permissionCode;
	}

	public String getPermissionName() {
		return permissionName;
	}
	public void setPermissionName(String permissionName) {
		this.permissionName = permissionName;
	}

	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}

	public String getTypeCode() {
		return typeCode;
	}
	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getExtendSet() {
		return extendSet;
	}
	public void setExtendSet(String extendSet) {
		this.extendSet = extendSet;
	}

	public List<PageInfo> getPageInfoList() {
		return pageInfoList;
	}
	public void setPageInfoList(List<PageInfo> pageInfoList) {
		this.pageInfoList = pageInfoList;
	}
}
