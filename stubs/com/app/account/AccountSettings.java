// Stand-in for the sign-in SDK's authorization state under another name; com.b.a.d implements it.
package com.app.account;

public interface AccountSettings {
	void setAuthorized(boolean authorized);
}
