// Stand-in for the sign-in SDK's access-token holder under another name; com.b.a.d implements it.
package com.auth.token;

public interface TokenStore {
	String getToken();

	void setToken(String token);
}
