/*
 * Holds one row under the entity name JCDP_CHAT_VERSION and builds a download path from it.
 * getPkgFileUrl joins the configured upload root, App, the platform text, the install or update
 * text and fileurl with slashes. The two text methods turn Integer codes into names and fall back
 * to an empty string.
 */
package com.talroto.jcdp.web.model.chat;

import com.talroto.jcdp.core.helper.ConfigHelper;
import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.io.Serializable;
import java.sql.Timestamp;

@Entity("JCDP_CHAT_VERSION")
public class ChatVersion extends BaseEntity implements Serializable {
	private String versionnumber;
	/**
	 * Starts as an empty string, so the path for a new object ends in a slash; after
	 * setFileurl(null), the concatenation puts the text null at the end.
	 */
	private String fileurl = "";
	private Integer islastversion;
	private Integer isupdatepkg;
	private Integer pkgtype;
	private String name;
	private String remark;
	private Timestamp publishdate; 

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Timestamp getPublishdate() {
		return publishdate;
	}
	public void setPublishdate(Timestamp publishdate) {
		this.publishdate = publishdate;
	}
	
	public String getVersionnumber() {
		return versionnumber;
	}
	public void setVersionnumber(String versionnumber) {
		this.versionnumber = versionnumber;
	}

	public String getFileurl() {
		return fileurl;
	}
	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}
	
	public Integer getIslastversion() {
		return islastversion;
	}
	public void setIslastversion(Integer islastversion) {
		this.islastversion = islastversion;
	}
	
	public Integer getIsupdatepkg() {
		return isupdatepkg;
	}
	public void setIsupdatepkg(Integer isupdatepkg) {
		this.isupdatepkg = isupdatepkg;
	}
	
	public Integer getPkgtype() {
		return pkgtype;
	}
	public void setPkgtype(Integer pkgtype) {
		this.pkgtype = pkgtype;
	}
	
	public String getPkgTypeName() {
		String pkgTypeName = "";
		// Null is read as 0, which matches no case, so null and any code other than 1, 2 or 3 all
		// give an empty string.
		switch (pkgtype == null ? 0 : pkgtype) {
		case 1:
			pkgTypeName = "win";
			break;
		case 2:
			pkgTypeName = "android";
			break;
		case 3:
			pkgTypeName = "ios";
			break;
		default:
			break;
		}
		return pkgTypeName;
	}
	
	public String getIsUpdatePkgName() {
		String isUpdatePkgName = "";
		// Null becomes -1 rather than 0 here, because 0 is a real code that maps to install.
		switch (isupdatepkg == null ? -1 : isupdatepkg) {
		case 0:
			isUpdatePkgName = "install";
			break;
		case 1:
			isUpdatePkgName = "update";
			break;
		default:
			break;
		}
		return isUpdatePkgName;
	}
	
	/**
	 * Example: a root of /up, pkgtype 2, isupdatepkg 1 and fileurl a.apk give
	 * /up/App/android/update/a.apk; if pkgtype is null the result is /up/App//update/a.apk.
	 */
	public String getPkgFileUrl() {
		String url = ConfigHelper.getUploadFileRoot() + "/App/" + this.getPkgTypeName() + 
				 "/" + this.getIsUpdatePkgName()+ "/" + this.getFileurl();
		return url;
	}
}
