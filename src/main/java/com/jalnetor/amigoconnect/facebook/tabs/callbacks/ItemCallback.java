/*
 * Notifies a listener with the model whose feed items have just been loaded.
 */
package com.jalnetor.amigoconnect.facebook.tabs.callbacks;

import com.jalnetor.amigoconnect.facebook.content.NamedObject;

public interface ItemCallback<T extends NamedObject> {

	void onItemLoaded(T model);
}
