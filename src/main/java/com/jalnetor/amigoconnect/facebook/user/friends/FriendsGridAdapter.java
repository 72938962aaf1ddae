/*
 * Filterable grid adapter for Facebook friends: each cell shows the friend's name and picture, and
 * search text is matched through the parent's matchesUser.
 */
package com.jalnetor.amigoconnect.facebook.user.friends;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.helpers.ImageLoader;
import com.jalnetor.amigoconnect.facebook.bars.list.FilteredListAdapter;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.holders.FriendGridHolder;
import com.jalnetor.commons.utils.Lists;

public class FriendsGridAdapter extends FilteredListAdapter<FacebookUser> {

	public FriendsGridAdapter(ActivityWithProgress _parent, AbsListView _gridView) {
		super(_parent, _gridView);
	}

	@Override
	protected View createItemView(int _position, View _view, ViewGroup _parent) {
		// Reuses the recycled cell when there is one, otherwise inflates the friends_grid layout.
		View _v = Lists.reuseOrInflate(_view, _parent, inflater, R.layout.friends_grid);

		FriendGridHolder _holder;

		// A freshly inflated view gets a new holder; a recycled view is expected to carry a
		// FriendGridHolder as its tag.
		if (_view == null)
			_holder = new FriendGridHolder(_v);
		else
			_holder = (FriendGridHolder) _v.getTag();

		FacebookUser _friend = getItem(_position);
		_holder.text.setText(_friend.name);
		// The image is loaded into the cell's image view using the adapter's activity.
		ImageLoader.showImageWithOptions(_friend, _holder.image, activity, true, false);

		return _v;
	}

	@Override
	protected boolean matchesItem(String _text, FacebookUser _item) {
		return matchesUser(_text, _item);
	}
}
