/*
 * List adapter that draws a placeholder in each row's ImageView until the real bitmap, loaded
 * through a SlowLoader started on construction, is ready. getView tags a row with its position
 * and, when the BitmapCache has neither a bitmap nor a task for it, queues a LoadTask stamped with
 * the current version. Finished tasks arrive through onTasksLoaded and are posted to the adapter's
 * Handler, then cached and applied to the matching visible row. Rows detached by the hosting view
 * release their cache entries through onChildrenDetached.
 */
package com.jalnetor.demo.sandbox.elmelia;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.demo.sandbox.elmelia.tasks.LoadTask;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.List;

public class AsyncBitmapAdapter<T> extends BaseAdapter implements ViewDetachListener, ResultListener {

	private Bitmap placeholder;
	private int viewId;
	private int layoutResId;
	private LayoutInflater inflater;
	private SlowLoader loader;
	private Handler handler;
	private BitmapCache cache = new BitmapCache();
	/**
	 * Bumped by setItems; onTaskReady drops tasks stamped with an older value, e.g. a task queued
	 * at 1 that finishes after one setItems (version 2) is ignored.
	 */
	private int version = 1;
	private List<T> items;
	private AdapterView<?> adapterView;

	public static <T> void startLoadingOf(AsyncBitmapAdapter<T> adapter) {
		if (adapter != null) {
			adapter.startLoading();
		}
	}

	public AsyncBitmapAdapter(Context context, AdapterView<?> parent, int layoutResId, int viewId,
		List<T> items, BitmapFetcher fetcher) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		adapterView = parent;
		this.layoutResId = layoutResId;
		this.viewId = viewId;
		// Created on the constructing thread, which must have a Looper; finished loads are posted
		// back to that thread.
		this.handler = new Handler();
		this.items = items;
		placeholder = createPlaceholder();
		loader = new SlowLoader(this, fetcher);
		loader.start();
	}

	/**
	 * Stops the adapter's loader and drops its bitmaps; for a screen that is going away.
	 */
	public static void release(AsyncBitmapAdapter<?> adapter) {
		if (adapter != null) {
			adapter.loader.stop();
			adapter.cache.clear();
		}
	}

	public void startLoading() {
		loader.resume();
	}

	public void setItems(List<T> items) {
		this.items = items;
		version++;
		cache.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return CollectionUtils.getSize(items);
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflateView(position, parent);
		}
		// Set on every bind, recycled views included, so the tag always names the row's current
		// position for onViewGoesOffScreen.
		convertView.setTag(position);
		bindPosition(position, convertView);
		return convertView;
	}

	private void bindPosition(int position, View view) {
		boolean needLoad = false;
		Bitmap bitmap = cache.getBitmap(position);
		if (bitmap == null) {
			bitmap = placeholder;
			// A recorded task means a load is already queued, so rebinding a row before its bitmap
			// arrives does not queue a second one.
			if (!cache.hasTask(position)) {
				needLoad = true;
			}
		}
		if (needLoad) {
			LoadTask task = new LoadTask();
			task.version = version;
			task.item = getItemAt(position);
			task.position = position;
			loader.enqueue(task);
			cache.putTask(position, task);
		}
		bindView(view, position, bitmap);
	}

	protected void bindView(View view, int position, Bitmap bitmap) {
		applyBitmap(view, bitmap);
	}

	protected Bitmap createPlaceholder() {
		return ImageSource.loadingBitmap;
	}

	private void applyBitmap(View view, Bitmap bitmap) {
		FacebookUtils.setBitmapScale((ImageView) findChild(view, viewId), bitmap);
	}

	private View inflateView(int position, ViewGroup parent) {
		return inflater.inflate(layoutResId, parent, false);
	}

	private Object getItemAt(int position) {
		return 0 == items.size() ? null : items.get(position);
	}

	private <TView extends View> TView findChild(View view, int id) {
		return (TView) view.findViewById(id);
	}

	private void postToHandler(Runnable r) {
		handler.post(r);
	}

	@Override
	public void onTasksLoaded(List<LoadTask> tasks) {
		// Copied so the posted runnable iterates its own list whatever the caller later does with
		// tasks.
		List<LoadTask> clone = Lists.copyOf(tasks);
		postToHandler(new NotifyTasksRunnable(this, clone));
	}

	protected void onTaskReady(LoadTask task) {
		log("onReadyInternal, position: %s, task.version: %s, _version: %s, bitmap: %s", task.position, task.version,
			version, task.bitmap);
		// Results from the current item set are cached and, if the row is on screen, drawn; older
		// ones are skipped.
		if (task.version >= version) {
			cache.storeResult(task);
			applyBitmapAt(task.position, task.bitmap);
		}
	}

	private void applyBitmapAt(int position, Bitmap bitmap) {
		View view = ViewHelper.findVisibleChild(adapterView, position);
		if (view != null) {
			applyBitmap(view, bitmap);
		}
	}

	@Override
	public void onChildrenDetached(ViewGroup vg, int start, int count) {
		for (int i = start; i < start + count; i++) {
			onViewGoesOffScreen(vg.getChildAt(i));
		}
	}

	private void onViewGoesOffScreen(View view) {
		if (view.getTag() == null) {
			throw new RuntimeException("We should always do setTag(position).");
		}
		int position = (Integer) view.getTag();
		// Cleared until getView rebinds the view; detaching it again before that throws above.
		view.setTag(null);
		Track.me("Dev", "onViewGoesOffScreen = %d", position);
		// Cancels any queued task and drops the bitmap, so the position loads again when it comes
		// back on screen.
		cache.release(position);
	}

	private void log(String format, Object... args) {
	}
}
