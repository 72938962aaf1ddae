package com.jalnetor.storage.settings;

/**
 * Values that a provider's configuration starts with until the app assigns its own.
 */
public class ProviderConfig {

	/**
	 * Out-of-band OAuth redirect: the authorization code is shown on the approval page.
	 */
	public static final String defaultRedirectUri = "urn:ietf:wg:oauth:2.0:oob";

	/**
	 * None until the app assigns one.
	 */
	public static final String defaultServiceId = null;
}
