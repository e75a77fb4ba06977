/*
 * Attribute names under which the CAS principal carries user data. UserInfo looks each one up in
 * that principal's attribute map, so they must match the names the server releases.
 */
package com.ixnelin.sso;

public class Constants {

	public static final String UID_KEY = "userid";
	public static final String UNAME_KEY = "username";
	public static final String AGENTID_KEY = "agentid";
	public static final String USERTYPE_KEY = "usertype";
	public static final String USERSTATUS_KEY = "userstatus";
	public static final String ISCASH_KEY = "iscash";
	public static final String LASTLOGINTIME_KEY = "lastlogintime";//上次成功登录时间
	public static final String LASTLOGINIP_KEY = "lastloginip";//上次成功登录ip
	public static final String USERAPPS_KEY = "userapps";//当前用户的系统权限

	
}
