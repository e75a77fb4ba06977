import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import org.jasig.cas.client.authentication.AttributePrincipalImpl;
import org.jasig.cas.client.util.AssertionHolder;
import org.jasig.cas.client.validation.AssertionImpl;

import com.ixnelin.sso.UserInfo;

/**
 * Plays the CAS client's filters: puts an assertion for the principal (first argument) with the
 * attributes name=value into AssertionHolder, then prints what UserInfo reads. No arguments, no assertion.
 */
public class UserInfoExample {

	public static void main(String[] args) {
		if (args.length > 0) {
			Map<String, Object> attributes = new HashMap<String, Object>();
			for (int i = 1; i < args.length; i++) {
				// Limit 2 keeps any further '=' inside the value; an argument with no '=' leaves
				// no pair[1] and throws.
				String[] pair = args[i].split("=", 2);
				// Only lastlogintime becomes a Timestamp, which getLOGINTIME needs; its value must
				// read like 2026-12-01 09:30:00.
				attributes.put(pair[0], "lastlogintime".equals(pair[0]) ? Timestamp.valueOf(pair[1]) : pair[1]);
			}
			AssertionHolder.setAssertion(new AssertionImpl(new AttributePrincipalImpl(args[0], attributes)));
		}
		System.out.println("uid=" + UserInfo.getUID());
		System.out.println("agentid=" + UserInfo.getAGENTID());
		System.out.println("usertype=" + UserInfo.getUSERTYPE());
		System.out.println("userstatus=" + UserInfo.getUSERSTATUS());
		System.out.println("iscash=" + UserInfo.getISCASH());
		System.out.println("loginip=" + UserInfo.getLOGINIP());
		System.out.println("logintime=" + UserInfo.getLOGINTIME());
		System.out.println("userapps=" + UserInfo.getUSERAPPS());
	}
}
