// Stand-in for the sign-in SDK's error: the login came back with an error code or without a token.
package com.b.a;

public class h extends Exception {
	private static final long serialVersionUID = 1L;

	public h(String message) {
		super(message);
	}
}
