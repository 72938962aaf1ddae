/*
 * Per-position store of finished bitmaps and outstanding LoadTasks for AsyncBitmapAdapter.
 * storeResult moves a position from the task map to the bitmap map unless its task was cancelled,
 * and release cancels and removes both entries for a position.
 */
package com.jalnetor.demo.sandbox.elmelia;

import android.graphics.Bitmap;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.demo.sandbox.elmelia.tasks.LoadTask;

import java.util.Collection;
import java.util.HashMap;

public class BitmapCache {

	private HashMap<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();
	private HashMap<Integer, LoadTask> tasks = new HashMap<Integer, LoadTask>();

	public Bitmap getBitmap(int position) {
		return bitmaps.get(position);
	}

	public boolean hasTask(int position) {
		return tasks.containsKey(position);
	}

	public LoadTask getTask(int position) {
		return tasks.get(position);
	}

	public void putTask(int position, LoadTask task) {
		tasks.put(position, task);
	}

	public void release(int position) {
		LoadTask task = getTask(position);
		if (task != null) {
			task.cancel();
		}
		tasks.remove(position);
		bitmaps.remove(position);
		Track.me("Dev", "Cache::onViewGoesOffScreen = %d. Size = %d", position, bitmaps.size());
	}

	public void storeResult(LoadTask task) {
		// Dropping cancelled results keeps a released position from getting its bitmap back.
		if (!task.isCancelled()) {
			bitmaps.put(task.position, task.bitmap);
			tasks.remove(task.position);
		}
	}

	public void removeBitmap(int position) {
		bitmaps.remove(position);
	}

	public Collection<Integer> getCachedPositions() {
		// A live view of the map's keys, not a copy.
		return bitmaps.keySet();
	}

	public void clear() {
		tasks.clear();
		bitmaps.clear();
	}
}
