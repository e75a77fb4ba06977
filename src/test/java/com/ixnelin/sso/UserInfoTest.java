/*
 * Checks that UserInfo reads from the CAS assertion stored in AssertionHolder for the current
 * thread. signIn stores an assertion with the given attributes, a test calls a getter, and clear
 * removes the assertion after each test so none carries over. Number attributes come back as
 * Shorts parsed from strings; a missing assertion or attribute reads as null.
 */
package com.ixnelin.sso;

import static org.junit.Assert.*;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.jasig.cas.client.authentication.AttributePrincipalImpl;
import org.jasig.cas.client.util.AssertionHolder;
import org.jasig.cas.client.validation.AssertionImpl;
import org.junit.After;
import org.junit.Test;

public class UserInfoTest {

	/** Does what the CAS client's filters do after validating a ticket. */
	private static void signIn(Object... pairs) {
		Map<String, Object> attributes = new HashMap<String, Object>();
		// Pairs alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on the
		// last key.
		for (int i = 0; i < pairs.length; i += 2) {
			attributes.put((String) pairs[i], pairs[i + 1]);
		}
		AssertionHolder.setAssertion(new AssertionImpl(new AttributePrincipalImpl("alice", attributes)));
	}

	@After
	public void clear() {
		// Without this, a later test on the same thread would still see the last sign-in.
		AssertionHolder.clear();
	}

	@Test
	public void uidIsTheUseridAttribute() {
		signIn(Constants.UID_KEY, "1001", Constants.UNAME_KEY, "alice");
		assertEquals("1001", UserInfo.getUID());
	}

	@Test
	public void numbersAreShorts() {
		signIn(Constants.AGENTID_KEY, "12", Constants.USERTYPE_KEY, "2", Constants.USERSTATUS_KEY, "1",
				Constants.ISCASH_KEY, "0");
		assertEquals(Short.valueOf((short) 12), UserInfo.getAGENTID());
		assertEquals(Short.valueOf((short) 2), UserInfo.getUSERTYPE());
		assertEquals(Short.valueOf((short) 1), UserInfo.getUSERSTATUS());
		assertEquals(Short.valueOf((short) 0), UserInfo.getISCASH());
	}

	@Test(expected = NumberFormatException.class)
	public void nonNumericNumberThrows() {
		signIn(Constants.AGENTID_KEY, "x");
		UserInfo.getAGENTID();
	}

	@Test
	public void lastLogin() {
		Timestamp time = Timestamp.valueOf("2026-12-01 09:30:00");
		signIn(Constants.LASTLOGINIP_KEY, "127.0.0.1", Constants.LASTLOGINTIME_KEY, time);
		assertEquals("127.0.0.1", UserInfo.getLOGINIP());
		assertEquals(time, UserInfo.getLOGINTIME());
	}

	@Test(expected = ClassCastException.class)
	public void loginTimeMustBeATimestamp() {
		// A string is not parsed here: the getter casts, so the value must already be a Timestamp.
		signIn(Constants.LASTLOGINTIME_KEY, "2026-12-01 09:30:00");
		UserInfo.getLOGINTIME();
	}

	@Test
	public void userApps() {
		signIn(Constants.USERAPPS_KEY, "crm,bi");
		assertEquals("crm,bi", UserInfo.getUSERAPPS());
	}

	@Test
	public void readsFollowTheCurrentAssertion() throws Exception {
		assertNull(UserInfo.getUID());
		signIn(Constants.UID_KEY, "1001");
		assertNull(UserInfo.getISCASH());
		assertEquals("1001", UserInfo.getUID());
		// Signing in again replaces the assertion rather than merging attributes.
		signIn(Constants.UID_KEY, "1002");
		assertEquals("1002", UserInfo.getUID());
		// Starts as "unread" so that null afterwards proves the thread ran and saw no assertion.
		final AtomicReference<String> other = new AtomicReference<String>("unread");
		Thread thread = new Thread(new Runnable() {
			public void run() {
				other.set(UserInfo.getUID());
			}
		});
		thread.start();
		thread.join();
		assertNull(other.get());
		AssertionHolder.clear();
		assertNull(UserInfo.getUID());
	}
}
