/*
 * Callback that delivers a single FacebookUser to whoever is listening.
 */
package com.jalnetor.amigoconnect.facebook.event.listeners;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;

public interface ResultListener {

	void onResult(FacebookUser aResult);
}
