package com.jalnetor.demo.sandbox.elmelia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.jalnetor.demo.sandbox.elmelia.tasks.LoadTask;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * View and bitmap helpers shared by the loader, its adapter and the X*View containers.
 */
public class ViewHelper {

	/**
	 * Null when the file can't be decoded.
	 */
	public static Bitmap decodeBitmap(File file) {
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	/**
	 * The child showing the adapter position, or null when that row is not on screen.
	 */
	public static View findVisibleChild(AdapterView<?> view, int position) {
		int index = position - view.getFirstVisiblePosition();
		if (index < 0 || index >= view.getChildCount())
			return null;
		return view.getChildAt(index);
	}

	/**
	 * Tells an adapter that listens for detached views which children are about to go.
	 */
	public static void notifyChildrenDetached(ViewGroup view, Adapter adapter, int start, int count) {
		if (adapter instanceof ViewDetachListener)
			((ViewDetachListener) adapter).onChildrenDetached(view, start, count);
	}

	/**
	 * Unbounded and taken in arrival order.
	 */
	public static BlockingQueue<LoadTask> createQueue() {
		return new LinkedBlockingQueue<LoadTask>();
	}
}
