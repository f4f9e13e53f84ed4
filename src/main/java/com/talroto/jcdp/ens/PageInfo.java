/*
 * Mutable holder for a page's code, title and path; SPermissionInfo carries a list of these
 * objects.
 */
package com.talroto.jcdp.ens;

public class PageInfo {
	private String code;
	private String title;
	private String path;

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
}
