package com.jalnetor.amigoconnect.facebook.login.client;

import com.jalnetor.amigoconnect.facebook.http.FacebookClient;
import com.jalnetor.amigoconnect.facebook.privacy.DomainCookie;

import java.util.List;

public class LogoutClient extends FacebookClient {
	private List<DomainCookie> accounts;

	public void logout(List<DomainCookie> aAccounts) throws Exception {
		try {
			// Set before fetch, because getStoredCookies returns this list as the cookies for the
			// logout request.
			accounts = aAccounts;
			fetch(String.format("%slogout.php", wwwUrl));
		} finally {
			releaseClient();
		}
	}

	@Override
	protected List<DomainCookie> getStoredCookies() {
		return accounts;
	}
}
