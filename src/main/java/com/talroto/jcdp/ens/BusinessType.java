/*
 * Mutable holder pairing a string code with a list of PermissionInfo entries; the list is stored
 * as given and stays null until set.
 */
package com.talroto.jcdp.ens;

import java.util.List;

public class BusinessType {
	private String code;
	private List<PermissionInfo> permissionInfoList;

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}

	public List<PermissionInfo> getPermissionInfoList() {
		return permissionInfoList;
	}
	public void setPermissionInfoList(List<PermissionInfo> permissionInfoList) {
		this.permissionInfoList = permissionInfoList;
	}
}
