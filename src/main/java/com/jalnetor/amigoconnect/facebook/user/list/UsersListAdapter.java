/*
 * Adapter for the user list, with optional check marks on each row and an optional extra last row.
 * The checked list runs parallel to items and is rebuilt on every setItems or setMessages when
 * params.count is non-zero; otherwise it stays null and the checkbox area is hidden. In mode 2,
 * set by registering a selection listener, getCount adds one row at the end, which shows a loading
 * view when the activity is not in select mode and a waiting view when it is; tapping that row
 * calls the listener's onDone. params must be assigned before items are set.
 */
package com.jalnetor.amigoconnect.facebook.user.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.adapter.BaseListAdapter;
import com.jalnetor.amigoconnect.facebook.helpers.ConversationUtils;
import com.jalnetor.amigoconnect.facebook.linkclicks.LinkActions;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageSlot;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.list.callback.UserListCallback;
import com.jalnetor.amigoconnect.facebook.user.list.holder.UserListData;
import com.jalnetor.amigoconnect.facebook.user.list.holder.UserListViewHolder;
import com.jalnetor.amigoconnect.facebook.helpers.ImageLoader;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.IoUtils;
import com.jalnetor.yura.commons.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class UsersListAdapter extends BaseListAdapter<FacebookUser> {

	/**
	 * Three view types, matching getViewTypeCount.
	 */
	private static int VIEW_TYPE_ITEM = 0;

	private static int VIEW_TYPE_MORE = 1;

	private static int VIEW_TYPE_WAITING = 2;

	public UserListData params;

	private UserListCallback selectionListener;

	/**
	 * One flag per item at the same index; null when the list has no check marks.
	 */
	List<Boolean> checked;

	// 1: users only, 2: users with a trailing "more" row
	private int mode = 1;

	private View.OnClickListener checkClickListener = new ItemClickListener(this);

	public UsersListAdapter(List<FacebookUser> _users, ActivityWithProgress parent) {
		super(_users, parent);
	}

	public List<Boolean> getChecked() {
		return checked;
	}

	public void setMessages(List<MessageSlot> _items) {
		items = ConversationUtils.getAccounts(_items);
		refreshChecked();
		notifyDataSetChanged();
	}

	public void setSelectionListener(UserListCallback listener) {
		selectionListener = listener;

		// A listener switches on the extra last row; clearing it switches the row off.
		mode = listener == null ? 1 : 2;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public void setItems(List<FacebookUser> _items) {
		items = _items;
		refreshChecked();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// For example 5 users in mode 2 give 6 rows, and index 5 is the extra row.
		return mode == 1 ? super.getCount() : super.getCount() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		if (mode == 1)
			return VIEW_TYPE_ITEM;

		// Only the last position differs between the two branches: the loading row when more can
		// be loaded, the waiting row otherwise.
		if (canLoadMore())
			if (position == getCount() - 1)
				return VIEW_TYPE_MORE;
			else
				return VIEW_TYPE_ITEM;
		else if (position == getCount() - 1)
			return VIEW_TYPE_WAITING;
		else
			return VIEW_TYPE_ITEM;
	}

	@Override
	public View getView(int position, View view, ViewGroup __parent) {
		View view_ = null;
		int _type = getItemViewType(position);

		if (_type == VIEW_TYPE_ITEM)
			view_ = getUserView(position, view, __parent);
		else if (_type == VIEW_TYPE_MORE)
			view_ = ImageLoader.createLoadingView(view, inflater);
		else if (_type == VIEW_TYPE_WAITING) {
			if (view == null) {
				view_ = inflater.inflate(R.layout.waiting, null);
			} else
				view_ = view;
		} else
			view_ = (View) IoUtils.fail(_type);

		return view_;
	}

	public void onItemClick(ListView l, View v, int position, long id) {
		// User rows open the user's link; in mode 2 the last row calls onDone instead.
		if (mode == 1 || (mode == 2 && position < getCount() - 1)) {
			FacebookUser _user1 = (FacebookUser) getItem(position);
			LinkActions.openLink(_user1, getActivity());
		} else
			selectionListener.onDone();
	}

	private View getUserView(int position, View view, ViewGroup __parent) {
		FacebookUser _user = items.get(position);

		UserListViewHolder _holder;
		if (view == null) {
			view = Lists.reuseOrInflate(view, __parent, inflater, R.layout.users_list);
			_holder = new UserListViewHolder(view);
			// The click listener is attached only when the view is first inflated while check
			// flags exist.
			if (checked != null)
				_holder.checkboxLayout.setOnClickListener(checkClickListener);
			view.setTag(_holder);
		} else
			_holder = (UserListViewHolder) view.getTag();

		ViewUtils.setVisibleOrGone(_holder.checkboxLayout, checked != null);
		if (checked != null) {
			setCheckIcon(_holder.checkbox, position);
			// The position tag is what ItemClickListener reads to find the flag to toggle.
			_holder.checkboxLayout.setTag(Integer.valueOf(position));
		}

		_holder.title.setText(_user.name);
		_user.image.show(_holder.facePicture, getActivity(), true, true);

		return view;
	}

	final void setCheckIcon(ImageView check, int position) {
		if (this.checked.get(position))
			check.setImageResource(R.drawable.check_on);
		else
			check.setImageResource(R.drawable.check_off);
	}

	private void refreshChecked() {
		// Count 0 is MODE_NONE, which keeps no check flags.
		if (params.count != 0) {
			checked = Lists.newList();

			List<FacebookUser> _items = getItems();
			if (checked == null || checked.size() != _items.size())
				checked = new ArrayList<Boolean>(_items.size());

			// Every flag starts false; for example 3 users give [false, false, false].
			for (int i = 0; i < _items.size(); i++)
				checked.add(false);
		}
	}

	private boolean canLoadMore() {
		// The extra row can load more only while the activity is not in select mode.
		return !getActivity().isSelectMode();
	}
}
