/*
 * List adapter with three states. It shows one waiting row while data loads, one empty-list row
 * when loading finished with no items, and otherwise the rows subclasses build through itemCount
 * and createItemView. hasItems decides between waiting and loaded, and the three cases map to view
 * types 0, 2 and 1. The list's stack-from-bottom is switched off while no real rows exist and
 * switched back on once items arrive.
 */
package com.jalnetor.amigoconnect.facebook.bars.list;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static com.jalnetor.yura.commons.util.BoolInts.toInt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;

public abstract class BaseItemAdapter extends BaseAdapter {
	protected final LayoutInflater inflater;
	public final AbsListView listView;
	public final ActivityWithProgress activity;
	// stack-from-bottom is turned off while waiting and restored once items are shown
	private boolean stackFromBottomPending = false;

	public BaseItemAdapter(LayoutInflater inflater, AbsListView listView) {
		this.inflater = inflater;
		this.listView = listView;
		// The inflater's context must be an ActivityWithProgress, or this cast throws
		// ClassCastException.
		this.activity = (ActivityWithProgress) this.inflater.getContext();

		boolean isStackFromBottom = this.listView.isStackFromBottom();
		// hasItems can be overridden and runs here before any subclass field is assigned. In
		// ListViewAdapter it reads items, which is still null at this point.
		if (!this.hasItems() && isStackFromBottom) {
			stackFromBottomPending = true;
			this.listView.setStackFromBottom(false);
		}
	}

	protected boolean hasItems() {
		// Counts as loaded once the activity is no longer in progress, or when rows already exist
		// while it still is.
		return !activity.isInProgress() || itemCount() > 0;
	}

	public AbsListView listView() {
		return listView;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	// 0 = waiting, 1 = item, 2 = empty list
	@Override
	public int getItemViewType(int position) {
		// hasItems gives 0 (waiting) or 1. A loaded list with zero items becomes 2; for example,
		// loaded with 0 items yields 2, and loaded with 5 yields 1.
		int showingVisualFeedback = toInt(hasItems());
		if (showingVisualFeedback == 1 && itemCount() == 0) {
			showingVisualFeedback = 2;
		}
		return showingVisualFeedback;
	}

	@Override
	public int getCount() {
		if (hasItems()) {
			// Stack-from-bottom is restored once, on the first count after data arrives. An empty
			// loaded list keeps it off, so the empty row is not pushed to the bottom.
			if (stackFromBottomPending) {
				stackFromBottomPending = false;
				listView.setStackFromBottom(true);
			} else if (itemCount() == 0) {
				listView.setStackFromBottom(false);
			}
			int count = itemCount();
			if (count > 0) {
				return count;

			}
		}
		// Waiting and empty states both report one row for the placeholder. For example, waiting
		// gives 1, loaded with 0 items gives 1, and loaded with 5 gives 5.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		int type = getItemViewType(position);
		// Only real item rows (type 1) can be clicked.
		return type != 0 && type != 2;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (hasItems()) {
			if (itemCount() == 0) {
				// The list recycles views per view type, so a non-null view here is already an
				// empty-list row and is reused as is.
				if (view == null) {
					view = inflater.inflate(R.layout.empty_list, null);
					// Full-size layout params let the empty-list row fill the list area.
					view.setLayoutParams(new AbsListView.LayoutParams(MATCH_PARENT, MATCH_PARENT));
					listView.setStackFromBottom(false);
				}
			} else {
				view = createItemView(position, view, parent);
			}
		} else {
			if (view == null) {
				view = inflater.inflate(R.layout.waiting, null);
			}
		}
		return view;
	}

	protected abstract int itemCount();

	protected abstract View createItemView(int position, View view, ViewGroup parent);
}
