package com.jalnetor.yura.commons;

import android.content.Intent;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.amigoconnect.facebook.util.IdGenerator;
import com.jalnetor.commons.utils.Lists;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Only an integer key travels in the Intent; the object stays in this map behind a weak reference.
 */
public class DataExchanger {
	private static final String EXCHANGER_INDEX_EXTRA = "com.jalnetor.commons.DATA_EXCHANGER_INDEX";
	private static DataExchanger instance = null;
	private final Map<Integer, WeakReference<Object>> pending = Lists.newMap();

	public static DataExchanger getInstance() {
		if (instance == null)
			instance = new DataExchanger();
		return instance;
	}

	protected DataExchanger() {
		;
	}

	public synchronized <T> T takeData(MyActivity act) {
		return takeData(act.getIntent());
	}

	public synchronized <T> T takeData(Intent data) {
		int idx = getIndex(data);
		// Removal means each item can be taken once; an Intent without the extra looks up key -1.
		WeakReference<Object> r = pending.remove(idx);
		// Null also when the object has already been garbage collected.
		return r == null ? null : (T) r.get();
	}

	public synchronized void putData(Intent data, Object item) {
		// A null item writes no extra and stores nothing, so takeData later returns null.
		if (item != null) {
			int idx = (int) IdGenerator.nextId();
			data.putExtra(EXCHANGER_INDEX_EXTRA, idx);
			WeakReference<Object> r = new WeakReference<Object>(item);
			pending.put(idx, r);
		}
	}

	private int getIndex(Intent data) {
		return data.getIntExtra(EXCHANGER_INDEX_EXTRA, -1);
	}
}
