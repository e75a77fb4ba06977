/*
 * Static accessors for the signed-in user's CAS attributes. Every getter goes through get, which
 * first reloads the shared static map from the assertion in AssertionHolder and then reads one
 * key. Numeric attributes arrive as strings and are parsed to Short, and a missing attribute
 * yields null.
 */
package com.ixnelin.sso;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import org.jasig.cas.client.authentication.AttributePrincipal;
import org.jasig.cas.client.util.AssertionHolder;
import org.jasig.cas.client.validation.Assertion;

public class UserInfo {
	
	static private Map<String, Object> map = new HashMap<String, Object>();
	
	// 固定的锁对象，map 会被重新赋值，不能作为锁
	private static final Object LOCK = new Object();
	
	/**
	 * 得到用户id
	 */
	public static String getUID()
	{
		return (String) get(Constants.UID_KEY);
	}
	
	/**
	 * @return the aGENTID
	 */
	public static Short getAGENTID() {
		// A value that is not a whole number in -32768..32767, such as "40000", makes parseShort
		// throw NumberFormatException instead of returning null.
		String _value=(String) get(Constants.AGENTID_KEY);
		if(_value==null){
			return null;
		}else{
			return Short.parseShort(_value);
		}
	}
	

	/**
	 * @return the uSERTYPE
	 */
	public static Short getUSERTYPE() {
		String _value=(String) get(Constants.USERTYPE_KEY);
		if(_value==null)
			return null;
		
		return Short.parseShort(_value);
	}

	/**
	 * @return the uSERSTATUS
	 */
	public static Short getUSERSTATUS() {
		String _value=(String) get(Constants.USERSTATUS_KEY);
		if(_value==null)
			return null;
		
		return Short.parseShort(_value);
	}

	/**
	 * @return the iSCASH
	 */
	public static Short getISCASH() {
		String _iscash=(String) get(Constants.ISCASH_KEY);
		if(_iscash==null)
			return null;
		
		return Short.parseShort(_iscash);
	}
	
	public static String getLOGINIP(){
		return (String)get(Constants.LASTLOGINIP_KEY);
	}
	
	public static Timestamp getLOGINTIME(){
		return (Timestamp)get(Constants.LASTLOGINTIME_KEY);
	}
	
	/**
	 * 当前用户的系统权限
	 */
	public static String getUSERAPPS(){
		return (String)get(Constants.USERAPPS_KEY);
	}
	
	@SuppressWarnings("unchecked")
	public static void reload() {
		synchronized (LOCK) {
			Assertion assertion = AssertionHolder.getAssertion();
			AttributePrincipal ap=null;
			if (assertion != null) {
				ap = assertion.getPrincipal();
			}
			// Without an assertion or principal the map is replaced by an empty one, so every
			// getter then returns null.
			if (ap != null) {
				map = ap.getAttributes();
			} else
				map = new HashMap<String, Object>();
		}
	}

	private static Object get(String key) {
		synchronized (LOCK) {
			// Reload and read happen under one hold of LOCK, so no other thread can swap map
			// between them. Reload takes LOCK again, which works because Java monitors are
			// reentrant.
			reload();
			return map.get(key);
		}
	}
}
