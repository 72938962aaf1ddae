package com.jalnetor.yura.commons;

import android.content.Intent;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.amigoconnect.facebook.util.IdGenerator;
import com.jalnetor.commons.utils.Lists;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Only an integer key travels in the Intent; the latest object put stays strongly held until it is taken or
 * another is put.
 */
public class DataExchanger {
	private static final String EXCHANGER_INDEX_EXTRA = "com.jalnetor.commons.DATA_EXCHANGER_INDEX";
	private static DataExchanger instance = null;
	private final Map<Integer, WeakReference<Object>> pending = Lists.newMap();
	private final Map<Integer, Object> held = Lists.newMap();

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
		held.remove(idx);
		// Null when nothing was stored under this index.
		return r == null ? null : (T) r.get();
	}

	public synchronized void putData(Intent data, Object item) {
		// A null item writes no extra and stores nothing, so takeData later returns null.
		if (item != null) {
			int idx = (int) IdGenerator.nextId();
			data.putExtra(EXCHANGER_INDEX_EXTRA, idx);
			WeakReference<Object> r = new WeakReference<Object>(item);
			pending.put(idx, r);
			held.clear();
			held.put(idx, item);
		}
	}

	private int getIndex(Intent data) {
		return data.getIntExtra(EXCHANGER_INDEX_EXTRA, -1);
	}
}
