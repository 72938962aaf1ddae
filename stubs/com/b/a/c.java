// Stand-in for the sign-in SDK's login dialog listener: the app's login screens implement it and their web clients call it.
package com.b.a;

import android.os.Bundle;

/**
 * Outcome of a web login: the redirect's parameters, an SDK error, a page that failed to load, or a
 * cancel.
 */
public interface c {
	/**
	 * The login finished; values holds the redirect's parameters (access_token, expires_in).
	 */
	void a(Bundle values);

	void a(h error);

	void a(g error);

	/**
	 * The user cancelled or denied access.
	 */
	void a();
}
