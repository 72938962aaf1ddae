package com.jalnetor.commons.view;

/**
 * A view refresh that DeferredCallRunnable runs later.
 */
interface ViewUpdater {

	void update();
}
