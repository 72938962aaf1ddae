/*
 * Single-method callback interface whose onDone takes no arguments and returns nothing.
 */
package com.jalnetor.amigoconnect.facebook.user.list.callback;

public interface UserListCallback {

	void onDone();

}
