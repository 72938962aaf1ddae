package com.jalnetor.a.gdrive;

public class GDriveUrls {

	/**
	 * Out-of-band redirect: the authorization code is shown to the user instead of sent to a
	 * callback.
	 */
	public static final String REDIRECT_URI = "urn:ietf:wg:oauth:2.0:oob";
	/**
	 * System property with the OAuth server's address (up to .../oauth2/); the default is the real
	 * one.
	 */
	public static final String AUTH_URL_PROPERTY = "amigoconnect.gdrive.auth.url";
	/**
	 * System property with the drive API's host address (up to the first /); the default is the
	 * real one.
	 */
	public static final String API_URL_PROPERTY = "amigoconnect.gdrive.url";

	public static final String AUTH_BASE_URL = System.getProperty(AUTH_URL_PROPERTY, "https://accounts.google.com/o/oauth2/");
	public static final String API_BASE_URL = System.getProperty(API_URL_PROPERTY, "https://www.googleapis.com/") + "drive/v2/";
	public static final String UPLOAD_URL = System.getProperty(API_URL_PROPERTY, "https://www.googleapis.com/")
			+ "upload/drive/v2/files?uploadType=multipart";
}
