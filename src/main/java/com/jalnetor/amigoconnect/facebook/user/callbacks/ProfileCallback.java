/*
 * Receives a FacebookUser profile through its single onProfile method.
 */
package com.jalnetor.amigoconnect.facebook.user.callbacks;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;

public interface ProfileCallback {
	void onProfile(FacebookUser profile);
}
