/*
 * Notifies a listener with the post whose comment load has just finished.
 */
package com.jalnetor.amigoconnect.facebook.tabs.callbacks;

import com.jalnetor.amigoconnect.facebook.wall.model.PostBase;

public interface WallItemCallback<T extends PostBase> {

	void onWallItemLoaded(T model);
}
