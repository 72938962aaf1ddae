// Stand-in for the sign-in SDK's dialog error: a page of the web login failed to load.
package com.b.a;

/**
 * The WebView's load error: its description is the message.
 */
public class g extends Exception {
	private static final long serialVersionUID = 1L;

	private final int errorCode;
	private final String failingUrl;

	public g(String description, int errorCode, String failingUrl) {
		super(description);
		this.errorCode = errorCode;
		this.failingUrl = failingUrl;
	}

	@Override
	public String toString() {
		return String.format("%s (%d, %s)", getMessage(), errorCode, failingUrl);
	}
}
