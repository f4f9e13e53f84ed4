/*
 * Mutable holder for a code, mode and value plus a list of Extitem code/text pairs; PermissionInfo
 * keeps a list of these objects.
 */
package com.talroto.jcdp.ens;

import java.util.List;

public class ExtendSet {
	private String code;
	private String mode;
	private String value;
	private List<Extitem> extitemList;

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}

	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}

	public List<Extitem> getExtitemList() {
		return extitemList;
	}
	public void setExtitemList(List<Extitem> extitemList) {
		this.extitemList = extitemList;
	}
}
