/*
 * Holds one row of app settings under the entity name JCDP_CHAT_APPS, extending BaseEntity and
 * Serializable. Each field is private and reached only through a plain getter and setter pair.
 * None of them checks, defaults or converts a value, so a caller always gets back exactly what was
 * last set or loaded.
 */
package com.talroto.jcdp.web.model.chat;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.io.Serializable;
import java.sql.Timestamp;

@Entity("JCDP_CHAT_APPS")
public class ChatApps extends BaseEntity implements Serializable {
	/**
	 * Text fields start as null rather than empty, and nothing here trims or checks them, so code
	 * that concatenates or compares them must handle null itself.
	 */
	private String appname;
	private String appcategory;
	private String introduction;
	private String appurl;
	private String appimage;
	private String loginurl;
	/**
	 * The Integer fields are boxed and start as null, and this class gives no meaning to their
	 * numeric values; unboxing a null one into an int throws NullPointerException.
	 */
	private Integer clientwebbrowser;
	/**
	 * Width and height are stored as separate Integers with no unit or range enforced here, so
	 * either may be set without the other.
	 */
	private Integer winwidth;
	private Integer winheight;
	private Integer ordervalue;
	/**
	 * The creation Timestamp stays null until a caller sets it, because nothing in this class
	 * fills it in.
	 */
	private Timestamp createtime;
	private Integer shortcut;
	private String appid;
	private Integer fullscreen;
	/**
	 * These three element fields and loginelementtype are stored independently, and nothing here
	 * keeps them consistent with one another or with loginurl.
	 */
	private String elementloginname;
	private String elementloginpwd;
	private String elementloginbutton;
	private Integer owntype;
	private String createuser;
	private Integer loginelementtype;	
	/**
	 * Script and parameter fields are kept as raw strings, with no length limit and no parsing in
	 * this class.
	 */
	private String loginpagescript;
	private String mainpagescript;
	private String mianpageparams;
	private Integer appenabled;
	
	public String getAppname() {
		return appname;
	}
	public void setAppname(String appname) {
		this.appname = appname;
	}
	
	public String getAppcategory() {
		return appcategory;
	}
	public void setAppcategory(String appcategory) {
		this.appcategory = appcategory;
	}
	
	public String getIntroduction() {
		return introduction;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	
	public String getAppurl() {
		return appurl;
	}
	public void setAppurl(String appurl) {
		this.appurl = appurl;
	}
	
	public String getAppimage() {
		return appimage;
	}
	public void setAppimage(String appimage) {
		this.appimage = appimage;
	}
	
	public String getLoginurl() {
		return loginurl;
	}
	public void setLoginurl(String loginurl) {
		this.loginurl = loginurl;
	}
	
	public Integer getClientwebbrowser() {
		return clientwebbrowser;
	}
	public void setClientwebbrowser(Integer clientwebbrowser) {
		this.clientwebbrowser = clientwebbrowser;
	}
	
	public Integer getWinwidth() {
		return winwidth;
	}
	public void setWinwidth(Integer winwidth) {
		this.winwidth = winwidth;
	}
	
	public Integer getWinheight() {
		return winheight;
	}
	public void setWinheight(Integer winheight) {
		this.winheight = winheight;
	}
	
	public Integer getOrdervalue() {
		return ordervalue;
	}
	public void setOrdervalue(Integer ordervalue) {
		this.ordervalue = ordervalue;
	}
	
	/**
	 * Returns the stored Timestamp reference itself, so changing the returned object also changes
	 * this entity's value.
	 */
	public Timestamp getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Timestamp createtime) {
		this.createtime = createtime;
	}
	
	public Integer getShortcut() {
		return shortcut;
	}
	public void setShortcut(Integer shortcut) {
		this.shortcut = shortcut;
	}
	
	public String getAppid() {
		return appid;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	
	public Integer getFullscreen() {
		return fullscreen;
	}
	public void setFullscreen(Integer fullscreen) {
		this.fullscreen = fullscreen;
	}
	
	public String getElementloginname() {
		return elementloginname;
	}
	public void setElementloginname(String elementloginname) {
		this.elementloginname = elementloginname;
	}
	
	public String getElementloginpwd() {
		return elementloginpwd;
	}
	public void setElementloginpwd(String elementloginpwd) {
		this.elementloginpwd = elementloginpwd;
	}
	
	public String getElementloginbutton() {
		return elementloginbutton;
	}
	public void setElementloginbutton(String elementloginbutton) {
		this.elementloginbutton = elementloginbutton;
	}
	
	public Integer getOwntype() {
		return owntype;
	}
	public void setOwntype(Integer owntype) {
		this.owntype = owntype;
	}
	
	public String getCreateuser() {
		return createuser;
	}
	public void setCreateuser(String createuser) {
		this.createuser = createuser;
	}
	
	public Integer getLoginelementtype() {
		return loginelementtype;
	}
	public void setLoginelementtype(Integer loginelementtype) {
		this.loginelementtype = loginelementtype;
	}
	
	public String getLoginpagescript() {
		return loginpagescript;
	}
	public void setLoginpagescript(String loginpagescript) {
		this.loginpagescript = loginpagescript;
	}
	
	public String getMainpagescript() {
		return mainpagescript;
	}
	public void setMainpagescript(String mainpagescript) {
		this.mainpagescript = mainpagescript;
	}
	
	public String getMianpageparams() {
		return mianpageparams;
	}
	public void setMianpageparams(String mianpageparams) {
		this.mianpageparams = mianpageparams;
	}
	
	public Integer getAppenabled() {
		return appenabled;
	}
	/**
	 * Accepts any Integer, including null, because no check limits it to particular values.
	 */
	public void setAppenabled(Integer appenabled) {
		this.appenabled = appenabled;
	}
}
