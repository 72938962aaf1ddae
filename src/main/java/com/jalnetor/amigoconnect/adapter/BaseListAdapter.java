/*
 * Holds the item list and the LayoutInflater shared by list adapters, so subclasses only need to
 * build row views. getCount comes from CollectionUtils.getSize, and each position doubles as its
 * item id. setItems swaps the list and calls notifyDataSetChanged so attached views redraw.
 */
package com.jalnetor.amigoconnect.adapter;

import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected List<T> items;
	protected final LayoutInflater inflater;
	private final ActivityWithProgress activity;

	public BaseListAdapter(List<T> items, LayoutInflater inflater) {
		this.items = items;
		this.inflater = inflater;
		// Adapters built this way have no activity, so getActivity returns null for them.
		this.activity = null;
	}

	public BaseListAdapter(List<T> items, ActivityWithProgress activity) {
		this.items = items;
		this.activity = activity;
		this.inflater = activity.getInflater();
	}

	public void setItems(List<T> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public List<T> getItems() {
		return items;
	}

	public ActivityWithProgress getActivity() {
		return activity;
	}

	@Override
	public int getCount() {
		return CollectionUtils.getSize(items);
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so an item's id changes whenever the list is replaced or reordered.
		return position;
	}

}
