/*
 * Callback that receives an Android Uri once one has been picked.
 */
package com.elmelia;

import android.net.Uri;

public interface UriCallback {
	void onUriPicked(Uri uri);
}
