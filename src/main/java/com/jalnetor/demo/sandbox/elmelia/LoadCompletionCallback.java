/*
 * Finishes a load: moves the bitmap from the item's ImageSource owner into the LoadTask, clears
 * the owner's copy and adds the task to the loader's pending list. Under the loader's lock,
 * pending is delivered when the queue is empty or pending holds more than two tasks.
 */
package com.jalnetor.demo.sandbox.elmelia;

import android.graphics.Bitmap;

import com.jalnetor.amigoconnect.facebook.photos.model.PhotoUpdate;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.commons.functions.Callback;
import com.jalnetor.demo.sandbox.elmelia.tasks.BitmapRequest;

class LoadCompletionCallback implements Callback<BitmapRequest> {
	final SlowLoader loader;

	LoadCompletionCallback(SlowLoader loader) {
		this.loader = loader;
	}

	@Override
	public void call(BitmapRequest item) {
		ImageSource owner = ((PhotoUpdate) item.task.item).owner;
		loader.log("Total: %s", SlowLoader.loadCount++);
		item.task.bitmap = owner.getBitmap();
		owner.setBitmap((Bitmap) null);
		synchronized (loader) {
			loader.pending.add(item.task);
			if (loader.hasPendingWork()) {
				loader.notifyListener(loader.listenerRef.get());
			}
		}
	}
}
