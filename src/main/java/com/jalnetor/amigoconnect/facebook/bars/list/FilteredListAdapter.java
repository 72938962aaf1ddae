/*
 * List adapter that keeps the full list in items but shows only the filtered entries, so counts
 * and rows come from filtered. Typing in the FilterLayout lowercases the text and filters the
 * stored items again; closing it clears the filter and hides the layout. The constructors put the
 * filter layout first in the list's parent and append a "no result" text view. updateVisibility
 * swaps that view with the list when a filter matches nothing. Subclasses decide what matches
 * through matchesItem and can use the matchesUser and matches helpers.
 */
package com.jalnetor.amigoconnect.facebook.bars.list;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static com.jalnetor.commons.utils.Lists.newList;
import static com.jalnetor.yura.commons.text.StringUtils.isNullOrEmpty;
import static com.jalnetor.yura.commons.ResourceHelper.setTextColorFromRes;
import static com.jalnetor.yura.commons.ResourceHelper.setTextFromRes;
import static com.jalnetor.yura.commons.ResourceHelper.setTextSizeFromRes;
import static com.jalnetor.yura.commons.util.CollectionUtils.getSize;
import static com.jalnetor.yura.commons.util.ViewUtils.setVisibleOrGone;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.controls.filter.FilterLayout;
import com.jalnetor.amigoconnect.controls.filter.listener.FilterChangeListener;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.commons.utils.Lists;

import java.util.List;

public abstract class FilteredListAdapter<T> extends ListViewAdapter<T> {
	protected List<T> filtered;
	private FilterLayout filterLayout;
	private TextView emptyView;
	String filter;
	private FilterChangeListener listener = new FilterChangeListener() {

		@Override
		public void onFilterChanged(String text) {
			// Lowercased here so matchesUser and matches can compare against lowercased values.
			filter = text.toLowerCase();
			applyFilter(null);
		}

		@Override
		public void onFilterClosed() {
			filter = null;
			applyFilter(null);
			hideFilter();
		}
	};

	public FilteredListAdapter(ActivityWithProgress activity, AbsListView listView, List<T> items) {
		super(activity, listView, items);
		// Views must exist before setItems, because filtering calls updateVisibility on emptyView.
		// setItems then computes filtered for the items the super constructor stored.
		setUpViews();
		setItems(items);
	}

	public FilteredListAdapter(ActivityWithProgress activity, AbsListView listView) {
		super(activity, listView);
		// Without items, filtered stays null and the waiting row shows until setItems is called.
		setUpViews();
	}

	@Override
	public void setItems(List<T> items) {
		if (items == null) {
			filtered = null;
			updateVisibility(false);
		} else {
			// The passed list is filtered before super.setItems stores it and refreshes the list.
			applyFilter(items);
		}
		super.setItems(items);
	}

	public void showFilter() {
		setVisibleOrGone(filterLayout, true);
		filterLayout.activate();
	}

	public void hideFilter() {
		setVisibleOrGone(filterLayout, false);
	}

	public void clearFilter() {
		filterLayout.clear();
	}

	protected abstract boolean matchesItem(String filter, T user);

	// null re-filters the current items and refreshes the list
	private void applyFilter(List<T> items) {
		// isNew is true when called with null, which means filtering the stored items again. Only
		// in that case does this method refresh the list itself, because setItems refreshes
		// through super.setItems.
		boolean isNew = items == null;
		items = isNew ? this.items : items;
		if (items == null) {
			filtered = null;
			updateVisibility(false);
			return;
		}
		// A null or empty filter keeps every item and never shows the no-result view.
		if (isNullOrEmpty(filter)) {
			filtered = Lists.toList(items);
			updateVisibility(false);
		} else {
			List<T> res = newList();
			for (T user : items) {
				if (matchesItem(filter, user)) {
					res.add(user);
				}
			}
			filtered = res;
			boolean empty = filtered.isEmpty();
			// For example, with items Ann and Bob matched by name, filter "an" leaves only Ann.
			// Filter "zz" leaves nothing, so the no-result view shows and the list is set to gone.
			updateVisibility(empty);
		}
		if (isNew) {
			notifyDataSetChanged();
		}
	}

	/**
	 * When overridden, this is called from the constructors, before any subclass field is
	 * assigned.
	 */
	protected FilterLayout createFilterLayout() {
		return new FilterLayout(activity);
	}

	private void setUpViews() {
		ViewGroup parent = (ViewGroup) listView.getParent();
		addFilterLayout(parent);
		addEmptyView(parent);
	}

	private void addFilterLayout(ViewGroup listParent) {
		filterLayout = createFilterLayout();
		filterLayout.setOnFilterListener(listener);
		listParent.addView(filterLayout, 0);
		// The filter layout starts hidden until showFilter is called.
		hideFilter();
	}

	private void addEmptyView(ViewGroup listParent) {
		TextView text = new TextView(activity);
		// Full size with weight 1 lets the no-result text take the remaining space in a
		// LinearLayout parent.
		LayoutParams params = new LayoutParams(MATCH_PARENT, MATCH_PARENT, 1.0f);
		text.setLayoutParams(params);
		text.setGravity(Gravity.CENTER);
		setTextColorFromRes(text, R.color.text_secondary);
		setTextSizeFromRes(text, R.dimen.text_medium);
		setTextFromRes(text, R.string.no_result_found);
		listParent.addView(text);
		emptyView = text;
	}

	private void updateVisibility(boolean emptyListMode) {
		setVisibleOrGone(emptyView, emptyListMode);
		setVisibleOrGone(listView, !emptyListMode);
	}

	@Override
	protected int itemCount() {
		// Counts the filtered entries, so BaseItemAdapter shows its empty-list row whenever the
		// filter leaves nothing.
		return getSize(filtered);
	}

	@Override
	public T getItem(int position) {
		// Positions index the filtered list; a position past the end returns null instead of
		// throwing.
		return filtered == null || position >= filtered.size() ? null : filtered.get(position);
	}

	public T getItemAt(int position) {
		// Indexes the full, unfiltered list through ListViewAdapter.getItem.
		return super.getItem(position);
	}

	protected boolean matchesUser(String filter, FacebookUser user) {
		if (user == null) {
			return false;
		}
		// filter must already be lowercase, as the listener makes it; a null user or a null name
		// never matches.
		return user.name != null && user.name.toLowerCase().contains(filter);
	}

	protected boolean matches(String filter, String theString) {
		if (isNullOrEmpty(theString)) {
			return false;
		}
		return theString.toLowerCase().contains(filter);
	}
}
