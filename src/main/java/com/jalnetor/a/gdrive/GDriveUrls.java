package com.jalnetor.a.gdrive;

public class GDriveUrls {

	/**
	 * Out-of-band redirect: the authorization code is shown to the user instead of sent to a
	 * callback.
	 */
	public static final String REDIRECT_URI = "urn:ietf:wg:oauth:2.0:oob";
	public static final String AUTH_BASE_URL = "https://accounts.google.com/o/oauth2/";
	public static final String API_BASE_URL = "https://www.googleapis.com/drive/v2/";
}
