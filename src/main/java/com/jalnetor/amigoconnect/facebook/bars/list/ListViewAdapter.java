/*
 * Adapter base that holds the item list and attaches itself to the list view when it is
 * constructed. A null list means data is still loading, so BaseItemAdapter shows its waiting row;
 * an empty list shows the empty-list row instead. setItems replaces the list and refreshes the
 * view.
 */
package com.jalnetor.amigoconnect.facebook.bars.list;

import static com.jalnetor.yura.commons.util.CollectionUtils.getSize;

import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.yura.commons.util.IoUtils;
import com.jalnetor.yura.commons.util.DeviceInfo;

import java.util.List;

public abstract class ListViewAdapter<T> extends BaseItemAdapter {

	protected List<T> items;

	public ListViewAdapter(ActivityWithProgress activity, AbsListView listView, List<T> items) {
		super(activity.getInflater(), listView);
		this.items = items;
		bindAdapter(listView);
	}

	public ListViewAdapter(ActivityWithProgress activity, AbsListView listView) {
		super(activity.getInflater(), listView);
		bindAdapter(listView);
	}

	@Override
	protected int itemCount() {
		return getSize(items);
	}

	@Override
	protected boolean hasItems() {
		// Replaces the activity-progress check: the list counts as loaded only when items is
		// non-null.
		return items != null;
	}

	public void setItems(List<T> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public List<T> getItems() {
		return items;
	}

	@Override
	public AbsListView listView() {
		return listView;
	}

	public ActivityWithProgress getActivity() {
		return activity;
	}

	@Override
	public T getItem(int position) {
		// Throws IndexOutOfBoundsException for a position outside a non-null list.
		return items == null ? null : items.get(position);
	}

	// AbsListView.setAdapter exists only from API 11
	private void bindAdapter(AbsListView listView) {
		// Older versions set the adapter through the concrete ListView or GridView type; any other
		// AbsListView goes to IoUtils.failFormat.
		if (DeviceInfo.sdkVersion() >= 11) {
			listView.setAdapter(this);
		} else {
			if (listView instanceof ListView) {
				((ListView) listView).setAdapter(this);
			} else if (listView instanceof GridView) {
				((GridView) listView).setAdapter(this);
			} else {
				IoUtils.failFormat(listView.toString(), new Object[0]);
			}
		}
	}
}
