// Stand-in for the sign-in SDK's session under another name: the chat login's name and token; com.b.a.d implements it.
package com.auth.session;

public interface Session {
	String getLogin();

	String getAccessToken();
}
