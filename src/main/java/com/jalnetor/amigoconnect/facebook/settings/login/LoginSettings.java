package com.jalnetor.amigoconnect.facebook.settings.login;

/**
 * Choices of the account chooser: whether it shows at every start, and which stored account
 * (by position) is taken otherwise.
 */
public class LoginSettings {
	public boolean startup;
	/**
	 * -1 means no account is selected.
	 */
	public int selectedAccount = -1;
}
