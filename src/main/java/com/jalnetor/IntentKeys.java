/*
 * Holds the string keys for Intent extras. A sender's putExtra and a receiver's get*Extra must use
 * the same constant, keys match case-sensitively, and a missing key yields null or the supplied
 * default.
 */
package com.jalnetor;

public class IntentKeys {
	public static final String errorExtra = "Error";
	public static final String detailsExtra = "Details";
	public static final String protocolExtra = "Protocol";
	public static final String domainExtra = "Domain";
	public static final String titleExtra = "Title";
	public static final String resIdExtra = "ResId";
	public static final String modeExtra = "Mode";
	public static final String releaseNotesResIdExtra = "ReleaseNotesResId";
	public static final String eulaResIdExtra = "EulaResId";
	public static final String eulaVersionExtra = "EulaVersion";
}
