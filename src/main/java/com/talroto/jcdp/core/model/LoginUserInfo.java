package com.talroto.jcdp.core.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Map;

/**
 * Logged-in user's profile and permissions; getOpValue maps action paths to the operation bit
 * masks BaseController tests.
 */
public interface LoginUserInfo{
	public Serializable getId();
	public Integer getUserType();
	public Integer getSex();
	public String getLoginName();
	public String getUserName();
	public BigInteger getActionValue();
	public Map<String,Integer> getOpValue();//actionPath->Integer值
}
