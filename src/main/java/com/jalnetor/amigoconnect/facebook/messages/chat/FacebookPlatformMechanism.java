package com.jalnetor.amigoconnect.facebook.messages.chat;

import com.jalnetor.amigoconnect.constants.DebugFlags;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.sasl.SASLMechanism;
import org.jivesoftware.smack.util.Base64;

/**
 * The SASL mechanism X-FACEBOOK-PLATFORM: the login is sent without credentials, and the server's
 * challenge (a query string with method and nonce) is answered with the app id and the access
 * token, which ChatManager passes as the password.
 */
public class FacebookPlatformMechanism extends SASLMechanism {
	public static final String NAME = "X-FACEBOOK-PLATFORM";

	public FacebookPlatformMechanism(SASLAuthentication saslAuthentication) {
		super(saslAuthentication);
	}

	@Override
	protected String getName() {
		return NAME;
	}

	@Override
	public void authenticate(String username, String host, String password) throws IOException, XMPPException {
		this.authenticationId = username;
		this.hostname = host;
		this.password = password;
		getSASLAuthentication().send(new AuthMechanism(getName(), ""));
	}

	@Override
	public void challengeReceived(String challenge) throws IOException {
		String text = "";
		if (challenge != null)
			text = buildResponse(new String(Base64.decode(challenge), "UTF-8"), DebugFlags.appId, password,
					System.currentTimeMillis());
		getSASLAuthentication().send(new Response(Base64.encodeBytes(text.getBytes("UTF-8"), Base64.DONT_BREAK_LINES)));
	}

	/**
	 * The answer to a decoded challenge such as "version=1&method=auth.xmpp_login&nonce=N": the
	 * challenge's method and nonce with the token, the app id and a call id.
	 */
	static String buildResponse(String challenge, String appId, String accessToken, long callId) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : challenge.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return "method=" + encode(params.get("method")) + "&nonce=" + encode(params.get("nonce")) + "&access_token="
				+ encode(accessToken) + "&api_key=" + encode(appId) + "&call_id=" + callId + "&v=1.0";
	}

	private static String encode(String value) throws IOException {
		return value == null ? "" : URLEncoder.encode(value, "UTF-8");
	}
}
